// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers. */
public class QMUIViewHelper {

    /** Sets the background without letting the drawable's own padding replace the view's. */
    public static void setBackgroundKeepingPadding(View view, Drawable drawable) {
        int left = view.getPaddingLeft(), top = view.getPaddingTop();
        int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
