package com.dalvodor.ireadbook.utils;

import android.text.TextUtils;

import com.dalvodor.ireadbook.Manager.iReadBookApplication;

import java.text.DecimalFormat;

/**
 * Texts shown under book titles: counts shortened to 万 and world view IDs turned into names.
 */
public class UiHelper {

    /**
     * Counts below 10000 stay as they are; larger ones get one decimal and 万, so "123456" gives
     * "12.3万". An empty count gives "0", and a count that is no number is returned unchanged.
     */
    public static String getCountString(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            // trim lets " 123 " parse. A negative count stays below 10000 and is printed as it is.
            long mCount = Long.parseLong(count.trim());
            if (mCount < 10000) {
                return String.valueOf(mCount);
            }
            // DecimalFormat rounds half-even: 12500 gives "1.2万" and 99999 gives "10.0万".
            return new DecimalFormat("0.0").format(mCount / 10000.0) + "万";
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /**
     * Word count and world view name, e.g. "12.3万字/奇幻".
     */
    public static String setupTextContentForBookShelf(String word_cnt, String world_view_id) {
        return getCountString(word_cnt) + "字/" + getWorldViewName(world_view_id);
    }

    /**
     * Word count, world view name and serial state, e.g. "12.3万字/奇幻/连载中"; serial_status "1"
     * means still serialising, any other value finished.
     */
    public static String setupTextContentForPersonFront(String word_cnt, String world_view_id, String serial_status) {
        return setupTextContentForBookShelf(word_cnt, world_view_id) + "/" + ("1".equals(serial_status) ? "连载中" : "已完结");
    }

    /**
     * The name from the world view types already loaded; "" when the ID is unknown.
     */
    private static String getWorldViewName(String world_view_id) {
        return iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTpyeById(world_view_id);
    }
}
