package com.dalvodor.ireadbook.Pages.BookShelf.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dalvodor.ireadbook.R;

/**
 * 可侧滑出“置顶”“删除”菜单的列表
 * Each row is a horizontal layout: its first child is the content, as wide as the list, and the
 * children after it are the menu, laid out past the right edge. A swipe to the left scrolls the
 * row to show the menu. The menu child that holds item_top_iv is the pin action, any other menu
 * child the delete action. All taps go to the listener, so the rows' own views take none.
 */
public class DeleteRecyclerView extends RecyclerView {
    private DeleteRecyclerViewOnItemClickListener mListener;
    private int mTouchSlop;

    private View mTouchedRow;
    private View mOpenRow;
    private float mDownX;
    private float mDownY;
    private int mStartScrollX;
    private boolean isSwiping;
    private boolean isScrollingVertically;

    public DeleteRecyclerView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(DeleteRecyclerViewOnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Every gesture goes to this list, so the rows' own touch handling never runs; taps reach
        // them only through the listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = e.getX();
                mDownY = e.getY();
                isSwiping = false;
                isScrollingVertically = false;
                mTouchedRow = findChildViewUnder(e.getX(), e.getY());
                // A touch on another row closes the open one.
                if (mOpenRow != null && mOpenRow != mTouchedRow) {
                    closeOpenRow();
                }
                // Dragging starts from the row's current offset, so an open row can be pushed
                // closed.
                mStartScrollX = mTouchedRow == null ? 0 : mTouchedRow.getScrollX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = mDownX - e.getX();
                float dy = mDownY - e.getY();
                // Direction is decided once per gesture; a null row or one without a visible menu
                // has width 0 and never swipes.
                if (!isSwiping && !isScrollingVertically) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && getMenuWidth(mTouchedRow) > 0) {
                        isSwiping = true;
                    } else if (Math.abs(dy) > mTouchSlop) {
                        isScrollingVertically = true;
                        closeOpenRow();
                    }
                }
                if (isSwiping) {
                    // Clamped to [0, menu width]: with a 200 px menu, dragging 250 px left from 0
                    // gives 200; dragging 30 px right from 200 gives 170.
                    int mScrollX = Math.max(0, Math.min(getMenuWidth(mTouchedRow), mStartScrollX + (int) dx));
                    mTouchedRow.scrollTo(mScrollX, 0);
                    // Not passed on, so the list does not scroll while a row moves.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isSwiping) {
                    settle(mTouchedRow);
                    cancelListScroll(e);
                    return true;
                }
                if (!isScrollingVertically) {
                    onTap(e);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (isSwiping) {
                    settle(mTouchedRow);
                }
                break;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * A tap on an open row's menu runs that action; a tap on an open row's content only closes it;
     * a tap on a closed row is an item click.
     */
    private void onTap(MotionEvent e) {
        if (mTouchedRow == null || mListener == null) {
            return;
        }
        int mPosition = getChildAdapterPosition(mTouchedRow);
        if (mPosition == NO_POSITION) {
            return;
        }
        if (mTouchedRow.getScrollX() == 0) {
            mListener.onItemClick(mTouchedRow, mPosition);
            return;
        }
        ViewGroup mRow = (ViewGroup) mTouchedRow;
        // Maps the tap into the row's scrolled content, where menu children sit past the content;
        // read before closeOpenRow zeroes the scroll.
        float mX = e.getX() - mRow.getLeft() + mRow.getScrollX();
        closeOpenRow();
        // Starts at 1, so a tap on the content only closes the row. With the row's left edge at 0,
        // a 1080 px row opened 200 px maps a tap at 1000 to 1200, among the menu children.
        for (int i = 1; i < mRow.getChildCount(); i++) {
            View mMenuItem = mRow.getChildAt(i);
            if (mX >= mMenuItem.getLeft() && mX < mMenuItem.getRight()) {
                if (mMenuItem.getId() == R.id.item_top_iv || mMenuItem.findViewById(R.id.item_top_iv) != null) {
                    mListener.onSetupTop(mPosition);
                } else {
                    mListener.onDeleterClick(mPosition);
                }
                return;
            }
        }
    }

    /**
     * Opens the menu when more than half of it shows, else closes it.
     */
    private void settle(View mRow) {
        int mMenuWidth = getMenuWidth(mRow);
        // Integer half: a 201 px menu opens once more than 100 px shows.
        if (mRow.getScrollX() > mMenuWidth / 2) {
            mRow.scrollTo(mMenuWidth, 0);
            mOpenRow = mRow;
        } else {
            mRow.scrollTo(0, 0);
            if (mOpenRow == mRow) {
                mOpenRow = null;
            }
        }
    }

    private void closeOpenRow() {
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
        // The touched row may be dragged without being the open row.
        if (mTouchedRow != null) {
            mTouchedRow.scrollTo(0, 0);
        }
    }

    /**
     * The list has not seen the swipe's moves, so it is told the gesture ended.
     */
    private void cancelListScroll(MotionEvent e) {
        MotionEvent mCancel = MotionEvent.obtain(e);
        mCancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(mCancel);
        mCancel.recycle();
    }

    private int getMenuWidth(View mRow) {
        int mWidth = 0;
        // Only non-GONE children after the first count; INVISIBLE ones still add their width.
        if (mRow instanceof ViewGroup) {
            ViewGroup mGroup = (ViewGroup) mRow;
            for (int i = 1; i < mGroup.getChildCount(); i++) {
                if (mGroup.getChildAt(i).getVisibility() != GONE) {
                    mWidth += mGroup.getChildAt(i).getWidth();
                }
            }
        }
        return mWidth;
    }
}
