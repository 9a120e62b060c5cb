/* Stand-in for the mobile SDK's user-details request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.userinfo.model;

public class UserInfoRequestPara {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
