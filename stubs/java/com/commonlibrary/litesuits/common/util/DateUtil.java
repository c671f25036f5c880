/*
 * Stand-in for the litesuits utility library (com.commonlibrary.litesuits), which was kept beside
 * the app and is not served by any registry.
 */
package com.commonlibrary.litesuits.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between dates and the "yyyy-MM-dd HH:mm:ss" text the server sends.
 */
public class DateUtil {

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    private static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns null when the text is null or not in FORMAT_YMDHMS.
     */
    public static Date str2Date(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT_YMDHMS, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String str) {
        return str2Date(str);
    }

    /**
     * Returns "" for a null date.
     */
    public static String date2Str(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Returns 0 for a null date.
     */
    public static long getMillis(Date date) {
        return date == null ? 0 : date.getTime();
    }
}
