/*
 * Holds a global debug flag and writes info lines to logcat under one tag.
 */
package com.fenvetia.android.tools;

import android.util.Log;

/**
 * Debug logging switch and output.
 */
public class LogManager {

    private static final String TAG = "student";

    /** Callers check this before building costly log text. */
    public static boolean bDebug = false;

    /**
     * Writes every time it is called; bDebug is not read here.
     */
    public static void i(String message) {
        Log.i(TAG, message);
    }
}
