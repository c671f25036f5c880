// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right in rows, 4 dp apart, starting a new row when one is full. */
public class QMUIFloatLayout extends ViewGroup {
    private final int mGap;
    private int mUsedWidth;

    public QMUIFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 4 dp gaps; QMUI's layout reads spacing, gravity and line limits from XML
        // attributes, which this stub ignores.
        mGap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int padding = getPaddingLeft() + getPaddingRight();
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - padding;
        int height = flow(maxWidth, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(mUsedWidth + padding, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the rows (placing the children if place is set) and returns their total height. */
    private int flow(int maxWidth, boolean place) {
        int x = 0, y = 0, rowHeight = 0;
        mUsedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            if (place) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            mUsedWidth = Math.max(mUsedWidth, x + w);
            x += w + mGap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
