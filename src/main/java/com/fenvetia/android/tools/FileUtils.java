package com.fenvetia.android.tools;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the external storage.
 */
public class FileUtils {

    /** Folder of the cached start-ad picture; the picture's file name is the MD5 of its URL. */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "student" + File.separator + "startpic";
}
