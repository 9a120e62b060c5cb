/*
 * Shows a paged list of teachers or agents with an optional filter header and a follow button on
 * each row. The factory methods put the list position, view type, title and header picture URL
 * into the arguments. onFindViews reads the type and builds the header, adapter and click
 * handlers. onInitViews shows the header picture and makes the first request once. Every request
 * goes through the shared para object. Its role is set once, loadData rewrites its filters before
 * asking for page 1, and the adapter's more button asks for the next page with the same filters.
 */
package com.fenvetia.android.student.app.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.constant.FilterType;
import com.fenvetia.android.app.constant.TeacherItemViewType;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.adapter.MainTeacherAdapter;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.Tools;
import com.fenvetia.android.tools.ViewTools;
import com.xuetalk.frame.util.ListViewUtil;
import com.xuetalk.mopen.attention.AttentionManager;
import com.xuetalk.mopen.attention.model.AttentionResponseResult;
import com.xuetalk.mopen.constant.Role;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.newlogin.LoginManager;
import com.xuetalk.mopen.teacher.TeacherManager;
import com.xuetalk.mopen.teacher.model.TeacherBean;
import com.xuetalk.mopen.teacher.model.TeacherListRequestPara;
import com.xuetalk.mopen.teacher.model.TeacherListResponseResult;

import java.util.HashMap;

public class MainTeacherAgentFragment extends FrameViewController {
    private ActivityInterface mAif;
    private ListView mListView;
    private MainTeacherAdapter mAdapter;
    /**
     * Overwritten from the arguments in onFindViews and onInitViews. It decides the header layout,
     * the filter tag and which branch loadData takes.
     */
    private TeacherItemViewType mViewType = TeacherItemViewType.ONE_COURSE;
    private int mViewPosition;//view位置
    private ImageView ivHeadImg;
    /**
     * Only addHeadView reads this flag, so setHaveHeader must be called before onFindViews runs to
     * have any effect.
     */
    private boolean mIsHaveHeader = true;
    public void setHaveHeader(boolean isHaveHeader){
        mIsHaveHeader = isHaveHeader;
    }
    public boolean isHaveHeader(){
        return mIsHaveHeader;
    }

    /**
     * Stores only view_position. With no title, onInitViews passes an empty name, so firstLoadData
     * picks the agent role.
     */
    public static MainTeacherAgentFragment getInstance(int currViewPosition) {
        MainTeacherAgentFragment fragment = new MainTeacherAgentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("view_position", currViewPosition);
        fragment.setArguments(bundle);

        return fragment;
    }


    public static MainTeacherAgentFragment createInstance(int currViewPosition)
    {
        MainTeacherAgentFragment fragment = new MainTeacherAgentFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("view_position", currViewPosition);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A title of "老师" makes firstLoadData request teachers, and any other title requests agents.
     * picUrl is shown in the header image.
     */
    public static MainTeacherAgentFragment createInstance(int currViewPosition,String name,TeacherItemViewType viewType, String picUrl)
    {
        MainTeacherAgentFragment fragment = new MainTeacherAgentFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("view_position", currViewPosition);
        bundle.putSerializable("view_type", viewType);
        bundle.putString("title", name);
        bundle.putString("picUrl", picUrl);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActivityInterface) {
            mAif = (ActivityInterface) activity;
        }
    }

