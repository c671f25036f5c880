package com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.Holder.MZHolderCreator;
import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.Holder.MZViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件
 * A pager that runs through its pages in a loop: after start() it moves on one page every three
 * seconds. Each page gets its own holder from the creator, which builds the page view and then
 * binds the page's item and its index in the list.
 */
public class MZBannerView<T> extends RelativeLayout {
    /**
     * Milliseconds between moves; it is also the wait before the first move after start().
     */
    private static final int DELAY_TIME = 3000;
    /**
     * The pager counts this many rounds of the list, and starts in the middle, so it can be swiped
     * either way for a long time.
     */
    private static final int LOOP_ROUNDS = 500;

    private ViewPager mViewPager;
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    /**
     * Main looper, so the loop runs on the UI thread, where the pager may be changed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isRunning = false;

    private Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With one page or none it stops rescheduling itself, and only start() begins the loop
            // again.
            if (isRunning && mDatas.size() > 1) {
                // From the middle it takes 250 rounds to reach the last position: for three pages,
                // 750 moves or 37.5 minutes.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null list shows no page.
     */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        // A non-null list is kept as given, not copied.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mHolderCreator = creator;
        // A new adapter each time rebuilds every page with the given creator.
        mViewPager.setAdapter(new BannerAdapter());
        if (mDatas.size() > 1) {
            // A multiple of the list size, so the first page shown is item 0: with 3 pages,
            // position 750 shows item 0.
            mViewPager.setCurrentItem(mDatas.size() * (LOOP_ROUNDS / 2), false);
        }
    }

    /**
     * How long, in milliseconds, the slide from one page to the next takes. The pager keeps its
     * scroller private, so a scroller with that fixed duration is put in its place.
     */
    public void setDuration(final int duration) {
        try {
            // Relies on the pager's private field names; if either is missing, the exception below
            // leaves the pager unchanged.
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            Field mInterpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            mInterpolatorField.setAccessible(true);
            // Reuses the pager's own interpolator, so only the duration changes.
            mScrollerField.set(mViewPager, new Scroller(getContext(), (Interpolator) mInterpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The duration the pager asks for is ignored; every animated page change takes
                    // the fixed duration.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // The pager keeps its own slide time.
        }
    }

    public void start() {
        isRunning = true;
        // Removing first keeps repeated start() calls from queueing two loops that would double
        // the speed.
        mHandler.removeCallbacks(mLoopRunnable);
        mHandler.postDelayed(mLoopRunnable, DELAY_TIME);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching only removes the callback and leaves isRunning set, so the loop resumes after
        // reattaching.
        if (isRunning) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending callback stops moves while detached, and the handler no longer
        // holds a reference to this view.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page or none is shown as it is, without looping or swiping round.
            return mDatas.size() > 1 ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a loop position to the list: with 3 pages, position 751 binds item 1. With an
            // empty list the count is 0, so this is not reached.
            int mIndex = position % mDatas.size();
            // Each position gets a new holder and view; nothing is reused between positions.
            MZViewHolder mHolder = mHolderCreator.createViewHolder();
            View mView = mHolder.createView(container.getContext());
            mHolder.onBind(container.getContext(), mIndex, mDatas.get(mIndex));
            container.addView(mView);
            // The page view is its own key, as isViewFromObject expects.
            return mView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
