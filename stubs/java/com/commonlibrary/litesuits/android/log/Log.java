/*
 * Stand-in for the litesuits utility library (com.commonlibrary.litesuits), which was kept beside
 * the app and is not served by any registry.
 */
package com.commonlibrary.litesuits.android.log;

/**
 * Logging that hands on to android.util.Log.
 */
public class Log {

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
