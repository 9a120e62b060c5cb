/* Stand-in for the mobile SDK's entry point: loads the local data file (stubs/data/mopen.json) that the in-process stand-in server answers from. */
package com.xuetalk.mopen;

import android.content.Context;

public final class MOpenManager {

    /** The server address pictures are relative to: system property mopen.base_url, else loopback. Ends with "/". */
    public static String BASE_URL = baseUrl();

    private MOpenManager() {
    }

    /** (Re)loads the data file and the sign-in; every change made since the last load is dropped. */
    public static void init(Context context) {
        MOpenStore.load();
    }

    /** A url containing "http" is returned as is, a blank one too; any other is prefixed with BASE_URL. */
    public static String getFullImageUrl(String url) {
        if (url == null || url.trim().isEmpty() || url.contains("http")) {
            return url;
        }
        return BASE_URL + url;
    }

    private static String baseUrl() {
        String url = System.getProperty("mopen.base_url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
