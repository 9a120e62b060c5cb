/* Stand-in for the mobile SDK's picture item: one entry of a course's "pictures" in stubs/data/mopen.json. */
package com.xuetalk.mopen.piclist.model;

import com.xuetalk.mopen.MOpenManager;

/** A picture: an uploaded path on the server, or an outside url. */
public class PicItemBean {
    private String path;
    private String url;

    /** Full URL of the uploaded picture, or "" when there is none. */
    public String getPath() {
        return MOpenManager.getFullImageUrl(path == null ? "" : path);
    }

    public String getUrl() {
        return url;
    }
}
