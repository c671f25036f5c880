/*
 * Forwards book collection requests to the HTTP manager: listing the collection, adding or
 * deleting a book, and the zhiding and quitZhiding calls. Each call except the listing sends the
 * book id under "book_id". When the reply arrives, it is handed to the caller's callback if one
 * was given, and any exception that callback throws is swallowed.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CollectionBook;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏
 */
public class CollectionManager extends BaseManager {
    /**
     * 获取收藏
     */
    public void getCollectionBook(Consumer<List<CollectionBook>> mCallBack) {
        // The caller's callback goes straight to the HTTP manager, without the null check or try
        // block the other methods add. How a null or throwing callback is handled is therefore up
        // to that manager.
        manager.getCollectionBook(mCallBack);
    }

    /**
     * 删除收藏
     */
    public void deleteCollectionBook(String mBookId, Consumer<WL_HttpResult<String>> mCallBack) {
        Map<String, String> parms = new HashMap<>();
        parms.put("book_id", mBookId);
        manager.deleteCollectionBook(parms, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                // The empty catch swallows any exception the caller's callback throws, so it is
                // not passed back to the HTTP manager.
                try {
                    if (mCallBack != null) {
                        mCallBack.accept(wl_httpResult);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Mirrors deleteCollectionBook, with the same "book_id" field and the same swallowing of
     * callback exceptions, but it calls addCollectionBook on the HTTP manager.
     */
    public void addCollectionBook(String bookId, Consumer<WL_HttpResult<String>> mCallBack) {
        Map<String, String> parms = new HashMap<>();
        parms.put("book_id", bookId);
        manager.addCollectionBook(parms, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                try {
                    if (mCallBack != null) {
                        mCallBack.accept(wl_httpResult);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Reads the id from the CollectionBook via getBookID, so a null book throws before any request
     * is sent.
     */
    public void zhiding(CollectionBook collectionBook, Consumer<WL_HttpResult<String>> mCallBack) {
        Map<String, String> parms = new HashMap<>();
        parms.put("book_id", collectionBook.getBookID());
        manager.zhiding(parms, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                try {
                    if (mCallBack != null) {
                        mCallBack.accept(wl_httpResult);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Same request shape as zhiding, with the id read through getBookID, but sent through
     * quitZhiding.
     */
    public void quitZhiding(CollectionBook collectionBook, Consumer<WL_HttpResult<String>> mCallBack) {
        Map<String, String> parms = new HashMap<>();
        parms.put("book_id", collectionBook.getBookID());
        manager.quitZhiding(parms, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                try {
                    if (mCallBack != null) {
                        mCallBack.accept(wl_httpResult);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }
}
