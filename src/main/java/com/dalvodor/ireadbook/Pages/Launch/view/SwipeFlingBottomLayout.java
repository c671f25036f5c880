/*
 * Inflates the deck button row into itself and relays each button's action to one listener set by
 * the deck's owner; the four relay methods share the rule that nothing happens while no listener
 * is set.
 */
package com.dalvodor.ireadbook.Pages.Launch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.R;

/**
 * Row of the four deck buttons under a swipe deck. Each tap is handed to the listener, which moves
 * the deck.
 */
public class SwipeFlingBottomLayout extends LinearLayout {

    @BindView(R.id.comeback)
    BottomSwitchView mComeBackView;
    @BindView(R.id.superlike)
    BottomSwitchView mSuperLikeView;
    @BindView(R.id.like)
    BottomSwitchView mLikeView;
    @BindView(R.id.unlike)
    BottomSwitchView mUnlikeView;

    private OnBottomItemClickListener mListener;

    public SwipeFlingBottomLayout(Context context) {
        this(context, null);
    }

    public SwipeFlingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row is inflated with this view as parent before binding, because every @BindView
        // field here is required and binding fails if its view is not yet in the tree.
        LayoutInflater.from(context).inflate(R.layout.layout_swipe_fling_bottom, this);
        ButterKnife.bind(this);
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each relay does nothing until setOnBottomItemClickListener has been called with a listener,
     * and stops again if the listener is set back to null.
     */
    void onComeBackClick() {
        if (mListener != null) {
            mListener.onComeBackClick();
        }
    }

    void onSuperLikeClick() {
        if (mListener != null) {
            mListener.onSuperLikeClick();
        }
    }

    void onLikeClick() {
        if (mListener != null) {
            mListener.onLikeClick();
        }
    }

    void onUnLikeClick() {
        if (mListener != null) {
            mListener.onUnLikeClick();
        }
    }

    public interface OnBottomItemClickListener {
        void onComeBackClick();

        void onSuperLikeClick();

        void onLikeClick();

        void onUnLikeClick();
    }
}
