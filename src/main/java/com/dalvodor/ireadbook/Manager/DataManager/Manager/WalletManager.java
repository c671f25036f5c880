/*
 * Forwards wallet requests (account info, bill details filtered by cash type, and order creation)
 * to the inherited manager and passes each server result wrapper to the caller's callback without
 * changing it. getAccountInfoDetails instead builds its list locally and makes no request.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.AccountInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Wallet.BillDetailBase;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletManager extends BaseManager {


    // Returns a fixed local list of empty bill entries instead of querying the server.
    public void getAccountInfoDetails(final Consumer<List<BillDetailBase>> mCallBack) {
        // Five default-constructed BillDetailBase entries, with no fields set here.
        List<BillDetailBase> mResults = new ArrayList<>();
        mResults.add(new BillDetailBase());
        mResults.add(new BillDetailBase());
        mResults.add(new BillDetailBase());
        mResults.add(new BillDetailBase());
        mResults.add(new BillDetailBase());
        if (mCallBack != null) {
            try {
                // Consumer.accept declares Exception, so the call must sit in a try block;
                // anything the callback throws stops here.
                mCallBack.accept(mResults);
            } catch (Exception e) {

            }
        }

    }

    /**
     * The result reaches the caller exactly as received; with a null callback it is dropped.
     */
    public void getAccountInfo(final Consumer<WL_HttpResult<AccountInfo>> mCallBack) {
        manager.getAccountInfo(new Consumer<WL_HttpResult<AccountInfo>>() {
            @Override
            public void accept(WL_HttpResult<AccountInfo> result) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(result);
                }
            }
        });
    }

    public void getAccountDetails(String type, final Consumer<WL_HttpResult<List<BillDetailBase>>> mCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // The type string is sent under the key "cashType" as given, with no checking here.
        params.put("cashType", type);
        manager.getAccountInfoDetails(params, new Consumer<WL_HttpResult<List<BillDetailBase>>>() {
            @Override
            public void accept(WL_HttpResult<List<BillDetailBase>> result) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(result);
                }
            }
        });
    }

    public void generateOrder(String mMoney, final Consumer<WL_HttpResult<String>> mResultCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // The amount goes out under the key "yuan" as the caller's string, unparsed; the result
        // holds a String payload for the caller.
        params.put("yuan", mMoney);
        manager.generateOrder(params, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> result) throws Exception {
                if (mResultCallBack != null) {
                    mResultCallBack.accept(result);
                }
            }
        });
    }
}
