/*
 * Fetches two unread counts, one for messages and one for system messages, as strings from the
 * inherited manager. Each count is forwarded to the caller's Consumer only when that Consumer is
 * non-null.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import io.reactivex.functions.Consumer;

public class PersonProfileHomeManager extends BaseManager {

    public void getNotReadMessageCnt(final Consumer<String> mCallBack) {
        manager.getNotReadMessageCnt(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The count arrives as a String and is passed on without parsing.
                if(mCallBack != null) mCallBack.accept(s);
            }
        });
    }

    public void getNotReadSysMessageCnt(final Consumer<String> mCallBack) {
        manager.getNotReadSysMessageCnt(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if(mCallBack != null) mCallBack.accept(s);
            }
        });
    }
}
