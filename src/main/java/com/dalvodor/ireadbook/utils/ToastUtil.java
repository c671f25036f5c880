package com.dalvodor.ireadbook.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * Short toasts: one with a plain text, one that shows a layout as its whole view.
 */
public class ToastUtil {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int layoutResId) {
        Toast toast = new Toast(context);
        // Inflated without a parent, so the layout_ attributes of the layout's root are dropped.
        toast.setView(LayoutInflater.from(context).inflate(layoutResId, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
