/* Stand-in for the mobile SDK's supported city: an entry of "cities" in stubs/data/mopen.json. */
package com.xuetalk.mopen.basedata.model;

public class CityBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
