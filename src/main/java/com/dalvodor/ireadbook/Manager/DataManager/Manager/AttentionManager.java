/*
 * Wraps the shared HTTP manager's attention calls: fetching the list, adding an entry and
 * cancelling one. Each method builds a string map of request fields where needed and passes an
 * inner Consumer to the HTTP manager. When that Consumer fires, it forwards the result to the
 * caller's callback, skipping the call if that callback is null.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Attention;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionManager extends BaseManager {
    public void getAttention(Consumer<List<Attention>> mCallBack) {
        manager.getAttention(new Consumer<List<Attention>>() {
            @Override
            public void accept(List<Attention> attentions) throws Exception {
                // Copies the received list into a new ArrayList so the caller gets its own list
                // rather than the one the HTTP layer passed in. A null list here would make addAll
                // throw.
                List<Attention> mResult = new ArrayList<>();
                mResult.addAll(attentions);
                if (mCallBack != null) {
                    mCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Sends the user id under "user_id" and the picture URL under "head_img_url". The result is
     * forwarded unchanged, whether or not it reports success.
     */
    public void addAttention(String userid, String headpicUrl, Consumer<WL_HttpResult<String>> mCallBack) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", userid);
        mMap.put("head_img_url", headpicUrl);
        manager.addAttenntion(mMap, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(wl_httpResult);
                }
            }
        });
    }

    /**
     * Only the user id is sent here, under the same "user_id" key as in addAttention.
     */
    public void cancelAttention(String userid, Consumer<WL_HttpResult<String>> mCallBack) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", userid);
        manager.cancelAttenntion(mMap, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(wl_httpResult);
                }
            }
        });
    }
}
