// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * The background of a QMUIRoundButton: a fill and a border, each by state. Its corners are half its
 * height (a pill) until a corner radius is set.
 */
public class QMUIRoundButtonDrawable extends GradientDrawable {
    private boolean mRadiusAdjustBounds = true;

    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    public void setStrokeData(int width, ColorStateList colors) {
        setStroke(width, colors);
    }

    @Override
    public void setCornerRadius(float radius) {
        mRadiusAdjustBounds = false;
        super.setCornerRadius(radius);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (mRadiusAdjustBounds) {
            super.setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }
}
