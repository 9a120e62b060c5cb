/*
 * Reads the teacher-type flag from the app's private preferences file named by PREFS_NAME.
 */
package com.fenvetia.android.tools;

import android.content.Context;

/**
 * Settings stored in the app's shared preferences.
 */
public class SettingUtil {

    private static final String PREFS_NAME = "setting";

    /**
     * Any writer of this flag must use the same key and file for getPrivateTeacher to see it.
     */
    private static final String KEY_PRIVATE_TEACHER = "private_teacher";

    /** True for a private (individual) teacher, false for an agency; false until stored. */
    public static boolean getPrivateTeacher(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_PRIVATE_TEACHER, false);
    }
}
