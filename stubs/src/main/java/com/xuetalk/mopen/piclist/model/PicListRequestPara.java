/* Stand-in for the mobile SDK's picture-list request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.piclist.model;

public class PicListRequestPara {
    private final boolean video;
    private final String courseid;

    /** @param video true for a course's videos (the stand-in has none), false for its pictures */
    public PicListRequestPara(boolean video, String courseid) {
        this.video = video;
        this.courseid = courseid;
    }

    public boolean isVideo() {
        return video;
    }

    public String getCourseid() {
        return courseid;
    }
}
