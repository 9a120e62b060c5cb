/* Stand-in for the mobile SDK's ad config: an entry of "ads" in stubs/data/mopen.json. */
package com.xuetalk.mopen.startpic.model;

import com.xuetalk.mopen.MOpenManager;

/** An ad: a picture and what a click opens (link_type "3": the web page in link_content). */
public class AdConfigBean {
    private String title;
    private String picurl;
    private String link_type;
    private String link_content;

    public void setTitle(String title) {
        this.title = title;
    }

    /** Full URL of the picture. */
    public String getPicurl() {
        return MOpenManager.getFullImageUrl(picurl);
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_content() {
        return link_content;
    }

    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }
}
