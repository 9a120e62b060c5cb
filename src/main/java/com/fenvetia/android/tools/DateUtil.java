/*
 * Turns epoch-second strings into display texts. Both public methods and ViewTools choose a
 * pattern and pass it to formatSeconds, which converts the seconds to milliseconds and formats
 * them in the JVM's default time zone.
 */
package com.fenvetia.android.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times, which are epoch seconds as strings (e.g. "1400000000").
 * An empty value gives "".
 */
public class DateUtil {

    /** Date only, e.g. "2014-05-13". */
    public static String getMidFormatDateBySeconds(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    /** Date and time, e.g. "2014-05-13 16:53". */
    public static String getFormatDateBySeconds(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Package-private so ViewTools can pass its own patterns.
     */
    static String formatSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // trim allows surrounding spaces; text that isn't a whole number throws
        // NumberFormatException. For example "1400000000" becomes 1400000000000 ms.
        Date date = new Date(Long.parseLong(seconds.trim()) * 1000L);
        // The locale fixes the digits, and the zone is the default, which is why CourseDetailTest
        // pins it to Asia/Shanghai.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
