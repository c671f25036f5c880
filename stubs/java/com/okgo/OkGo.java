/*
 * Stand-in for OkGo (com.okgo), an HTTP library kept beside the app in its own package; no registry
 * serves it. The requests themselves go through the OkHttpClient that the app builds.
 */
package com.okgo;

import android.app.Application;

import com.okgo.cache.CacheMode;
import com.okgo.cookie.CookieJarImpl;

import okhttp3.OkHttpClient;

/**
 * Holds the application and the OkHttpClient, with its cookie jar, that every request is sent
 * through.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private long mCacheTime = -1;
    private int mRetryCount = 3;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    /**
     * The client's cookie jar; the app always builds its client with a CookieJarImpl.
     */
    public CookieJarImpl getCookieJar() {
        return (CookieJarImpl) mOkHttpClient.cookieJar();
    }
}
