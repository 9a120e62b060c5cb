/* Stand-in for the mobile SDK's user API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.userinfo;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.userinfo.model.CommentListResponseResult;
import com.xuetalk.mopen.userinfo.model.UserInfoRequestPara;
import com.xuetalk.mopen.userinfo.model.UserInfoResponseResult;

public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /** A user's details by uid (or teacherid); an unknown id fails. */
    public void getUserInfo(final UserInfoRequestPara para, OnDataResultListener<UserInfoResponseResult> listener) {
        MOpenStore.answer(listener, UserInfoResponseResult.class, "获取用户信息成功",
                () -> MOpenStore.get().userInfo(para.getUid()));
    }

    /** The reviews of a user; an unknown uid fails. */
    public void getCommentList(final String uid, OnDataResultListener<CommentListResponseResult> listener) {
        MOpenStore.answer(listener, CommentListResponseResult.class, "获取评价成功",
                () -> MOpenStore.get().comments(uid));
    }
}
