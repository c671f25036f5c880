// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.qmuiteam.qmui.util.QMUIViewHelper;

/**
 * A Button on a QMUIRoundButtonDrawable. A colour given as android:background fills it; without
 * one it is outlined (1 dp) in its text colours.
 */
public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The qmui_ colour and border attributes are ignored here, unlike QMUI.
        Drawable given = getBackground();
        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        if (given instanceof ColorDrawable) {
            bg.setBgData(ColorStateList.valueOf(((ColorDrawable) given).getColor()));
        } else {
            bg.setBgData(ColorStateList.valueOf(Color.TRANSPARENT));
            bg.setStrokeData(Math.round(context.getResources().getDisplayMetrics().density), getTextColors());
        }
        QMUIViewHelper.setBackgroundKeepingPadding(this, bg);
    }
}
