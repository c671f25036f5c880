/*
 * Stand-in for the PandaEmoticon keyboard (com.pandaq.emoticonlib), not served by any registry.
 * Swaps soft keyboard and emoticon panel: an emotion button shows the panel at the keyboard's
 * height or hides it for the keyboard, and the bound content keeps its height meanwhile.
 */
package com.pandaq.emoticonlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.pandaq.emoticonlib.view.PandaEmoView;

public class KeyBoardManager {
    private static int sKeyboardHeight;
    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private PandaEmoView mEmotionView;
    private View mContent;
    private boolean mLocked;
    private OnInputShowListener mInputListener;
    private OnEmotionButtonOnClickListener mButtonListener;

    private KeyBoardManager(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static KeyBoardManager with(Activity activity) {
        return new KeyBoardManager(activity);
    }

    public KeyBoardManager bindToEmotionButton(View... buttons) {
        for (View button : buttons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mButtonListener != null && mButtonListener.onEmotionButtonOnClickListener(v)) {
                        return;
                    }
                    lockContent();
                    if (mEmotionView.getVisibility() == View.VISIBLE) {
                        showInputLayout();
                    } else {
                        mEmotionView.getLayoutParams().height = getKeyBoardHeight();
                        mEmotionView.setVisibility(View.VISIBLE);
                        hideInputLayout();
                    }
                }
            });
        }
        return this;
    }

    public KeyBoardManager setEmotionView(PandaEmoView emotionView) {
        mEmotionView = emotionView;
        return this;
    }

    public KeyBoardManager bindToLockContent(View content) {
        mContent = content;
        return this;
    }

    public KeyBoardManager setOnInputListener(OnInputShowListener listener) {
        mInputListener = listener;
        return this;
    }

    public void setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        mButtonListener = listener;
    }

    /** The soft keyboard's height when last seen open, else 250dp. */
    public int getKeyBoardHeight() {
        View root = mActivity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        if (root.getHeight() - visible.bottom > root.getHeight() / 5) {
            sKeyboardHeight = root.getHeight() - visible.bottom;
        }
        return sKeyboardHeight > 0 ? sKeyboardHeight : (int) (250 * root.getResources().getDisplayMetrics().density);
    }

    /** Shows the soft keyboard in place of the emoticon panel. */
    public void showInputLayout() {
        if (mEmotionView != null) {
            mEmotionView.setVisibility(View.GONE);
        }
        if (mActivity.getCurrentFocus() != null) {
            mInputManager.showSoftInput(mActivity.getCurrentFocus(), 0);
        }
        if (mInputListener != null) {
            mInputListener.showInputView(true);
        }
    }

    public void hideInputLayout() {
        mInputManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        if (mInputListener != null) {
            mInputListener.showInputView(false);
        }
    }

    /** Back closes an open emoticon panel: true when it did. */
    public boolean interceptBackPress() {
        if (mEmotionView != null && mEmotionView.getVisibility() == View.VISIBLE) {
            mEmotionView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /** Fixes the content's height for the swap, and gives its own height back once settled. */
    private void lockContent() {
        if (mContent == null || mLocked) {
            return;
        }
        mLocked = true;
        final ViewGroup.LayoutParams params = mContent.getLayoutParams();
        final int height = params.height;
        final float weight = params instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) params).weight : 0;
        params.height = mContent.getHeight();
        if (weight != 0) {
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        mContent.setLayoutParams(params);
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                params.height = height;
                if (weight != 0) {
                    ((LinearLayout.LayoutParams) params).weight = weight;
                }
                mContent.setLayoutParams(params);
                mLocked = false;
            }
        }, 200);
    }

    public interface OnInputShowListener {
        void showInputView(boolean isShow);
    }

    public interface OnEmotionButtonOnClickListener {
        boolean onEmotionButtonOnClickListener(View view);
    }
}
