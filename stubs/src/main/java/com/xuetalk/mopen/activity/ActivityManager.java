/* Stand-in for the mobile SDK's activity (event) API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.activity;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.activity.model.ActivityRequestPara;
import com.xuetalk.mopen.activity.model.ActivityResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;

public final class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /** A page of activities whose name, address or content holds the keywords. */
    public void getActivityList(final ActivityRequestPara para, OnDataResultListener<ActivityResponseResult> listener) {
        MOpenStore.answer(listener, ActivityResponseResult.class, "获取活动列表成功",
                () -> MOpenStore.get().activities(para.getKeywords(), para.getPage(), para.getPagesize()));
    }
}
