/* Stand-in for the maker's utility library: date texts. */
package com.xuetalk.frame.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    /** The day in Chinese, e.g. "2014年5月13日". */
    public static String toChineseDateString(Date date) {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
    }
}
