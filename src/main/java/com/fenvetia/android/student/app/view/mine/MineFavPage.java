/*
 * Lists the student's favourite class courses and lets each row remove its course from favourites.
 * initView binds the list and loads page 1 once. The returned list is kept in the list field and
 * handed to the adapter. Tapping a row's action text sends the opposite favourite state through
 * CollectionManager. On success the course is removed from the kept list, and the adapter is
 * cleared and refilled from that list. Tapping elsewhere on a row opens another page with that
 * course as its tag.
 */
package com.fenvetia.android.student.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.adapter.MainCourseAdapter;
import com.fenvetia.android.tools.ToastUtils;
import com.xuetalk.mopen.attention.AttentionManager;
import com.xuetalk.mopen.attention.model.CollectionListResponseResult;
import com.xuetalk.mopen.collection.CollectionManager;
import com.xuetalk.mopen.collection.model.CollectionResponseResult;
import com.xuetalk.mopen.course.model.ClassCourseInfoBean;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.newlogin.LoginManager;

import java.util.ArrayList;

public class MineFavPage extends BasePage implements View.OnClickListener {

    private Context mContext;
    private ActivityInterface mAif;
    private ListView lvContent; // 班课课表
    private MainCourseAdapter mAdapter;
    /**
     * Last loaded result list; the unfavourite callback removes from it and rebuilds the adapter
     * from it, so loadData must have filled it first.
     */
    private ArrayList<ClassCourseInfoBean>list;

    public MineFavPage(Context context, View rootview, ActivityInterface aif) {
        super(context, rootview, aif);
        mContext = context;
        mAif = aif;
        initView(rootview);
    }

    private void initView(View rootview) {
        CustomTitle title = (CustomTitle) rootview.findViewById(R.id.commonTitle);
        title.setTitleTxt("我的收藏");

        lvContent = (ListView) rootview.findViewById(R.id.commonListView);
        lvContent.setOnItemClickListener(mOnItemClickCourseListener);
        mAdapter = new MainCourseAdapter(mContext, lvContent, null);
        // 设置列表绑定
        lvContent.setAdapter(mAdapter);

        // Clicks on a row's tv_course_school_action text go to the favourites listener rather than
        // the whole-row listener.
        mAdapter.setOnItemViewClickListener(R.id.tv_course_school_action, mOnItemClickFavoritesListener);

        loadData();
    }

    /**
     * Page number sent with the request; nothing here changes it, so only page 1 is loaded.
     */
    private int currPage = 1;

    private void loadData() {
        AttentionManager.getInstance().collectionList(currPage, new OnDataResultListener<CollectionListResponseResult>() {

            @Override
            public void onSuccess(String msg) {
                showSuccessTip(msg);
            }

            @Override
            public void onFailure(String msg) {
                showErrorView(msg);
            }

            @Override
            public void onDataResult(CollectionListResponseResult data) {
                // Kept so that a later unfavourite has a list to remove the course from.
                list = data.getAlllist();
                mAdapter.notifyDataSetChanged(data.getAlllist());
            }
        });
    }

    private FrameAdapter.OnItemViewClickListener mOnItemClickFavoritesListener = new FrameAdapter.OnItemViewClickListener() {

        @Override
        public void onItemClick(FrameAdapter parent, View parentView, View view,
                                int position, long id) {
            // Skips null rows and rows that are not ClassCourseInfoBean, which guards the cast in
            // collectClassCourse.
            if (parent.getItem(position) == null || !(parent.getItem(position) instanceof ClassCourseInfoBean)) {
                return;
            }
            collectClassCourse(parent, position, view);
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickCourseListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The same check guards the cast below before the course is used as the tag.
            if (parent.getItemAtPosition(position) == null || !(parent.getItemAtPosition(position) instanceof ClassCourseInfoBean)) {
                return;
            }

            FilterObj filterObj = new FilterObj();
            ClassCourseInfoBean classInfo = (ClassCourseInfoBean) parent.getItemAtPosition(position);
            filterObj.setTag(classInfo);

            // Opens page 36867 with the course as the FilterObj tag and this page's position as
            // the source.
            mAif.showPage(getMyViewPosition(), 36867, filterObj);
        }
    };

    /**
     * 切换班课的收藏状态
     */
    private void collectClassCourse(FrameAdapter parent, int position,
                                      View view) {
        // A user who is not logged in only gets a toast, and no request is sent.
        if (!LoginManager.getInstance().isLogin()) {
            ToastUtils.showShort(mContext, "您还没有登录，不能收藏班课");
        } else {
            TextView txtFav = (TextView) view; // 点击【取消收藏】
            // The action text's selected state stands for favourited, so the request asks for the
            // opposite of that state.
            final boolean attention = !txtFav.isSelected(); // 若已选中则取消，若未选中则收藏
            final ClassCourseInfoBean classCourseInfo = (ClassCourseInfoBean) parent.getItem(position);

            // The course is identified by both its uid and its course id in the request.
            CollectionManager.getInstance().collection(classCourseInfo.getUid(), classCourseInfo.getCourseid(),
                    attention, new OnDataResultListener<CollectionResponseResult>() {

                        @Override
                        public void onDataResult(CollectionResponseResult data) {
                        }

                        @Override
                        public void onSuccess(String msg) {
                            showSuccessTip(msg);

                            // 将该课程从列表之中刷新掉
                            list.remove(classCourseInfo);
                            // Clearing first and then passing the shortened list rebuilds the rows
                            // from list alone.
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged(list);
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure the list and the text's selected state stay as they were.
                            showErrorView(msg);
                        }
                    });
        }
    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    @Override
    public int getMyViewPosition() {
        return 36886;
    }

    /**
     * Back returns to the previous page and is reported as handled; other keys go on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        goBack();
        return true;
    }

    /**
     * No view click is handled here; rows use the two listener fields above.
     */
    @Override
    public void onClick(View v) {
    }

}
