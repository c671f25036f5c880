// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup on a white rounded card, centred on its anchor, above it when DIRECTION_TOP is preferred
 * and there is room, else below. A touch outside closes it.
 */
public class QMUIPopup extends PopupWindow {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_NONE = 2;
    private static final int ANIM_GROW_FROM_CENTER = 3;

    private final Context mContext;
    private int mDirection;

    public QMUIPopup(Context context, int direction) {
        super(context);
        mContext = context;
        mDirection = direction;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackgroundDrawable(card);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    /** Any style but growing from the centre uses the plain drop-down animation. */
    public void setAnimStyle(int animStyle) {
        setAnimationStyle(animStyle == ANIM_GROW_FROM_CENTER ? android.R.style.Animation_Dialog : -1);
    }

    public void setPreferredDirection(int direction) {
        mDirection = direction;
    }

    public void show(View anchor) {
        View content = getContentView();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = lp != null && lp.width > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth(), height = content.getMeasuredHeight();
        setWidth(width);
        setHeight(height);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int y = mDirection == DIRECTION_TOP && location[1] >= height ? -(anchor.getHeight() + height) : 0;
        showAsDropDown(anchor, (anchor.getWidth() - width) / 2, y);
    }
}
