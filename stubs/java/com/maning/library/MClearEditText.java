/*
 * Stand-in for MClearEditText (com.maning.library), which no registry serves: an EditText that
 * shows a clear icon at its end while it has focus and text; tapping the icon empties it. The
 * library's R (src/main/java/com/maning/library/R.java) names attributes and an icon that the
 * app's resources don't hold, so the platform's clear icon is used and no attribute is read.
 */
package com.maning.library;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MClearEditText extends AppCompatEditText {
    private Drawable mClear;

    public MClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        mClear.setBounds(0, 0, size, size);
        updateClear();
    }

    private void updateClear() {
        if (mClear == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = isFocused() && length() > 0 ? mClear : null;
        if (drawables[2] != end) {
            setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClear
                && mClear != null && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
