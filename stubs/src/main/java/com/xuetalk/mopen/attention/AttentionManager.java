/* Stand-in for the mobile SDK's follow API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.attention;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.attention.model.AttentionListResponseResult;
import com.xuetalk.mopen.attention.model.AttentionResponseResult;
import com.xuetalk.mopen.attention.model.CollectionListResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.teacher.model.TeacherBean;

import java.util.List;

public final class AttentionManager {
    private static final AttentionManager INSTANCE = new AttentionManager();

    private AttentionManager() {
    }

    public static AttentionManager getInstance() {
        return INSTANCE;
    }

    /** Follows (attention true) or unfollows a teacher or agent by uid (or teacherid). Needs sign-in. */
    public void attention(final String uid, final boolean attention,
                          OnDataResultListener<AttentionResponseResult> listener) {
        MOpenStore.answer(listener, AttentionResponseResult.class, attention ? "关注成功" : "已取消关注",
                () -> MOpenStore.get().follow(uid, attention));
    }

    /** Records the follow state the client now shows for uid (or teacherid). */
    public void updateUserAttentionStatus(boolean attention, String uid) {
        MOpenStore.get().setAttention(uid, attention);
    }

    /** Whether uid (or teacherid) is followed, as the client last learnt it. */
    public boolean isAttention(String uid) {
        return MOpenStore.get().isAttention(uid);
    }

    /** Takes the follow flags the server sent with a list, so rows show them. */
    public void updateAttentionStatus(List<TeacherBean> list) {
        for (TeacherBean bean : list) {
            String id = bean.getUid() == null || bean.getUid().isEmpty() ? bean.getTeacherid() : bean.getUid();
            MOpenStore.get().setAttention(id, bean.getIs_attention());
        }
    }

    /** A page (from 1) of the followed teachers and agents, latest first. Needs sign-in. */
    public void attentionList(final int page, OnDataResultListener<AttentionListResponseResult> listener) {
        MOpenStore.answer(listener, AttentionListResponseResult.class, "获取关注列表成功",
                () -> MOpenStore.get().followList(page));
    }

    /** A page (from 1) of the favourite class courses, latest first. Needs sign-in. */
    public void collectionList(final int page, OnDataResultListener<CollectionListResponseResult> listener) {
        MOpenStore.answer(listener, CollectionListResponseResult.class, "获取收藏列表成功",
                () -> MOpenStore.get().favouriteList(page));
    }
}
