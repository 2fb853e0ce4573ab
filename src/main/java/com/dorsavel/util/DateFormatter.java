/*
 * Formats millisecond timestamps with one shared SimpleDateFormat whose pattern is reapplied on
 * each call. It also rewrites yyyy-MM-dd style strings into the Chinese 年/月/日 form.
 */
package com.dorsavel.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import cn.braretro.util.StringUtil;

public class DateFormatter {
    private static SimpleDateFormat dateFormat = null;

    public static String format(long tick, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // The first call creates the formatter with the given pattern; later calls only reapply a
        // pattern. If construction throws, dateFormat stays null and the method returns the text
        // "NULL".
        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            dateFormat.applyPattern(format);
        }

        long tempTileSmp = tick;
        // A zero or negative tick formats the current time instead.
        if (tempTileSmp <= 0) {
            tempTileSmp = System.currentTimeMillis();
        }

        return dateFormat == null ? "NULL" : dateFormat.format(tempTileSmp);
    }

    /**
     * 日期转换成中文日期
     */
    public static String formatChineseDate(String repayDate) {
        // Reads fixed character positions of a yyyy-MM-dd shaped string: 10 or more characters
        // give yyyy年MM月dd日, and 7 to 9 characters give yyyy年MM月. Blank or shorter input returns
        // "".
        if (!StringUtil.isBlank(repayDate) && repayDate.length() >= 10) {
            return repayDate.substring(0, 4) + "年" + repayDate.substring(5, 7) + "月" + repayDate.substring(8, 10)
                    + "日";
        } else if (!StringUtil.isBlank(repayDate) && repayDate.length() >= 7) {
            return repayDate.substring(0, 4) + "年" + repayDate.substring(5, 7) + "月";
        }
        return "";
    }
}
