// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard, and reports when it opens or closes. */
public class QMUIKeyboardHelper {

    public interface KeyboardVisibilityEventListener {
        void onVisibilityChanged(boolean isOpen);
    }

    /** With delay, waits 200 ms so that a window that is still opening can take the focus. */
    public static void showKeyboard(final EditText editText, boolean delay) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delay) {
            editText.postDelayed(show, 200);
        } else {
            show.run();
        }
    }

    public static void hideKeyboard(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The keyboard counts as open while the window's visible frame is more than 100 dp shorter
     * than its root view; the listener hears each change.
     */
    public static void setVisibilityEventListener(Activity activity, final KeyboardVisibilityEventListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        final int threshold = QMUIDisplayHelper.dp2px(activity, 100);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect mFrame = new Rect();
            private boolean mOpen;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(mFrame);
                boolean open = root.getRootView().getHeight() - mFrame.height() > threshold;
                if (open != mOpen) {
                    mOpen = open;
                    listener.onVisibilityChanged(open);
                }
            }
        });
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
