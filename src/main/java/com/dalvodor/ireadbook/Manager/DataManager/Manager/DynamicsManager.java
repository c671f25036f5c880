/*
 * Fetches dynamics data (attention, notices, comments and counts) through the inherited manager
 * and passes it to callers' callbacks, and asks the server to clear counts of a given type. The
 * three list getters send an empty parameter list, copy whatever list comes back into a new
 * ArrayList and deliver that copy, so callers never hold the list passed to the inner callback.
 * The count getter unwraps the response's result before copying, while the clear call forwards the
 * response object as is. Every delivery skips a null callback.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsAttention;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsComment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsCount;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsNotice;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicsManager extends BaseManager {

    public void getDynamicsAttention(Consumer<List<DynamicsAttention>> mCallBack)
    {
        // The request takes no parameters, but an empty list is still passed.
        List<String> mParams_List = new ArrayList<>();

        manager.getDynamicsAttention(mParams_List, new Consumer<List<DynamicsAttention>>() {
            @Override
            public void accept(List<DynamicsAttention> dynamicsAttentions) throws Exception {

                List<DynamicsAttention> mResult = new ArrayList<>();
                // addAll needs a non-null list; a null response would throw inside this callback,
                // and nothing here catches it.
                mResult.addAll(dynamicsAttentions);

                if(mCallBack != null)
                {
                    mCallBack.accept(mResult);
                }
            }
        });
    }

    public void getDynamicsNotice(Consumer<List<DynamicsNotice>> mCallBack)
    {
        List<String> mParams_List = new ArrayList<>();

        manager.getDynamicsNotice(mParams_List, new Consumer<List<DynamicsNotice>>() {
            @Override
            public void accept(List<DynamicsNotice> dynamicsNotices) throws Exception {

                List<DynamicsNotice> mResult = new ArrayList<>();
                mResult.addAll(dynamicsNotices);

                if(mCallBack != null)
                {
                    mCallBack.accept(mResult);
                }
            }
        });

    }

    public void getDynamicsComment(Consumer<List<DynamicsComment>> mCallBack)
    {
        List<String> mParams_List = new ArrayList<>();

        manager.getDynamicsComment(mParams_List, new Consumer<List<DynamicsComment>>() {
            @Override
            public void accept(List<DynamicsComment> dynamicsNotices) throws Exception {

                List<DynamicsComment> mResult = new ArrayList<>();
                mResult.addAll(dynamicsNotices);

                if(mCallBack != null)
                {
                    mCallBack.accept(mResult);
                }

            }
        });

    }

    public void getDynamicsCount(Consumer<List<DynamicsCount>> mCallBack)
    {
        // No parameters are sent, and the response arrives wrapped in WL_HttpResult, unlike the
        // three getters above.
        manager.getDynamicsCount(new Consumer<WL_HttpResult<List<DynamicsCount>>>() {
            @Override
            public void accept(WL_HttpResult<List<DynamicsCount>> listWL_httpResult) throws Exception {

                List<DynamicsCount> mResult = new ArrayList<>();
                // The HTTP success flag is not read here; only the result list reaches the caller,
                // and a null result makes addAll throw.
                mResult.addAll(listWL_httpResult.getResult());

                if(mCallBack != null)
                {
                    mCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Sends type unchanged as the only parameter and hands the whole response, success flag
     * included, to the callback.
     */
    public void clearDynamicsCount(String type , Consumer<WL_HttpResult<String>> mCallBack)
    {
        HashMap<String , String> mParams = new HashMap<>();
        mParams.put("type" , type);

        manager.clearDynamicsCount(mParams, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {

                if(mCallBack != null)
                {
                    mCallBack.accept(stringWL_httpResult);
                }
            }
        });
    }
}
