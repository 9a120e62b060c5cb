/* Stand-in for the mobile SDK's activity search answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.activity.model;

import java.util.List;

public class ActivityResponseResult {
    private List<ActivityBean> eventlist;
    private int page;
    private int pagecount;

    public List<ActivityBean> getEventlist() {
        return eventlist;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
