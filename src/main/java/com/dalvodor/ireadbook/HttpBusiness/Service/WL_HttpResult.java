/*
 * Bundles one HTTP call's outcome: the transport HttpResult, a typed payload T and CommonResult
 * message data. Success is read from the HttpResult alone, and it decides which text getTips2Ui
 * hands to the UI.
 */
package com.dalvodor.ireadbook.HttpBusiness.Service;

import com.dalvodor.ireadbook.HttpBusiness.Http.HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CommonResult;

public class WL_HttpResult<T> {

    private HttpResult mHttpResult;
    private T mResult;
    private CommonResult commonResult = new CommonResult();// 消息通用 数据

    public T getResult() {
        return mResult;
    }

    /**
     * Each setter returns this, so a result can be filled in with one chained expression.
     */
    public WL_HttpResult<T> setResult(T mResult) {
        this.mResult = mResult;
        return this;
    }

    public HttpResult getHttpResult() {
        return mHttpResult;
    }

    public WL_HttpResult<T> setHttpResult(HttpResult mHttpResult) {
        this.mHttpResult = mHttpResult;
        return this;
    }

    public CommonResult getCommonResult() {
        return commonResult;
    }

    public WL_HttpResult<T> setCommonResult(CommonResult commonResult) {
        this.commonResult = commonResult;
        return this;
    }

    public Boolean getIsSuccess() {
        if (!getHttpResult().getSuccess())
            return false;
        return true;
    }

    /**
     * On success this shows the server's common message; otherwise it shows the transport error
     * text.
     */
    public String getTips2Ui() {
        return getIsSuccess() ? getCommonResult().getMsg() : getHttpResult().getError();
    }
}
