/* Stand-in for the mobile SDK's user-details answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.userinfo.model;

public class UserInfoResponseResult {
    private UserInfoBean userinfo;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }
}
