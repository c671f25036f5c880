/*
 * Stand-in for SwipeFlingView (com.zc.swiple), not served by any registry: an AdapterView with a
 * stack of up to three cards, the top one at getCurPositon(). The top card follows a drag; let go
 * far enough or flung, it flies off left or right and the next comes up, else it springs back. A
 * tap is an item click; selectLeft/Right/SuperLike send the top card off, selectComeBackCard
 * brings the last one back.
 */
package com.zc.swiple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

public class SwipeFlingView extends AdapterView<Adapter> {
    private static final int MAX_VISIBLE = 3;
    private final int mTouchSlop;
    private final int mMinFling;
    private Adapter mAdapter;
    private OnSwipeFlingListener mFlingListener;
    private OnItemClickListener mClickListener;
    private int mCurPosition;
    private int mReportedTop = -1;
    private View mTopView;
    private boolean mAnimating;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocity;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refill();
        }
    };

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 8;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    /** A new adapter keeps the position, so a deck that grows by appending stays where it is. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        refill();
    }

    @Override
    public View getSelectedView() {
        return mTopView;
    }

    @Override
    public void setSelection(int position) {
        mCurPosition = position;
        refill();
    }

    public void setOnSwipeFlingListener(OnSwipeFlingListener listener) {
        mFlingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public int getCurPositon() {
        return mCurPosition;
    }

    public boolean isAnimationRunning() {
        return mAnimating;
    }

    public void selectLeft(boolean trigerAuto) {
        if (mFlingListener == null || mFlingListener.canLeftCardExit()) {
            exit(-1, trigerAuto);
        }
    }

    public void selectRight(boolean trigerAuto) {
        if (mFlingListener == null || mFlingListener.canRightCardExit()) {
            exit(1, trigerAuto);
        }
    }

    public void selectSuperLike(boolean trigerAuto) {
        exit(0, trigerAuto);
    }

    /** Brings back the card that left last, sliding it in when animate is true. */
    public void selectComeBackCard(boolean animate) {
        if (mAnimating || mCurPosition == 0) {
            return;
        }
        mCurPosition--;
        refill();
        if (animate) {
            mTopView.setTranslationX(-getWidth());
            animate(mTopView.animate().translationX(0), null);
        }
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void refill() {
        removeAllViewsInLayout();
        mTopView = null;
        mCurPosition = Math.min(mCurPosition, count());
        for (int position = Math.min(count(), mCurPosition + MAX_VISIBLE) - 1; position >= mCurPosition; position--) {
            View card = mAdapter.getView(position, null, this);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            addViewInLayout(card, -1, params != null ? params : generateDefaultLayoutParams(), true);
            float depth = position - mCurPosition;
            card.setScaleX(1f - 0.05f * depth);
            card.setScaleY(1f - 0.05f * depth);
            card.setTranslationY(depth * 8 * getResources().getDisplayMetrics().density);
            mTopView = card;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            getChildAt(i).measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), params.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (right - left - child.getMeasuredWidth()) / 2;
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (mTopView != null && mReportedTop != mCurPosition) {
            mReportedTop = mCurPosition;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mFlingListener != null) {
                        mFlingListener.onTopCardViewFinish();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mTopView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTopView == null || mAnimating || (mVelocity == null && event.getActionMasked() != MotionEvent.ACTION_DOWN)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            mDragging = false;
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                mDragging = true;
                if (mFlingListener != null) {
                    mFlingListener.onStartDragCard();
                }
            }
            if (mDragging) {
                mTopView.setTranslationX(dx);
                mTopView.setTranslationY(dy);
                mTopView.setRotation(15f * dx / getWidth());
                if (mFlingListener != null) {
                    mFlingListener.onScroll(mTopView, Math.max(-1f, Math.min(1f, dx / threshold())));
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mVelocity.computeCurrentVelocity(1000);
            float vx = mVelocity.getXVelocity();
            mVelocity.recycle();
            mVelocity = null;
            if (!mDragging) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mClickListener != null) {
                    mClickListener.onItemClicked(mCurPosition, mAdapter.getItem(mCurPosition));
                }
                return true;
            }
            if (mFlingListener != null) {
                mFlingListener.onEndDragCard();
            }
            if (dx < -threshold() || vx < -mMinFling) {
                selectLeft(false);
            } else if (dx > threshold() || vx > mMinFling) {
                selectRight(false);
            }
            if (!mAnimating) {
                animate(mTopView.animate().translationX(0).translationY(0).rotation(0), null);
            }
        }
        return true;
    }

    private float threshold() {
        return getWidth() / 3f;
    }

    private void animate(android.view.ViewPropertyAnimator animator, final Runnable end) {
        mAnimating = true;
        animator.setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                if (end != null) {
                    end.run();
                }
            }
        });
    }

    /** Sends the top card off: dir -1 left, 1 right, 0 up (super like). */
    private void exit(final int dir, final boolean trigerAuto) {
        if (mTopView == null || mAnimating) {
            return;
        }
        final View view = mTopView;
        final Object item = mAdapter.getItem(mCurPosition);
        if (mFlingListener != null) {
            mFlingListener.onPreCardExit();
        }
        animate(view.animate().translationX(dir * getWidth() * 1.5f).rotation(dir * 20f)
                .translationY(dir == 0 ? -getHeight() : view.getTranslationY()), new Runnable() {
            @Override
            public void run() {
                view.animate().setListener(null);
                mCurPosition++;
                if (mFlingListener != null) {
                    if (dir < 0) {
                        mFlingListener.onLeftCardExit(view, item, trigerAuto);
                    } else if (dir > 0) {
                        mFlingListener.onRightCardExit(view, item, trigerAuto);
                    } else {
                        mFlingListener.onSuperLike(view, item, trigerAuto);
                    }
                }
                refill();
                int left = count() - mCurPosition;
                if (mFlingListener != null && left == 0) {
                    mFlingListener.onAdapterEmpty();
                } else if (mFlingListener != null && left <= MAX_VISIBLE) {
                    mFlingListener.onAdapterAboutToEmpty(left);
                }
            }
        });
    }

    public interface OnSwipeFlingListener {
        void onStartDragCard();
        void onPreCardExit();
        void onTopCardViewFinish();
        boolean canLeftCardExit();
        boolean canRightCardExit();
        void onLeftCardExit(View view, Object object, boolean trigerAuto);
        void onRightCardExit(View view, Object object, boolean trigerAuto);
        void onSuperLike(View view, Object object, boolean trigerAuto);
        void onAdapterAboutToEmpty(int itemsInAdapter);
        void onAdapterEmpty();
        void onScroll(View view, float scrollProgressPercent);
        void onEndDragCard();
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }
}
