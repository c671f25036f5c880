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
 * Holds the OkHttpClient, with its cookie jar, that every request is sent through. The cache and
 * retry settings the app gives are not kept: requests go straight through the client.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient mOkHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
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
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        return this;
    }

    /**
     * The client's cookie jar; the app always builds its client with a CookieJarImpl.
     */
    public CookieJarImpl getCookieJar() {
        return (CookieJarImpl) mOkHttpClient.cookieJar();
    }
}
