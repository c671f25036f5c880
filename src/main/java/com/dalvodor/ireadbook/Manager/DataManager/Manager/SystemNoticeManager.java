/*
 * Fetches system notices through the inherited manager: a paged list with a fixed page size of
 * ten, and the detail of one notice by its news ID. Both methods forward the server response
 * unchanged and only add a null check on the callback.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNotice;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNoticeDetail;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemNoticeManager extends BaseManager {
    public void getSysNotice(String pageNum, final Consumer<WL_HttpResult<List<SystemNotice>>> mCallBack) {
        Map<String,String> mParams = new HashMap<>();
        mParams.put("pageSize","10");
        // The page number is passed as given, so the caller supplies it already as a string, such
        // as "1" for the first ten notices.
        mParams.put("page",pageNum);
        manager.getSysNotice(mParams, new Consumer<WL_HttpResult<List<SystemNotice>>>() {
            @Override
            public void accept(WL_HttpResult<List<SystemNotice>> systemNotices) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(systemNotices);
                }
            }
        });
    }

    public void getSysNoticeDetail(String newsID, final BiConsumer<WL_HttpResult<SystemNoticeDetail>,List<IBaseData>> mCallBack) {
        Map<String,String> mParams = new HashMap<>();
        mParams.put("newsID",newsID);
        // The detail reply carries two values, the wrapped SystemNoticeDetail and a list of
        // IBaseData, and the BiConsumer relays both in a single call.
        manager.getSystemNoticeDetail(mParams, new BiConsumer<WL_HttpResult<SystemNoticeDetail>, List<IBaseData>>() {
            @Override
            public void accept(WL_HttpResult<SystemNoticeDetail> systemNoticeDetailWL_httpResult, List<IBaseData> iBaseData) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(systemNoticeDetailWL_httpResult,iBaseData);
                }
            }
        });
    }
}
