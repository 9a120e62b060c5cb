/* Stand-in for the mobile SDK's favourites API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.collection;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.collection.model.CollectionResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;

public final class CollectionManager {
    private static final CollectionManager INSTANCE = new CollectionManager();

    private CollectionManager() {
    }

    public static CollectionManager getInstance() {
        return INSTANCE;
    }

    /** Adds (collect true) or removes a favourite class course of publisher uid. Needs sign-in. */
    public void collection(String uid, final String courseid, final boolean collect,
                           OnDataResultListener<CollectionResponseResult> listener) {
        MOpenStore.answer(listener, CollectionResponseResult.class, collect ? "收藏成功" : "已取消收藏",
                () -> MOpenStore.get().favourite(courseid, collect));
    }
}
