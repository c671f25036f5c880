/*
 * Wraps the user-account requests. Each public method packs its arguments into a string map and
 * hands it, with a callback, to the inherited manager, sometimes looking at the reply before
 * passing it on. The signed-in user's card is held in a field and mirrored into the users table,
 * so login and the third-party profile fetch write it, getSelfUserCard reloads it lazily, and quit
 * clears both. Other users' simple cards go to the simpleusers table as replies arrive, and are
 * read back from it when a request reports failure.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.okgo.OkGo;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginInputElement;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class UserDataManager extends BaseManager {

    /**
     * Cached card of the signed-in user. It stays null until a login, a third-party fetch or a
     * lazy load from the users table fills it, and quit sets it back to null.
     */
    private UserCard mSeleftUserCard;

    /**
     * DAO for the users table, where the signed-in user's card is stored; every read here is
     * "select * from users".
     */
    private Common_Dao<UserCard> common_dao_selfusercard = new Common_Dao<>();
    /**
     * DAO for the simpleusers table, which holds per-user simple cards used as the offline
     * fallback in getSimpleUserCard.
     */
    private Common_Dao<SimpleUserCard> common_dao_simpleselfusercard = new Common_Dao<>();

    /**
     * Only the mobile number is sent, under "account". The callback goes straight to the manager
     * with no local handling.
     */
    public void SendMessageCode(LoginInputElement mLoginInputElement, final Consumer<LoginResult> mResultCallBack){
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("account",mLoginInputElement.getMobile());
        manager.SendMessageCode(mParams,mResultCallBack);
    }

    /**
     * Sends account, code and password. Nothing is cached here, so the user card stays unset until
     * a login call succeeds.
     */
    public void Register_From_Mobile_Num(LoginInputElement mLoginInputElement, final Consumer<LoginResult> mResultCallBack){
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("account",mLoginInputElement.getMobile());
        mParams.put("code", mLoginInputElement.getMessageCode());
        mParams.put("password", mLoginInputElement.getPassword());
        manager.Register_From_Mobile_Num(mParams,mResultCallBack);
    }

    /**
     * Takes the same three fields as registration, but the reply callback carries a string result.
     */
    public void bindUserInfo_By_MobileNum(LoginInputElement mLoginInputElement, final Consumer<WL_HttpResult<String>> mResultCallBack){
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("account",mLoginInputElement.getMobile());
        mParams.put("code", mLoginInputElement.getMessageCode());
        mParams.put("password", mLoginInputElement.getPassword());
        manager.bindUserInfo_By_MobileNum(mParams,mResultCallBack);
    }
    /**
     * @param mResultCallBack 结果回调
     */
    public void Login_From_Mobile_Num(LoginInputElement mLoginInputElement,
                                      final Consumer<WL_HttpResult<LoginResult>> mResultCallBack){
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("account",mLoginInputElement.getMobile());
        mParams.put("password",mLoginInputElement.getPassword());
        // The reply is intercepted so that a successful login can be stored before the caller sees
        // it.
        manager.Login_From_Mobile_Num(mParams,new Consumer<WL_HttpResult<LoginResult>>() {
            @Override
            public void accept(WL_HttpResult<LoginResult> wl_loginResult) throws Exception {
                // Success needs both the HTTP success flag and a result code of "0". Only then is
                // the card cached and written to the users table with replace.
                if(wl_loginResult.getHttpResult().getSuccess()
                        && "0".equals(wl_loginResult.getResult().getCode())){
                    mSeleftUserCard = wl_loginResult.getResult().getUserInfo();
                    common_dao_selfusercard.replace(mSeleftUserCard);
                    if(mResultCallBack != null){
                        mResultCallBack.accept(wl_loginResult);
                    }
                }else{
                    // Codes "1" to "5" mark the HTTP result as failed and set a message. For
                    // example, code "3" gives the wrong-password text and "4" the
                    // suspended-account text. Any other code leaves the HTTP result untouched, so
                    // an HTTP success with code "7" reaches the callback still flagged successful.
                    if("1".equals(wl_loginResult.getResult().getCode())){
                        wl_loginResult.getHttpResult().setSuccess(false);
                        wl_loginResult.getHttpResult().setError("账号不存在");
                    }else if("2".equals(wl_loginResult.getResult().getCode())){
                        wl_loginResult.getHttpResult().setSuccess(false);
                        wl_loginResult.getHttpResult().setError("邮箱不存在");
                    }else if("3".equals(wl_loginResult.getResult().getCode())){
                        wl_loginResult.getHttpResult().setSuccess(false);
                        wl_loginResult.getHttpResult().setError("密码错误");
                    }else if("4".equals(wl_loginResult.getResult().getCode())){
                        wl_loginResult.getHttpResult().setSuccess(false);
                        wl_loginResult.getHttpResult().setError("账号被封停");
                    }else if("5".equals(wl_loginResult.getResult().getCode())){
                        wl_loginResult.getHttpResult().setSuccess(false);
                        wl_loginResult.getHttpResult().setError("登录失败");
                    }
                    // The caller is called in both branches. In this branch it receives the result
                    // as changed above.
                    if(mResultCallBack != null){
                        mResultCallBack.accept(wl_loginResult);
                    }
                }
            }
        });
    }

    /**
     * 网络请求，并将结果缓存到数据库
     */
    private void getSelfUserCard_From_NetWork(String mUserID, final Consumer<WL_HttpResult<SimpleUserCard>> mResultCallBack){
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("userID", mUserID);

        // Every reply is written to simpleusers via replace, whatever its success flag, and only
        // then forwarded.
        manager.getSelfUserCard(mParams, new Consumer<WL_HttpResult<SimpleUserCard>>() {
            @Override
            public void accept(WL_HttpResult<SimpleUserCard> simpleUserCardWL_httpResult) throws Exception {
                //更新数据到数据库
                common_dao_simpleselfusercard.replace(simpleUserCardWL_httpResult.getResult());
                if(mResultCallBack != null){
                    mResultCallBack.accept(simpleUserCardWL_httpResult);
                }
            }
        });
    }

    /**
     * Loads lazily. If the field is null it takes the first row of the users table. With an empty
     * table it returns null, and the next call queries again.
     */
    public UserCard getSelfUserCard(){
        if(mSeleftUserCard == null){
            List<UserCard> mTmp_List = common_dao_selfusercard.queryByCustomSql(UserCard.class,"select * from users");
            if(mTmp_List.size()>0){
                mSeleftUserCard = mTmp_List.get(0);
            }
        }
        return mSeleftUserCard;
    }

    /**
     * Network first, local second. A successful reply is handed over directly; otherwise the
     * cached simpleusers row for this id is used. On failure with no cached row the consumer is
     * never called. The try block only covers exceptions thrown while the request is issued, not
     * ones raised later inside the callback.
     */
    public void getSimpleUserCard(final String mUserID, final Consumer<SimpleUserCard> consumer){

        try{
            getSelfUserCard_From_NetWork(mUserID, new Consumer<WL_HttpResult<SimpleUserCard>>() {
                @Override
                public void accept(WL_HttpResult<SimpleUserCard> simpleUserCardWL_httpResult) throws Exception {
                    if(simpleUserCardWL_httpResult.getHttpResult().getSuccess()){//有网络
                        if(consumer != null){
                            consumer.accept(simpleUserCardWL_httpResult.getResult());
                        }
                    }else{//无网络
                        // 转义单引号，防止拼接SQL注入
                        String safeUserID = mUserID == null ? "" : mUserID.replace("'", "''");
                        List<SimpleUserCard> mTmp_List = common_dao_simpleselfusercard.queryByCustomSql(
                                SimpleUserCard.class,
                                String.format("select * from simpleusers where %s='%s'",
                                        new SimpleUserCard().getUniqueFieldName(),
                                        safeUserID));
                        if(mTmp_List != null && mTmp_List.size()>0){
                            if(consumer != null){
                                consumer.accept(mTmp_List.get(0));
                            }
                        }
                    }
                }
            });
        }catch (Exception exp){}

    }

    /**
     * Unlike login, this caches and persists the returned card without checking the success flag,
     * then forwards the reply.
     */
    public void getSelfUserCardForThird(final Consumer<WL_HttpResult<UserCard>> mResultCallBack){
        manager.getSelfUserCardForThird(new Consumer<WL_HttpResult<UserCard>>() {
            @Override
            public void accept(WL_HttpResult<UserCard> userCardWL_httpResult) throws Exception {
                mSeleftUserCard = userCardWL_httpResult.getResult();
                common_dao_selfusercard.replace(mSeleftUserCard);
                if(mResultCallBack != null){
                    mResultCallBack.accept(userCardWL_httpResult);
                }
            }
        });
    }

    /**
     * This overload takes a Boolean callback and passes it straight through. checkState uses it to
     * confirm the session with the server.
     */
    public void getSelfUserCard(Consumer<WL_HttpResult<Boolean>> mResultCallBack){
        manager.getSelfUserCard(mResultCallBack);
    }

    /**
     * Outcome of the latest checkState run. Each branch of that method overwrites it before
     * notifying.
     */
    Boolean isLogon = false;
    /**
     * Checks in two stages. With no local user row it answers false at once, without a request.
     * With a row it asks the server, and the answer is true only when HTTP succeeds and the result
     * is true. Exceptions thrown by the consumer are swallowed in every branch.
     */
    public void checkState(final Consumer<Boolean> consumer){
        List<UserCard> mTmp_List = common_dao_selfusercard.queryByCustomSql(UserCard.class,"select * from users");
        if(mTmp_List.size()>0){
            getSelfUserCard(new Consumer<WL_HttpResult<Boolean>>() {
                @Override
                public void accept(WL_HttpResult<Boolean> booleanWL_httpResult) throws Exception {
                    if(booleanWL_httpResult.getHttpResult().getSuccess() && booleanWL_httpResult.getResult()){
                        isLogon = true;
                        try {
                            if(consumer!=null){
                                consumer.accept(isLogon);
                            }
                        }catch (Exception e1){

                        }

                    }else{
                        isLogon = false;
                        try {
                            if(consumer!=null){
                                consumer.accept(isLogon);
                            }
                        }catch (Exception e1){

                        }

                    }
                }
            });
        }else {
            isLogon = false;
            if(consumer!=null){
                try {
                    consumer.accept(isLogon);
                }catch (Exception e){

                }

            }
        }
    }
    /**
     * Local check only: true when the users table has at least one row. The local variable shadows
     * the isLogon field, so the field is left unchanged.
     */
    public Boolean getState(){
        List<UserCard> mTmp_List;
        Boolean isLogon=false;
        mTmp_List = common_dao_selfusercard.queryByCustomSql(UserCard.class,"select * from users");
        if(mTmp_List.size()>0){
            isLogon=true;
        }
        return isLogon;
    }



    /**
     * Sends the gender already stored on the cached card, so the caller must update the card
     * first. A signed-in card must exist, since its getter is called without a null check.
     */
    public void updateGender(final Consumer<WL_HttpResult<String>> mCallBack){
        mSeleftUserCard = getSelfUserCard();

        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("gender",mSeleftUserCard.getGender());
        manager.updateGender(mParams, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(wl_httpResult);
                }

            }
        });
    }
    /**
     * Same pattern as updateGender: the info value on the cached card is what gets sent, so it
     * must be set beforehand.
     */
    public void updateMySigature(final Consumer<WL_HttpResult<String>> mCallBack){
        mSeleftUserCard = getSelfUserCard();

        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("info",mSeleftUserCard.getInfo());
        manager.updateMySignature(mParams, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(wl_httpResult);
                }

            }
        });
    }

    /**
     * The address goes straight into the request. The cached card is not updated here.
     */
    public void updataAddress(String address,final Consumer<WL_HttpResult<String>> mCallBack){
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("address",address);
        manager.updataAddress(mParams, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(wl_httpResult);
                }
            }
        });
    }

    /**
     * 修改个人信息，绑定邮箱和手机号
     * @param pageType 判断的类型，1邮箱，2手机
     * @param value 邮箱或手机
     */
    public void getEmailorPhoneCode(int pageType, String value, final Consumer<WL_HttpResult<String>> mCallBack){
        mSeleftUserCard = getSelfUserCard();

        HashMap<String,String> mParams = new HashMap<>();
        // The hint is the opposite of pageType: email (1) sends hint "2" and phone (2) sends hint
        // "1". Any other pageType sends an empty map.
        if(pageType==1) {
            mParams.put("account",value);
            mParams.put("hint", "2");
        }else if(pageType==2){
            mParams.put("account",value);
            mParams.put("hint", "1");
            }
        manager.getEmailorPhoneCode(mParams, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(stringWL_httpResult);
                }
            }
        });
    }

    /**
     * 修改个人信息，绑定邮箱和手机号
     * @param pageType 判断的类型，1邮箱，2手机
     * @param value 邮箱或手机
     */
    public void bindEmailorPhone(String code,int pageType, String value, final Consumer<WL_HttpResult<String>> mCallBack){
        mSeleftUserCard = getSelfUserCard();

        HashMap<String,String> mParams = new HashMap<>();
        // Uses the same inverted hint mapping as getEmailorPhoneCode. For any other pageType only
        // the code is sent.
        if(pageType==1) {
            mParams.put("account",value);
            mParams.put("hint", "2");
        }else if(pageType==2){
            mParams.put("account",value);
            mParams.put("hint", "1");
        }
        mParams.put("code",code);
        manager.bindEmailorPhone(mParams, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                if(mCallBack != null){
                    mCallBack.accept(stringWL_httpResult);
                }
            }
        });
    }

    /**
     * The file is uploaded under the form key "head_img_url". The cached card is not changed when
     * the reply arrives.
     */
    public void uploadHeadPicFile(String filepath,final Consumer<WL_HttpResult<String>> mCallBack){
        String key="head_img_url";
        manager.uploadHeadPicFile(key,filepath, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(wl_httpResult);
                }
            }
        });
    }

    /**
     * Logs out in order: deletes all users rows, clears the cached card, empties the OkGo cookie
     * store and finishes the current base activity. Afterwards getState returns false and
     * checkState answers false without a request.
     */
    public void quit(){
        common_dao_selfusercard.deleteAllData(new UserCard());
        mSeleftUserCard = null;
        OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
        iReadBookApplication.getInstance().getBaseFragmentActivity().finish();
    }

    /**
     * Public hook run by relogon. It is set through setRelogon or assigned directly, and it is
     * called with an empty string.
     */
    public Consumer<String> relogon;
    /**
     * 当需要重新登陆的时候调用这个方法
     */
    public void relogon(){
        // quit runs first, so the hook sees a logged-out state. Any exception the hook throws is
        // swallowed.
        quit();
        if(relogon != null){
            try {
                relogon.accept("");
            }catch (Exception exp){}
        }


    }

    /**
     * 对于重登录的响应
     */
    public void setRelogon(Consumer<String> relogon) {
        // Replaces any earlier hook; passing null disables the notification.
        this.relogon = relogon;
    }


    /**
     * Forwards the Weixin authorization code. If issuing the request throws, the exception is
     * ignored and the callback may never fire.
     */
    public void getBindingState_For_Weixin(String mCode, final Consumer<WL_HttpResult<String>> mResultCallBack){
        try{
            HashMap<String,String> mParams = new HashMap<>();
            mParams.put("code",mCode);
            manager.getBindingState_For_Weixin(
                    mParams,
                    mResultCallBack);
        }catch (Exception exp){

        }

    }

    /**
     * Forwards the QQ authorization code under "code", with the same silent handling of setup
     * exceptions.
     */
    public void getBindingState_For_QQ(String mCode, final Consumer<WL_HttpResult<String>> mResultCallBack){
        try {
            HashMap<String,String> mParams = new HashMap<>();
            mParams.put("code",mCode);
            manager.getBindingState_For_QQ(mParams, mResultCallBack);
        }catch (Exception exp){

        }
    }

    /**
     * Sends the three QQ OAuth values. The callback receives a raw string rather than a wrapped
     * result.
     */
    public void getUserInfo_For_QQ(String access_token, String oauth_consumer_key, String openid, final Consumer<String> mResultCallBack){
        try {
            HashMap<String,String> mParams = new HashMap<>();
            mParams.put("access_token",access_token);
            mParams.put("oauth_consumer_key",oauth_consumer_key);
            mParams.put("openid",openid);

            manager.getUserInfo_For_QQ(mParams, mResultCallBack);
        }catch (Exception exp){

        }
    }

    /**
     * Sends the Weibo openid and access token. Errors while building or issuing the request are
     * dropped.
     */
    public void getBindingState_For_Weibo(String openid,String access_token, final Consumer<WL_HttpResult<String>> mResultCallBack){
        try {
            HashMap<String,String> mParams = new HashMap<>();
            mParams.put("openid",openid);
            mParams.put("access_token",access_token);
            manager.getBindingState_For_Weibo(mParams,mResultCallBack);
        }catch (Exception exp){

        }
    }

}
