/* Stand-in for the mobile SDK's identity-check API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.checkinfo;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.checkinfo.model.CheckInfoBean;
import com.xuetalk.mopen.checkinfo.model.CheckInfoResponseResult;
import com.xuetalk.mopen.checkinfo.model.ModifyCheckInfoRequestPara;
import com.xuetalk.mopen.listener.OnDataResultListener;

public final class CheckInfoManager {
    private static final CheckInfoManager INSTANCE = new CheckInfoManager();

    private CheckInfoManager() {
    }

    public static CheckInfoManager getInstance() {
        return INSTANCE;
    }

    /** Submits the check info; it is stored as in verification (is_check 0, "认证中"). Needs sign-in and a real name. */
    public void modifyCheckInfo(final ModifyCheckInfoRequestPara para,
                                OnDataResultListener<CheckInfoResponseResult> listener) {
        MOpenStore.answer(listener, CheckInfoResponseResult.class, "提交成功",
                () -> MOpenStore.get().submitCheckInfo(para.getInfo()));
    }

    /** The signed-in user's check info and state. */
    public void getCheckInfo(OnDataResultListener<CheckInfoBean> listener) {
        MOpenStore.answer(listener, CheckInfoBean.class, "获取认证信息成功", () -> MOpenStore.get().checkInfo());
    }

    /** The current check text, e.g. "未认证" or "认证中"; never null. */
    public String getCheckState() {
        return MOpenStore.get().getCheckState();
    }

    public void setCheckState(String state) {
        MOpenStore.get().setCheckState(state);
    }
}
