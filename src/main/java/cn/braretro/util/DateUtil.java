package cn.braretro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Formats a timestamp in milliseconds as yyyy-MM-dd
     */
    public static String formatDate(long timstamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(timstamp));
    }
}
