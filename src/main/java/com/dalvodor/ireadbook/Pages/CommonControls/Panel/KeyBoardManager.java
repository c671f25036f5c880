/*
 * Holds one shared instance that starts KeyBoardActivity and keeps the consumer that the activity
 * calls with the sent text. show must run before the activity sends, or the consumer is null.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Panel;

import android.content.Context;
import android.content.Intent;

import io.reactivex.functions.Consumer;

public class KeyBoardManager {
    private static KeyBoardManager instance;
    private Context mContext;
    private Consumer<String> consumer;

    public Consumer<String> getResultCallBack() {
        return consumer;
    }

    public static KeyBoardManager getInstance(Boolean is_New, Context mContext) {

        // Passing true always replaces the instance and drops any stored consumer; false reuses it
        // and creates one only when none exists.
        if (is_New) {
            instance = new KeyBoardManager(mContext);
        } else if (instance == null) {
            instance = new KeyBoardManager(mContext);
        }
        return instance;
    }

    private KeyBoardManager(Context mContext) {
        this.mContext = mContext;
    }


    public void show(Consumer<String> consumer) {
        this.consumer = consumer;
        Intent mIntent = new Intent(mContext, KeyBoardActivity.class);
        mContext.startActivity(mIntent);

    }
}
