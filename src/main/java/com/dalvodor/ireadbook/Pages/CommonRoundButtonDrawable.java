package com.dalvodor.ireadbook.Pages;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.dalvodor.ireadbook.R;

/**
 * Background of CommonRoundButton: a capsule (its corners always half its height) outlined in the
 * text colour of its state. The selected one is also filled with a light tint of that colour, so
 * the two states differ even where both text colours are alike.
 */
public class CommonRoundButtonDrawable extends GradientDrawable {

    /**
     * Reads the state's text colour from the CommonRoundButton attributes; attrs may be null, and a
     * missing colour gives grey for normal and blue for selected.
     */
    public static CommonRoundButtonDrawable fromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, boolean selected) {
        TypedArray mAttrs = context.obtainStyledAttributes(attrs, R.styleable.CommonRoundButton, defStyleAttr, 0);
        int mColor = selected
                ? mAttrs.getColor(R.styleable.CommonRoundButton_common_selected_textcolor, Color.parseColor("#528CBF"))
                : mAttrs.getColor(R.styleable.CommonRoundButton_common_normal_textcolor, Color.parseColor("#999999"));
        // The colour is read before recycle, since the TypedArray must not be used afterwards.
        mAttrs.recycle();

        CommonRoundButtonDrawable mDrawable = new CommonRoundButtonDrawable();
        // One dp, truncated to whole pixels and never under 1: density 1.5 gives 1 px, density 3
        // gives 3 px.
        int mStrokeWidth = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mDrawable.setStroke(mStrokeWidth, mColor);
        // A selected fill is the colour at about 15% opacity, light enough for the text on it.
        mDrawable.setColor(selected ? (mColor & 0x00FFFFFF) | 0x26000000 : Color.TRANSPARENT);
        return mDrawable;
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        // Half the shorter side makes the ends round at any size: 100 x 40 bounds get a radius of
        // 20. Done here because the size is only known once bounds are set.
        setCornerRadius(Math.min(r.width(), r.height()) / 2f);
    }
}
