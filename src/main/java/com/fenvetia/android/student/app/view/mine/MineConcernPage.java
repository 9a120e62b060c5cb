/*
 * Shows the student's followed teachers as a paged list and lets each row unfollow its teacher.
 * The constructor builds the views and requests page 1; the adapter's more control asks for the
 * next page. Each page result is first passed to AttentionManager, then wrapped with its load-more
 * and last-page flags and handed to the adapter. Tapping a row's follow icon sends the opposite
 * follow state and, on success, removes that teacher from the list. Tapping elsewhere on a row
 * opens another page with the row item as its tag.
 */
package com.fenvetia.android.student.app.view.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.constant.TeacherItemViewType;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.adapter.MainTeacherAdapter;
import com.fenvetia.android.tools.ToastUtils;
import com.xuetalk.mopen.attention.AttentionManager;
import com.xuetalk.mopen.attention.model.AttentionListResponseResult;
import com.xuetalk.mopen.attention.model.AttentionResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.newlogin.LoginManager;
import com.xuetalk.mopen.teacher.model.TeacherBean;

public class MineConcernPage extends BasePage {

    private Context mContext;
    private ActivityInterface mAif;
    private ListView lvContent; // 老师列表
    private MainTeacherAdapter mAdapter; // 老师列表

    public MineConcernPage(Context context, View rootview, ActivityInterface aif) {
        super(context, rootview, aif);
        mContext = context;
        mAif = aif;
        // initView runs after mContext and mAif are set because it builds the adapter with
        // mContext and starts the first load.
        initView(rootview);
    }

    private void initView(View rootview) {
        CustomTitle title = (CustomTitle) rootview.findViewById(R.id.commonTitle);
        title.setTitleTxt("我的关注");

        lvContent = (ListView) rootview.findViewById(R.id.commonListView);
        Drawable divder = new ColorDrawable(Color.TRANSPARENT);
        lvContent.setDivider(divder);
        // A transparent 20-pixel divider leaves a gap between teacher rows instead of drawing a
        // line.
        lvContent.setDividerHeight(20);
        lvContent.setOnItemClickListener(mOnItemClickListener);
        // No list is given here; rows arrive later from loadData through notifyDataSetChanged with
        // a FrameAdapterBean.
        mAdapter = new MainTeacherAdapter(mContext, lvContent, null, TeacherItemViewType.ATTENTION_TEACHER);
        mAdapter.setOnMoreClickListener(moreListener);
        // Clicks on the ivAttention view inside a row go to attentionClickListener, separately
        // from the whole-row click set above.
        mAdapter.setOnItemViewClickListener(R.id.ivAttention, attentionClickListener); // 关注老师
        // 列表绑定
        lvContent.setAdapter(mAdapter);

        // false marks a first load: currPage stays at 1 and the result is not flagged as
        // load-more.
        loadData(false);
    }

    private View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter's more control calls this to request the page after currPage.
            loadData(true);
        }
    };

    /**
     * One-based number of the last page requested; a load-more request moves it forward before the
     * call and a failed load-more moves it back.
     */
    private int currPage = 1;

    private void loadData(final boolean loadMore) {
        // No request is sent while the adapter reports a load-more in progress, so a repeated tap
        // does not move currPage forward twice.
        if (!mAdapter.isLoadingMore()) {
            if (loadMore) {
                // Moved forward before the call so the request asks for the next page; after page
                // 1 this requests page 2.
                currPage++;
            }

            // 读取关注的老师列表
            AttentionManager.getInstance().attentionList(currPage, new OnDataResultListener<AttentionListResponseResult>() {
                @Override
                public void onDataResult(final AttentionListResponseResult data) {
                    // 关注状态更新
                    AttentionManager.getInstance().updateAttentionStatus(data.getAlllist());

                    FrameAdapterBean bean = new FrameAdapterBean();
                    bean.setList(data.getAlllist());
                    bean.setLoadMore(loadMore);
                    // 判断是否是最后一页
                    bean.setEndPage(data.getPage() == data.getPagecount());
                    mAdapter.notifyDataSetChanged(bean);
                }

                @Override
                public void onSuccess(String msg) {
                    showSuccessTip(msg);
                }

                @Override
                public void onFailure(String msg) {
                    showErrorView(msg);
                    mAdapter.onFailure();
                    if (loadMore) {
                        // Undoes the earlier step so a retry asks for the same page: a failed
                        // request for page 2 puts currPage back to 1, and the next load-more asks
                        // for page 2 again.
                        currPage--;
                    }
                }
            });

        }
    }

    private FrameAdapter.OnItemViewClickListener attentionClickListener = new FrameAdapter.OnItemViewClickListener() {

        @Override
        public void onItemClick(FrameAdapter parent, View parentView, final View view,
                                final int position, long id) {
            // A user who is not logged in only gets a toast, and no request is sent.
            if (!LoginManager.getInstance().isLogin()) {
                ToastUtils.showShort(mContext, "您还没有登录，不能关注老师");
            } else {
                // The icon's selected state stands for followed, so the request asks for the
                // opposite of what the icon shows.
                final boolean attention = !view.isSelected();
                final TeacherBean teacher = (TeacherBean) parent.getItem(position);
                // 优先用 Uid 做关注接口，为空时用 Teacherid
                String uid = teacher.getUid();
                // Falls back to the teacher id when uid is null or empty.
                if (TextUtils.isEmpty(uid)) {
                    uid = teacher.getTeacherid();
                }
                // uid is reassigned above, so a final copy is needed for the anonymous callback to
                // use it.
                final String teacherUid = uid;

                // 点击关注
                AttentionManager.getInstance().attention(teacherUid, attention,
                        new OnDataResultListener<AttentionResponseResult>() {

                            @Override
                            public void onSuccess(String msg) {
                                // 更新选择
                                view.setSelected(attention); // 设置关注状态
                                // Keeps the manager's record in step with the icon that was just
                                // changed.
                                AttentionManager.getInstance().updateUserAttentionStatus(attention, teacherUid);

                                // 将老师从列表中移除
                                mAdapter.removeItem(teacher);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String msg) {
                            }

                            @Override
                            public void onDataResult(
                                    AttentionResponseResult data) {
                            }
                        });
            }
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            FilterObj filterObj = new FilterObj();
            // The clicked row's item travels as the FilterObj tag to page 36866, with this page's
            // position given as the source.
            filterObj.setTag(parent.getItemAtPosition(position));
            mAif.showPage(getMyViewPosition(), 36866, filterObj);
        }
    };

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

}
