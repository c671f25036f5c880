/*
 * Stand-in for OkGo (com.okgo), an HTTP library kept beside the app in its own package; no registry
 * serves it. The requests themselves go through the OkHttpClient that the app builds.
 */
package com.okgo.https;

import javax.net.ssl.SSLSocketFactory;

public class HttpsUtils {

    /**
     * The platform's default socket factory, which checks certificates against the system's
     * trusted authorities.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
