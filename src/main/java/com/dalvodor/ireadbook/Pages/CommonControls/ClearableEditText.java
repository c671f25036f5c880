/*
 * Keeps a grey clear dot in the right compound-drawable slot only while the field has focus and
 * text: the constructor builds the dot, a text watcher and onFocusChanged refresh the slot, and
 * onTouchEvent empties the field when a tap ends over the dot.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框
 * While it has focus and holds text, a grey dot shows at its right end; tapping the dot empties
 * the field.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16dp in pixels, truncated; at density 3 the dot is 48 px square.
        int mSize = (int) (16 * getResources().getDisplayMetrics().density);
        mClearDrawable = new ShapeDrawable(new OvalShape());
        ((ShapeDrawable) mClearDrawable).getPaint().setColor(Color.parseColor("#BBBBBB"));
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first.
        mClearDrawable.setBounds(0, 0, mSize, mSize);
        // There is no focus yet, so the slot is cleared, which also drops any right drawable given
        // in the layout.
        updateClearButton();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs after a tap on the dot clears the text, which hides the dot.
                updateClearButton();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] mDrawables = getCompoundDrawables();
        boolean isShown = hasFocus() && !TextUtils.isEmpty(getText());
        setCompoundDrawables(mDrawables[0], mDrawables[1], isShown ? mClearDrawable : null, mDrawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts when it ends over the dot, the area between the right padding and the
        // dot's width to its left.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // For example, with a width of 300, right padding of 20 and a 48 px dot, taps ending
            // at x from 232 to 280 clear the field.
            int mRight = getWidth() - getPaddingRight();
            if (event.getX() <= mRight && event.getX() >= mRight - mClearDrawable.getBounds().width()) {
                setText("");
                // Consumed, so the super class does not see this UP.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
