/*
 * Shows a user's overall score and their reviews on one page of a view pager. The score comes
 * straight from the UserInfoBean. The reviews are requested by the user's uid on the first showing
 * only and handed to CommentAdapter. Once they arrive, PageHeights stretches the list to hold all
 * its rows and refits the pager. Without that, the list in the scroll view would show one row.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.view.mine.adapter.CommentAdapter;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.userinfo.UserInfoManager;
import com.xuetalk.mopen.userinfo.model.CommentListResponseResult;
import com.xuetalk.mopen.userinfo.model.UserInfoBean;

/**
 * Reviews page of a teacher's (or institution's) page: the overall score and the reviews, loaded
 * the first time the page is shown.
 */
public class TeacherRemarkFragment extends FrameViewController {

    private UserInfoBean mUserInfo;
    private ViewPager mViewPager;
    private int mPageIndex;
    private ListView mListView;
    private CommentAdapter mAdapter;

    /**
     * Only this factory sets the bean, the pager and the page index; requestCommentList reads the
     * uid from the bean.
     */
    public static TeacherRemarkFragment getInstance(UserInfoBean bean, ViewPager viewPager, int pageIndex) {
        TeacherRemarkFragment fragment = new TeacherRemarkFragment();
        fragment.mUserInfo = bean;
        fragment.mViewPager = viewPager;
        fragment.mPageIndex = pageIndex;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        return inflater.inflate(R.layout.view_fragment_remark, container, false);
    }

    @Override
    protected void onInitViews(View view, FrameMessage message) {
        ((TextView) view.findViewById(R.id.txtTotalRating)).setText(
                String.format("综合评分：%s分", mUserInfo.getPoint()));
        mAdapter = new CommentAdapter(getActivity());
        mListView = (ListView) view.findViewById(R.id.lv_comment_list);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onShowView(boolean isFirst) {
        super.onShowView(isFirst);
        if (isFirst) {
            // One request per fragment: later showings keep the reviews already loaded.
            requestCommentList();
        }
    }

    private void requestCommentList() {
        // The whole review list comes in one answer, with no paging and no "more" row, unlike the
        // class course page.
        UserInfoManager.getInstance().getCommentList(mUserInfo.getUid(),
                new OnDataResultListener<CommentListResponseResult>() {
                    @Override
                    public void onDataResult(CommentListResponseResult data) {
                        mAdapter.notifyDataSetChanged(data.getCommentlist());
                        // Measuring comes after the adapter gets the list, so the height counts
                        // the new rows.
                        PageHeights.fitList(mListView, mViewPager, mPageIndex);
                    }

                    @Override
                    public void onSuccess(String msg) {
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Only the error view is shown; the adapter is left as it was.
                        showErrorView(msg);
                    }
                });
    }
}
