/*
 * Stand-in for OkGo (com.okgo), an HTTP library kept beside the app in its own package; no registry
 * serves it. The requests themselves go through the OkHttpClient that the app builds.
 */
package com.okgo.cache;

public enum CacheMode {
    NO_CACHE,
}
