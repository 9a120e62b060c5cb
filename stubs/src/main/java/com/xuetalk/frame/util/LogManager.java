/* Stand-in for the maker's utility library: debug logging, on when the system property mopen.log is "true". */
package com.xuetalk.frame.util;

import android.util.Log;

public final class LogManager {
    private static final String TAG = "xuetalk";

    private LogManager() {
    }

    public static boolean isOpen() {
        return Boolean.getBoolean("mopen.log");
    }

    public static void i(String msg) {
        if (isOpen()) {
            Log.i(TAG, msg);
        }
    }
}
