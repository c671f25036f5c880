/*
 * Requests page 1 of comments with a page size of five through the inherited manager. The callback
 * receives a new ArrayList holding the returned items, so it can change that list without touching
 * the one the request produced.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MyComment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentManager extends BaseManager {
    public void getMyComment(final Consumer<List<MyComment>> mCallBack) {
        Map<String,String> mParam = new HashMap<>();
        mParam.put("pageSize","5");
        mParam.put("page","1");
        manager.getMyComment(mParam, new Consumer<List<MyComment>>() {
            @Override
            public void accept(List<MyComment> myComments) throws Exception {
                List<MyComment> mResult = new ArrayList<>();
                // addAll needs a non-null list, so the request layer must deliver a list even when
                // it is empty.
                mResult.addAll(myComments);
                if(mCallBack != null){
                    mCallBack.accept(mResult);
                }
            }
        });
    }
}
