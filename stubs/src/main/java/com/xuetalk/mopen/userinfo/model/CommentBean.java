/* Stand-in for the mobile SDK's review item: one entry of a user's "comments" in stubs/data/mopen.json. */
package com.xuetalk.mopen.userinfo.model;

/** A student's review of a teacher or agent. */
public class CommentBean {
    private String name;
    private String content;
    /** Rating, e.g. "4.5". */
    private String point;
    /** Epoch seconds. */
    private String create_time;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPoint() {
        return point;
    }

    public String getCreate_time() {
        return create_time;
    }
}
