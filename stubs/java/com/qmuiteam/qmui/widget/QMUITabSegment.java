// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs, one selected, with an optional indicator bar under (or over) it. Set up with
 * a ViewPager, a click selects the pager's page and the selection follows the pager. In MODE_FIXED
 * (the default) the tabs share the width; in MODE_SCROLLABLE they keep their own width and scroll.
 */
public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private int mMode = MODE_FIXED, mItemSpace, mSelected = -1;
    private boolean mHasIndicator, mIndicatorTop, mIndicatorWidthAdjustContent;
    private ViewPager mViewPager;
    private OnTabClickListener mOnTabClickListener;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public static class Tab {
        private final CharSequence mText;
        private int mNormalColor = 0xFF666666, mSelectedColor = 0xFFEF4F4F;

        public Tab(CharSequence text) {
            mText = text;
        }

        public void setTextColor(int normalColor, int selectedColor) {
            mNormalColor = normalColor;
            mSelectedColor = selectedColor;
        }
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(Tab tab) {
        final int index = mTabs.size();
        mTabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.mText);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(8);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(index);
                }
            }
        });
        mStrip.addView(view);
        applyMode();
        select(mSelected < 0 ? 0 : mSelected);
    }

    /** Drops every tab, so that they can be added again. */
    public void reset() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = -1;
    }

    /** With useAdapterTitle the tabs are rebuilt from the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            mStrip.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        select(viewPager.getCurrentItem());
    }

    public void setMode(int mode) {
        mMode = mode;
        applyMode();
    }

    public void setItemSpaceInScrollMode(int space) {
        mItemSpace = space;
        applyMode();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    /** true puts the indicator at the top, false at the bottom. */
    public void setIndicatorPosition(boolean top) {
        mIndicatorTop = top;
        invalidate();
    }

    /** true makes the indicator as wide as the tab's text rather than the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    /** Shows the count after the tab's text; a count below 1 shows the text alone. */
    public void showSignCountView(Context context, int index, int count) {
        ((TextView) mStrip.getChildAt(index)).setText(count > 0 ? mTabs.get(index).mText + " " + count : mTabs.get(index).mText);
    }

    /**
     * Unlike QMUI, which shows the count as a separate red badge on the tab, this stub writes it
     * into the tab's own text, so hiding it only puts the plain title back.
     */
    public void hideSignCountView(int index) {
        showSignCountView(getContext(), index, 0);
    }

    private void applyMode() {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = mMode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = mMode == MODE_FIXED || i == 0 ? 0 : mItemSpace;
            mStrip.getChildAt(i).setLayoutParams(lp);
        }
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            Tab tab = mTabs.get(i);
            ((TextView) mStrip.getChildAt(i)).setTextColor(i == index ? tab.mSelectedColor : tab.mNormalColor);
        }
        View selected = mStrip.getChildAt(index);
        if (selected != null && selected.getWidth() > 0) {
            smoothScrollTo(selected.getLeft() + (selected.getWidth() - getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        TextView selected = mHasIndicator ? (TextView) mStrip.getChildAt(mSelected) : null;
        if (selected == null) {
            return;
        }
        float width = mIndicatorWidthAdjustContent
                ? selected.getPaint().measureText(selected.getText().toString()) : selected.getWidth();
        float left = mStrip.getLeft() + selected.getLeft() + (selected.getWidth() - width) / 2;
        int height = dp(2);
        int top = mIndicatorTop ? 0 : getHeight() - height;
        mPaint.setColor(mTabs.get(mSelected).mSelectedColor);
        canvas.drawRect(left, top, left + width, top + height, mPaint);
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
