// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Status bar appearance. */
public class QMUIStatusBarHelper {

    /** Dark status bar icons on a light bar; false below Android 6, which can't do it. */
    public static boolean setStatusBarLightMode(Activity activity) {
        // Below Android 6 this stub gives false; QMUI also tries vendor-specific light modes
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
