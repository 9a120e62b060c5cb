/* Stand-in for the mobile SDK's activity (event): an entry of "activities" in stubs/data/mopen.json. */
package com.xuetalk.mopen.activity.model;

import com.xuetalk.mopen.MOpenManager;

import java.io.Serializable;

/** An event. Times are epoch-second strings. */
public class ActivityBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String pic;
    private String address;
    private String start_time;
    private String create_time;

    public String getName() {
        return name;
    }

    /** Full URL of the picture. */
    public String getPic() {
        return MOpenManager.getFullImageUrl(pic);
    }

    public String getAddress() {
        return address;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCreate_time() {
        return create_time;
    }
}
