/* Stand-in for the mobile SDK's sign-in (the sign-in service is not rebuilt): signed in as the user the
 * system property mopen.login or the data file's "login" entry names (stubs/data/mopen.json); none named: signed out. */
package com.xuetalk.mopen.newlogin;

import android.content.Context;

import com.xuetalk.mopen.JsonBeans;
import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.userinfo.model.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return MOpenStore.get().isLogin();
    }

    /** The signed-in user's uid, or null when signed out. */
    public String getUserId(Context context) {
        return MOpenStore.get().getLoginUid();
    }

    /** The signed-in user's details, or null when signed out. */
    public UserInfoBean getmCurrentUserInfo() {
        try {
            JSONObject user = MOpenStore.get().loginUser();
            return user == null ? null : JsonBeans.fromJson(user, UserInfoBean.class);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
