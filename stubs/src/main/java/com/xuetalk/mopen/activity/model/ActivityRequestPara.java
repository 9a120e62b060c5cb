/* Stand-in for the mobile SDK's activity search request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.activity.model;

import com.xuetalk.mopen.MOpenStore;

public class ActivityRequestPara {
    private String keywords = "";
    private int page = 1;
    private int pagesize = MOpenStore.PAGE_SIZE;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }
}
