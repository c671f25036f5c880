/*
 * Requests the welcome popup for the currently selected world view and passes the server's result
 * wrapper unchanged to the caller's callback.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.WelcomePop;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class WelcomeManager extends BaseManager {


    public void getWelcomePage(final Consumer<WL_HttpResult<WelcomePop>> mCallBack) {

        // The world ID is read through the application singleton's item and world view managers,
        // so a world view must already be selected when this runs.
        String worldid = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getId();
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("worldID", worldid);
        manager.getWelcomePage(mParams, new Consumer<WL_HttpResult<WelcomePop>>() {
            @Override
            public void accept(WL_HttpResult<WelcomePop> result) throws Exception {
                // A null callback means the result is dropped.
                if (mCallBack != null) {
                    mCallBack.accept(result);
                }
            }
        });
    }
}
