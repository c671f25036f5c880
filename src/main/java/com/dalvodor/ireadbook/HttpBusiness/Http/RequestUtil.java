package com.dalvodor.ireadbook.HttpBusiness.Http;

import android.os.Handler;
import android.os.Looper;

import com.okgo.OkGo;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests through OkGo's client, so its cookies and interceptors apply. Each answer is
 * handed to the callback on the main thread: a 2xx gives success with the body as source; no
 * answer or another status gives success false with the error text. An answer that the login is
 * gone (code "-1") goes to UserDataManager.relogon() instead, which logs out and asks for a login.
 */
public class RequestUtil {

    /**
     * With no params the URL is sent as given.
     */
    public void get(String mUrl, Consumer<HttpResult> mCallBack) {
        get(mUrl, null, mCallBack);
    }

    // params go in the query string
    public void get(String mUrl, Map<String, String> mParams, Consumer<HttpResult> mCallBack) {
        // HttpUrl.get throws IllegalArgumentException on a URL it cannot parse, so a bad URL
        // reaches the caller as an exception and no callback is made.
        HttpUrl.Builder mBuilder = HttpUrl.get(mUrl).newBuilder();
        if (mParams != null) {
            for (Map.Entry<String, String> mParam : mParams.entrySet()) {
                mBuilder.addQueryParameter(mParam.getKey(), mParam.getValue());
            }
        }
        send(new Request.Builder().url(mBuilder.build()).build(), mCallBack);
    }

    // params go as a form body; a null value is sent empty
    public void post(String mUrl, Map<String, String> mParams, Consumer<HttpResult> mCallBack) {
        FormBody.Builder mBuilder = new FormBody.Builder();
        // mParams must not be null here, unlike get, where null means no query.
        for (Map.Entry<String, String> mParam : mParams.entrySet()) {
            mBuilder.add(mParam.getKey(), mParam.getValue() == null ? "" : mParam.getValue());
        }
        send(new Request.Builder().url(mUrl).post(mBuilder.build()).build(), mCallBack);
    }

    // the file goes as a multipart form part named by mKey
    public void uploadimagePic(String mUrl, String mKey, String mFilePath, Consumer<HttpResult> mCallBack) {
        File mFile = new File(mFilePath);
        // The file is not checked first. A missing or unreadable file fails only when the body is
        // written, and comes back through onFailure.
        RequestBody mBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(mKey, mFile.getName(), RequestBody.create(MediaType.get("image/*"), mFile))
                .build();
        send(new Request.Builder().url(mUrl).post(mBody).build(), mCallBack);
    }

    private void send(Request mRequest, final Consumer<HttpResult> mCallBack) {
        // enqueue answers on OkHttp's own threads, so every result goes through deliver or relogon
        // to reach the main thread.
        OkGo.getInstance().getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new HttpResult().setSuccess(false).setError(getErrorText(e)), mCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Starts as a failure, so an IOException while reading the body still delivers
                // success false with its message.
                HttpResult mResult = new HttpResult().setSuccess(false);
                try {
                    // string() reads the whole body and closes the response
                    String mBody = response.body().string();
                    // Only a 2xx answer is checked for a lost login. In that case mCallBack is
                    // never called, and callers waiting on it get no answer.
                    if (response.isSuccessful() && isLoginGone(mBody)) {
                        relogon();
                        return;
                    }
                    if (response.isSuccessful()) {
                        mResult.setSuccess(true).setSource(mBody);
                    } else {
                        // For example "404 Not Found"; the body read above is dropped.
                        mResult.setError(response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    mResult.setError(getErrorText(e));
                }
                deliver(mResult, mCallBack);
            }
        });
    }

    // a call that needs a login, sent without a live session, answers {"code":"-1",...}
    private boolean isLoginGone(String mBody) {
        try {
            return "-1".equals(new JSONObject(mBody).optString("code"));
        } catch (JSONException e) {
            return false;
        }
    }

    private void relogon() {
        // Runs on the main thread, as deliver does.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                iReadBookApplication.getInstance().getItemManager().getUserDataManager().relogon();
            }
        });
    }

    private String getErrorText(IOException e) {
        // Some IOExceptions carry no message, and toString at least gives the class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private void deliver(final HttpResult mResult, final Consumer<HttpResult> mCallBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    mCallBack.accept(mResult);
                } catch (Exception e) {
                    // An exception thrown by the callback is rethrown unchecked on the main
                    // thread; it is not turned into a failed result.
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
