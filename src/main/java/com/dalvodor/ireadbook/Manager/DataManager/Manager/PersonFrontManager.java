/*
 * Requests a person's works, dynamics and recently read books. Each call puts the given user ID
 * under "userID" and calls the matching method on the inherited manager. Works and recent reads
 * pass the caller's Consumer straight through, while dynamics wraps it so that a null callback is
 * skipped instead of invoked.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Dynamics;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.OtherWork;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.PersonRecentlyBook;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonFrontManager extends BaseManager {
    public void getPersonWorks(String userid, Consumer<WL_HttpResult<List<OtherWork>>> mCallBack) {
        Map<String,String> mParams = new HashMap<>();
        mParams.put("userID",userid);
        manager.getPersonWorks(mParams, mCallBack);
    }

    public void getPersonDynamics(String userid, final Consumer<WL_HttpResult<List<Dynamics>>> mCallBack) {
        Map<String,String> mParams = new HashMap<>();
        mParams.put("userID",userid);
        // The wrapper forwards the response untouched; its only effect is to tolerate a null
        // mCallBack.
        manager.getPersonDynamics(mParams, new Consumer<WL_HttpResult<List<Dynamics>>>() {
            @Override
            public void accept(WL_HttpResult<List<Dynamics>> listWL_httpResult) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(listWL_httpResult);
                }
            }
        });
    }

    public void getPersonRecentlyRead(String userid, Consumer<WL_HttpResult<List<PersonRecentlyBook>>> mCallBack) {
        Map<String,String> mParams = new HashMap<>();
        mParams.put("userID",userid);
        // Passes the callback straight through, the same way getPersonWorks does.
        manager.getPersonRecentlyRead(mParams, mCallBack);
    }
}
