/* Stand-in for the mobile SDK's picture-list API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.piclist;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.piclist.model.PicListRequestPara;
import com.xuetalk.mopen.piclist.model.PicListResponseResult;

public final class PicListManager {
    private static final PicListManager INSTANCE = new PicListManager();

    private PicListManager() {
    }

    public static PicListManager getInstance() {
        return INSTANCE;
    }

    /** A course's pictures (possibly none); an unknown course fails. */
    public void getPicList(final PicListRequestPara para, OnDataResultListener<PicListResponseResult> listener) {
        MOpenStore.answer(listener, PicListResponseResult.class, "获取图片成功",
                () -> MOpenStore.get().pictures(para.getCourseid(), para.isVideo()));
    }
}
