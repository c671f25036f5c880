/*
 * Stand-in for the litesuits utility library (com.commonlibrary.litesuits), which was kept beside
 * the app and is not served by any registry.
 */
package com.commonlibrary.litesuits.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the application's SharedPreferences.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "common_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }
}
