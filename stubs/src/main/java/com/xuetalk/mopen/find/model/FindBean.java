/* Stand-in for the mobile SDK's find item: an entry of "finds" in stubs/data/mopen.json. */
package com.xuetalk.mopen.find.model;

import com.xuetalk.mopen.MOpenManager;
import com.xuetalk.mopen.constant.Resource;

/** A find-tab entry: a name, what it leads to, a picture and how many items it holds. */
public class FindBean {
    private String name;
    private Resource resource;
    private String path;
    private int count;

    public String getName() {
        return name;
    }

    public Resource getResource() {
        return resource;
    }

    /** Full URL of the picture. */
    public String getPath() {
        return MOpenManager.getFullImageUrl(path);
    }

    public int getCount() {
        return count;
    }
}
