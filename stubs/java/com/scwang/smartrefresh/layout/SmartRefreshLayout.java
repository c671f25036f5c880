/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves.
 * A layout around one content view. The first scrolling view inside it (RecyclerView, list or
 * scroll view) is watched: scrolled to its end, or dragged up while at its end, it calls the
 * OnLoadMoreListener; dragged down while at its top, the OnRefreshListener. Each state lasts
 * until finishLoadMore()/finishRefresh(delay).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private OnLoadMoreListener mLoadMoreListener;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;
    private boolean mRefreshing;
    private boolean mTriggered;
    private float mDownY;
    private View mTarget;
    private final Runnable mEndRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Here the delay only postpones clearing the refreshing flag, since this stub has no
        // header to animate away as the library has.
        removeCallbacks(mEndRefresh);
        postDelayed(mEndRefresh, delayed);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View target = target();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mTriggered = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null && !mTriggered) {
            float dy = ev.getY() - mDownY;
            if (dy < -mTouchSlop && !target.canScrollVertically(1)) {
                mTriggered = loadMore();
            } else if (dy > mTouchSlop && !target.canScrollVertically(-1)) {
                mTriggered = refresh();
            }
        }
        // Unlike SmartRefreshLayout, which drags the content and shows a header or footer while it
        // is pulled, this stub never moves anything: every event passes on unchanged, and a drag
        // past the touch slop only fires the listener, at most once per gesture.
        return super.dispatchTouchEvent(ev);
    }

    private boolean loadMore() {
        if (!mEnableLoadMore || mLoading || mRefreshing || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    private boolean refresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
        return true;
    }

    /** Content scrolled: past its start and now at its end means the user reached the bottom. */
    private void onContentScrolled(View target) {
        if (target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            loadMore();
        }
    }

    private View target() {
        if (mTarget == null && getChildCount() > 0) {
            View found = findScrolling(getChildAt(0));
            mTarget = found != null ? found : getChildAt(0);
            final View target = mTarget;
            if (target instanceof RecyclerView) {
                ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onContentScrolled(target);
                    }
                });
            } else if (Build.VERSION.SDK_INT >= 23) {
                target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                        onContentScrolled(target);
                    }
                });
            }
        }
        return mTarget;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        target();
    }
}
