/* Stand-in for the mobile SDK's find API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.find;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.find.model.FindResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;

public final class FindManager {
    private static final FindManager INSTANCE = new FindManager();

    private FindManager() {
    }

    public static FindManager getInstance() {
        return INSTANCE;
    }

    /** Every find item. */
    public void findList(OnDataResultListener<FindResponseResult> listener) {
        MOpenStore.answer(listener, FindResponseResult.class, "获取发现列表成功", () -> MOpenStore.get().finds());
    }
}
