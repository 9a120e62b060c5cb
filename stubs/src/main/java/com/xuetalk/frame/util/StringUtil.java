/* Stand-in for the maker's utility library: string checks. */
package com.xuetalk.frame.util;

public final class StringUtil {

    private StringUtil() {
    }

    /** True for null, "" and whitespace-only strings. */
    public static boolean isNullOrEmptyOrSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