    /**
     * Registered for R.id.ivAttention in each row. It sends the opposite of the button's current
     * selected state, so a selected button sends an unfollow request.
     */
    private FrameAdapter.OnItemViewClickListener attentionClickListener=new FrameAdapter.OnItemViewClickListener() {
        @Override
        public void onItemClick(FrameAdapter parent, View parentView, View view, int position, long id) {
            if(!LoginManager.getInstance().isLogin()) {
                ToastUtils.showShort(getActivity(),"您还没有登录，不能关注老师");
                return;
            }
            final boolean attention= !view.isSelected();//即将点击之后的状态
            TeacherBean item=(TeacherBean) parent.getItem(position);
            String teacherUid=item.getUid();
            // The teacher id stands in only when uid is null or empty.
            if(TextUtils.isEmpty(teacherUid)){
                teacherUid= item.getTeacherid();//uid为空时用teacherId代替
            }
            final String uid=teacherUid;
            AttentionManager.getInstance().attention(uid,attention, new OnDataResultListener<AttentionResponseResult>() {
                @Override
                public void onDataResult(AttentionResponseResult data) {

                }

                @Override
                public void onSuccess(String msg) {
                    // The button state, the AttentionManager cache and the redraw change only on
                    // success, so a failed request leaves the button as it was.
                    view.setSelected(attention);
                    AttentionManager.getInstance().updateUserAttentionStatus(attention,uid);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    };
    private void addHeadView() {
        if(isHaveHeader()) {
            View head = makeHeaderView();
            if (head != null) {
                bindHeaderView(head);
                // Passing false makes the header unselectable as a list item, so its own click
                // listener opens the filter page instead of the row handler.
                mListView.addHeaderView(head, null, false);
            }
        }
    }

    private void bindHeaderView(View head) {
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterObj filterObj = new FilterObj();
                // Only TEACHER gets the teacher filter. AGENT and ONE_COURSE both get the agent
                // filter.
                filterObj.setTag(mViewType==TeacherItemViewType.TEACHER?FilterType.TEACHER:FilterType.AGENT);
                // 打开筛选页
                mAif.showPage(mViewPosition, 4097, filterObj);
            }
        });
    }

    /**
     * Assigned only in makeHeaderView and written by loadData.
     */
    private TextView txtCourseOrUserType,  txtSex, txtGrade, txtSort;

    /**
     * The header is inflated with no parent. The banner pager and info block are hidden, and the
     * picture is shown sized by the 16:9 helper.
     */
    private View makeHeaderView() {
        View head = getActivity().getLayoutInflater().inflate(R.layout.view_main_teacher_head, null);
        txtCourseOrUserType = (TextView) head.findViewById(R.id.tv_head_kemu);
        txtSex = (TextView) head.findViewById(R.id.tv_head_sex);
        txtGrade = (TextView) head.findViewById(R.id.tv_head_grade);
        txtSort = (TextView) head.findViewById(R.id.tv_head_sort);
        ivHeadImg = (ImageView) head.findViewById(R.id.ivHeadImg);
        ivHeadImg.setVisibility(View.VISIBLE);
        ViewTools.resizeSlideImageSize16_9(ivHeadImg);
        head.findViewById(R.id.bannerPager).setVisibility(View.GONE);
        head.findViewById(R.id.item_viewpager_info_parent_id).setVisibility(View.GONE);
        // Agents have no first filter row, and the type label is renamed to category.
        if (mViewType == TeacherItemViewType.AGENT)
        {
            head.findViewById(R.id.llRow1).setVisibility(View.GONE);
            ((TextView)head.findViewById(R.id.txtType)).setText("类别：");
        }
        return head;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        return inflater.inflate(R.layout.view_fragment_listview, null);
    }

    @Override
    protected void onFindViews(View view, FrameMessage message) {
        mListView = (ListView) view.findViewById(R.id.lv_more_resource);
        ListViewUtil.setDefaultSetting(mListView,false);
        mListView.setDividerHeight(12);
        // Read before addHeadView and the adapter are built, so both use the type from the
        // arguments rather than the field default.
        mViewType = (TeacherItemViewType)getArguments().getSerializable("view_type");
        addHeadView();
        mViewPosition = getArguments().getInt("view_position");
        mAdapter = new MainTeacherAdapter(getActivity(), mListView, null, mViewType);
        mAdapter.setOnMoreClickListener(mOnMoreClickListener);
        mAdapter.setOnItemViewClickListener(R.id.ivAttention, attentionClickListener);
        mListView.setAdapter(mAdapter);
        // getItemAtPosition allows for the header offset. Only TeacherBean rows open the details
        // page, and any other row is ignored.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = parent.getItemAtPosition(position);
                if (obj instanceof TeacherBean)
                {
                    FilterObj filter = new FilterObj();
                    filter.setTag(parent.getItemAtPosition(position));
                    // 打开详情页
                    mAif.showPage(mViewPosition, 36866, filter);
                }
            }
        });
    }

    @Override
    protected void onInitViews(View view, FrameMessage message) {
        // Without a title the name stays empty, which firstLoadData maps to the agent role.
        String name = "";
        if (getArguments().containsKey("title"))
        {
            name = getArguments().getString("title");
        }
        if (getArguments().containsKey("view_type"))
        {
            mViewType = (TeacherItemViewType)getArguments().getSerializable("view_type");
        }
        if (getArguments().containsKey("picUrl"))
        {
            String picUrl = getArguments().getString("picUrl");
            // Uses ivHeadImg set by makeHeaderView in onFindViews, with bg_event_default as the
            // fallback drawable.
            ImageLoaderController.getInstance().displayImage(picUrl,ivHeadImg,R.drawable.bg_event_default);
        }
        firstLoadData(name);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Redraws the rows so follow states cached in AttentionManager show up.
        mAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener mOnMoreClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestTeacherList(true);
        }
    };


    /**
     * Makes sure the role is set and page 1 requested once per instance, even if onInitViews runs
     * again.
     */
    private boolean isFirst = true;
    // 一、加载网络数据
    public void firstLoadData(String name)
    {
        if (isFirst)
        {
            isFirst = false;

            // For example, "老师" gives Role.TEACHER's value, while "" or "代理" gives Role.AGENT's.
            int roleType = "老师".equals(name)? Role.TEACHER.getValue():Role.AGENT.getValue();
            para.setType(roleType);
            requestTeacherList(false);
        }

    }

    /**
     * Shared by every request. The role and filters persist between calls, and only the page
     * number changes for a more request.
     */
    private TeacherListRequestPara para=new TeacherListRequestPara();


    private void requestTeacherList(final boolean loadMore) {
        // While the adapter reports that it is already loading, nothing is requested, so a second
        // more click cannot fetch the same page twice.
        if(!mAdapter.isLoadingMore()){
            // A fresh load always starts at page 1. A more request passes the adapter count minus
            // one and the page size to Tools.getNextPage.
            int page = loadMore?Tools.getNextPage(mAdapter.getCount()-1,para.getPagesize()):1;
            para.setPage(page);
            TeacherManager.getInstance().searchTeacherOrAgentList(para, new OnDataResultListener<TeacherListResponseResult>() {
                @Override
                public void onDataResult(TeacherListResponseResult data) {
                    // Follow flags are updated from the AttentionManager cache before the rows
                    // reach the adapter, so the follow buttons start in the right state.
                    AttentionManager.getInstance().updateAttentionStatus(data.getAlllist());
                    FrameAdapterBean bean=new FrameAdapterBean();
                    bean.setLoadMore(loadMore);
                    //第一页的页码为1
                    bean.setEndPage(data.getPage() == data.getPagecount());
                    bean.setList(data.getAlllist());
                    mAdapter.notifyDataSetChanged(bean);
                }

                @Override
                public void onSuccess(String msg) {
                    showSuccessTip(msg);
                }

                @Override
                public void onFailure(String msg) {
                    showErrorView(msg);
                    // The adapter is told about the failure as well as the error view being shown.
                    mAdapter.onFailure();
                }
            });
        }
    }

    /**
     * Applies the filter page's selections. The header labels are reset to the default item texts,
     * each missing key clears its parameter to "" so an earlier choice does not stick, and the
     * list then reloads from page 1.
     */
    public void loadData(HashMap<FilterItem.FILTER, String> params) {
        if (mViewType == TeacherItemViewType.TEACHER) {
            txtCourseOrUserType.setText(FilterItem.getTeacherItems().get(2).getTypeDesc());//课程默认
            String sex=FilterItem.getTeacherItems().get(0).getTypeDesc();
            txtSex.setText(sex);//性别默认
            txtGrade.setText(FilterItem.getTeacherItems().get(1).getTypeDesc());//年级默认
            txtSort.setText(FilterItem.getTeacherItems().get(3).getTypeDesc());//排序默认
            // The sex comes from the default item's text, not from params. "男" maps to "2", "女" to
            // "1", and anything else to "0".
            para.setSex("男".equals(sex)?"2":"女".equals(sex)?"1":"0");
            if (params.containsKey(FilterItem.FILTER.GRADE)) {
                para.setGradeid(params.get(FilterItem.FILTER.GRADE));
            } else {
                para.setGradeid("");
            }
            if (params.containsKey(FilterItem.FILTER.COURSE)) {
                para.setServiceid( params.get(FilterItem.FILTER.COURSE));
            } else {
                para.setServiceid( "");
            }
        } else {
            // The agent branch also handles ONE_COURSE, and it only sets the user category.
            txtCourseOrUserType.setText(FilterItem.getAgentItems().get(0).getTypeDesc());//用户类别
            txtSort.setText(FilterItem.getAgentItems().get(1).getTypeDesc());//默认排序

            if (params.containsKey(FilterItem.FILTER.USER_TYPE)) {
                para.setUser_category(params.get(FilterItem.FILTER.USER_TYPE));
            } else {
                para.setUser_category("");
            }
        }
        // REMARK maps to credit for every view type.
        if (params.containsKey(FilterItem.FILTER.REMARK)) {
            para.setCredit(params.get(FilterItem.FILTER.REMARK));
        } else {
            para.setCredit("");
        }
        requestTeacherList(false);
    }
}
