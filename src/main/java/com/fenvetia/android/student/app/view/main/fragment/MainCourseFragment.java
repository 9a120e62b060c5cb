/*
 * Shows a paged list of class courses, optionally topped by a header that holds either a rotating
 * ad banner or a single image, plus a filter entry. getInstance or createInstance store the view
 * position and an optional image address in the arguments. onFindViews reads them and builds the
 * header and the adapter, then onShowView requests the first page on the first display only. All
 * requests share one request parameter object, so filters set by loadData stay in effect for later
 * page and load-more requests. Item clicks open a course page through the host's
 * ActivityInterface, and the favorites button toggles collection state after a login check.
 */
package com.fenvetia.android.student.app.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.constant.FilterType;
import com.fenvetia.android.app.model.AdConfigHandler;
import com.fenvetia.android.app.view.adapter.ArticleBannerIndexAdapter;
import com.fenvetia.android.app.view.adapter.BannerPagerAdapter;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameView;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.MainActivity;
import com.fenvetia.android.student.app.view.main.adapter.MainCourseAdapter;
import com.fenvetia.android.tools.ToastUtils;
import com.fenvetia.android.tools.Tools;
import com.fenvetia.android.tools.ViewTools;
import com.fenvetia.android.widget.ScrollViewPager;
import com.xuetalk.frame.util.ListViewUtil;
import com.xuetalk.mopen.collection.CollectionManager;
import com.xuetalk.mopen.collection.model.CollectionResponseResult;
import com.xuetalk.mopen.course.CourseManager;
import com.xuetalk.mopen.course.model.ClassCourseInfoBean;
import com.xuetalk.mopen.course.model.StudentClassCourseRequestPara;
import com.xuetalk.mopen.course.model.StudentClassCourseResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.newlogin.LoginManager;
import com.xuetalk.mopen.startpic.StartPicManager;

import java.util.HashMap;

/**
 * 学堂 -> 课程
 */
public class MainCourseFragment extends FrameViewController {

    /**
     * 接口
     */
    private ActivityInterface mAif;
    /**
     * Activity
     */
    private Activity mAct;
    /**
     * position
     */
    private int mViewPosition;
    /**
     * 课程列表
     */
    private ListView mListView;
    /**
     * 列表适配器
     */
    private MainCourseAdapter mAdapter;

    /**
     * 是否显示头部
     */
    private boolean mIsHaveHeader=true;

    /**
     * Page indicator adapter and auto-scrolling banner, assigned only when the header shows the ad
     * banner; the page change and page click listeners below work on these.
     */
    private ArticleBannerIndexAdapter gridAdapter;
    private ScrollViewPager mScrollPager;

    /**
     * Read only while onFindViews builds the header, so it must be set before the views are found;
     * changing it afterwards does not add or remove the header.
     */
    public void setHaveHeader(boolean isHaveHeader) {
        mIsHaveHeader = isHaveHeader;
    }

    public boolean isHaveHeader() {
        return mIsHaveHeader;
    }

    /**
     * 获取实例
     *
     * @param currViewPosition
     *          位置
     * @return 实例
     */
    public static MainCourseFragment getInstance(int currViewPosition) {
        MainCourseFragment mtf = new MainCourseFragment();
        Bundle b = new Bundle();
        b.putInt("view_position", currViewPosition);
        mtf.setArguments(b);
        return mtf;
    }

    /**
     * Same as getInstance, but also stores an image address; when it is non-empty, makeHeaderView
     * shows that single image in place of the ad banner and its indicator row.
     */
    public static MainCourseFragment createInstance(int currViewPosition,String picUrl) {
        MainCourseFragment mtf = new MainCourseFragment();
        Bundle b = new Bundle();
        b.putInt("view_position", currViewPosition);
        b.putString("picUrl",picUrl);
        mtf.setArguments(b);
        return mtf;
    }

    @Override
    protected void onShowView(boolean isFirst) {
        super.onShowView(isFirst);
        // Only the first display loads data; showing the view again keeps the current list as it
        // is.
        if (isFirst) {
            requestCourseList(false);
        }
    }

    /**
     * Reused by first-page, load-more and filter requests, so course type and price set in
     * loadData persist until loadData changes them.
     */
    private StudentClassCourseRequestPara para = new StudentClassCourseRequestPara();
    private void requestCourseList(boolean showMore) {
        // Drops the call while the adapter reports a load in progress, which avoids fetching the
        // same page twice from repeated taps.
        if (mAdapter.isLoadingMore())
            return;
        // Tools.getNextPage derives the page number from showMore and the adapter's current paging
        // state.
        para.setPage(Tools.getNextPage(showMore, mAdapter));
        CourseManager.getInstance().searchClassCourse(para, mOnResultListener);
    }

    private OnDataResultListener<StudentClassCourseResponseResult> mOnResultListener = new OnDataResultListener<StudentClassCourseResponseResult>() {
        @Override
        public void onSuccess(String msg) {

        }

        @Override
        public void onFailure(String msg) {
            mAdapter.onFailure();
        }

        @Override
        public void onDataResult(StudentClassCourseResponseResult data) {
            if (mAdapter != null) {
                FrameAdapterBean bean = new FrameAdapterBean();
                // The end is reached when the returned page equals pagecount, e.g. page 3 with
                // pagecount 3 marks the last page.
                bean.setEndPage(data.getPage() == data.getPagecount());
                bean.setList(data.getSchedule());
                // Load-more is turned off only when the whole result fits in one page: page 1 of 1
                // gives false, while page 1 of 4 or page 4 of 4 gives true.
                bean.setLoadMore(!(data.getPage() == 1 && data.getPage() == data.getPagecount()));
                mAdapter.notifyDataSetChanged(bean);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAct = activity;
        // The hosting activity must implement ActivityInterface, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        mAif = (ActivityInterface) mAct;
    }

    /**
     * 课程点击监听
     */
    private AdapterView.OnItemClickListener mOnItemClickCourseListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows yield a null item, so this check lets only course beans through and
            // header clicks do nothing.
            if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof ClassCourseInfoBean) {
                FilterObj filterObj = new FilterObj<ClassCourseInfoBean>();
                ClassCourseInfoBean mBean = (ClassCourseInfoBean) parent.getItemAtPosition(position);
                filterObj.setTag(mBean);
                // The clicked course travels to the next page as the FilterObj tag, opened from
                // this fragment's view position.
                mAif.showPage(mViewPosition, 36867, filterObj);
            }
        }
    };

    /**
     * 收藏点击事件监听
     */
    private FrameAdapter.OnItemViewClickListener mOnItemClickFavoritesListener = new FrameAdapter.OnItemViewClickListener() {
        @Override
        public void onItemClick(FrameAdapter parent, View parentView, View view, int position, long id) {
            if (parent.getItem(position) != null && parent.getItem(position) instanceof ClassCourseInfoBean) {
                collectClassCourse(parent, position, view);
            }
        }
    };

    private void collectClassCourse(FrameAdapter parent, int position, View view) {
        if (!LoginManager.getInstance().isLogin()) {
            ToastUtils.showShort(getActivity(), "您还没有登录，不能收藏班课");
        } else {
            final TextView txtFav = (TextView) view;
            // The button's selected state mirrors the current collection state, so the request
            // asks for the opposite: an unselected button sends true to collect the course.
            final boolean collected = !txtFav.isSelected();
            ClassCourseInfoBean classCourseInfo = (ClassCourseInfoBean) parent.getItem(position);
            CollectionManager.getInstance().collection(classCourseInfo.getUid(), classCourseInfo.getCourseid(), collected,
                    new OnDataResultListener<CollectionResponseResult>() {
                        @Override
                        public void onSuccess(String msg) {
                            // Selected state and label change only after the server reports
                            // success; on failure the button stays as it was.
                            txtFav.setSelected(collected);
                            txtFav.setText(collected ? "取消收藏" : "收藏");
                        }

                        @Override
                        public void onFailure(String msg) {
                        }

                        @Override
                        public void onDataResult(CollectionResponseResult data) {
                        }
                    });
        }
    }
    /**
     * 头布局
     * @param picUrl
     */
    private void addHeadView(String picUrl) {
        // 判断是否需要头部
        if(isHaveHeader()){
            View head = makeHeaderView(picUrl);
            if (head != null) {
                bindHeaderView(head);
                // Runs from onFindViews before setAdapter, the order older ListView versions
                // require for addHeaderView.
                mListView.addHeaderView(head);
            }

        }
    }

    private void bindHeaderView(View head) {
        head.findViewById(R.id.filterView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterObj filterObj = new FilterObj<String>();
                filterObj.setTag(FilterType.CLASS_COURSE);
                // The position is read again from the arguments, and the cast requires the host to
                // be MainActivity rather than just an ActivityInterface.
                mViewPosition = getArguments().getInt("view_position");
                ((MainActivity) mAct).showPage(mViewPosition, 4097, filterObj);
            }
        });
    }

    private TextView txtTypeView;
    private TextView txtSortView;

    private View makeHeaderView(String picUrl) {
        LayoutInflater inflater = mAct.getLayoutInflater();
        View header = inflater.inflate(R.layout.view_main_teacher_head, FrameView.getEmptyViewGroup());
        // Reuses the teacher header layout by hiding its first row and relabelling the type field
        // for courses.
        header.findViewById(R.id.llRow1).setVisibility(View.GONE);
        ((TextView) header.findViewById(R.id.txtType)).setText("类别：");
        // loadData writes to these two labels, so it depends on the header having been built.
        txtTypeView = (TextView) header.findViewById(R.id.tv_head_kemu);
        txtSortView = (TextView) header.findViewById(R.id.tv_head_sort);
        // A null or empty address shows the ad banner; any other value shows one image sized to
        // 16:9 and hides the banner and its indicator row.
        if (TextUtils.isEmpty(picUrl)) {
            initAdView(header);
        }else{
            ImageView ivHeadImg = (ImageView)header.findViewById(R.id.ivHeadImg);
            ViewTools.resizeSlideImageSize16_9(ivHeadImg);
            ivHeadImg.setVisibility(View.VISIBLE);
            header.findViewById(R.id.bannerPager).setVisibility(View.GONE);
            header.findViewById(R.id.item_viewpager_info_parent_id).setVisibility(View.GONE);
            ImageLoaderController.getInstance().displayImage(picUrl,ivHeadImg,R.drawable.bg_event_default);


        }
        return header;
    }

    private void initAdView(View header) {
        // 初始化广告
        GridView positionLayout = (GridView) header.findViewById(R.id.item_viewpager_info_position_layout_id);
        // Both the indicator and the banner take the course pictures from the start-picture
        // config, so the indicator count matches the number of banner pages.
        gridAdapter = new ArticleBannerIndexAdapter(positionLayout, getActivity(), StartPicManager
                .getInstance().getConfigInfo().getCoursepic());
        positionLayout.setAdapter(gridAdapter);
        gridAdapter.setCurrentPosition(0);
        gridAdapter.notifyDataSetChanged();
        mScrollPager = (ScrollViewPager) header.findViewById(R.id.bannerPager);
        BannerPagerAdapter adapter = new BannerPagerAdapter(getActivity());
        mScrollPager.setAdapter(adapter);
        // 设置滚动的时间间隔
        mScrollPager.setInterval(4500);
        mScrollPager.startAutoScroll();
        adapter.notifyDataSetChanged(StartPicManager.getInstance().getConfigInfo().getCoursepic());
        mScrollPager.setOnPageClickListener(onPageClickListener);
        mScrollPager.setOnPageChangeListener(onPageChangeListener);

    }

    /**
     * 广告条---排列按钮点击事件
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The modulo maps the pager position onto the indicator count, e.g. with 3 pictures
            // position 7 gives 7 % 3 = 1 and highlights the second dot.
            gridAdapter.setCurrentPosition(position % gridAdapter.getCount());
            gridAdapter.notifyDataItemChanged();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    private ScrollViewPager.OnPageClickListener onPageClickListener = new ScrollViewPager.OnPageClickListener() {

        @Override
        public void onPageClick(ScrollViewPager pager, int index) {
            AdConfigHandler handler = new AdConfigHandler();
            // index selects the clicked entry from the same course picture list that feeds the
            // banner, and AdConfigHandler acts on that entry.
            handler.handleAdEvent(mAif, mViewPosition, StartPicManager.getInstance().getConfigInfo().getCoursepic()
                    .get(index));

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        // Only inflates the plain list layout; the list and header are looked up and built later
        // in onFindViews.
        return inflater.inflate(R.layout.view_fragment_listview, FrameView.getEmptyViewGroup());
    }

    @Override
    protected void onInitViews(View view, FrameMessage message) {

    }

    @Override
    protected void onFindViews(View view, FrameMessage message) {
        Log.d("DEBUG", "onCreateView:" + getClass().getSimpleName());
        // Item clicks and ad clicks use this position when they open pages.
        mViewPosition = getArguments().getInt("view_position");
        String picUrl = null;
        if(getArguments().containsKey("picUrl")){
            picUrl = getArguments().getString("picUrl");
        }
        mListView = (ListView) view.findViewById(R.id.lv_more_resource);
        ListViewUtil.setDefaultSetting(mListView, false);
        // The header is added before the adapter is created and set on the list.
        addHeadView(picUrl);
        mAdapter = new MainCourseAdapter(mAct, mListView, null);
        mAdapter.setOnMoreClickListener(mOnMoreClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickCourseListener);
        // 在 Item 中设置监听事件
        mAdapter.setOnItemViewClickListener(R.id.tv_course_school_action, mOnItemClickFavoritesListener);
    }

    private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter's "more" control asks for the following page.
            requestCourseList(true);
        }
    };

    public void loadData(HashMap<FilterItem.FILTER, String> params) {

        // Both filter labels reset to the descriptions of the first two class course filter items.
        txtTypeView.setText(FilterItem.getClassCourseFilterItems().get(0).getTypeDesc());
        txtSortView.setText(FilterItem.getClassCourseFilterItems().get(1).getTypeDesc());
        // A missing course type resets to the empty string, while a missing price keeps whatever
        // price the shared para already holds.
        if (params.containsKey(FilterItem.FILTER.COURSE_TYPE)) {
            para.setCourse_type(params.get(FilterItem.FILTER.COURSE_TYPE));
        }else{
            para.setCourse_type("");
        }
        if (params.containsKey(FilterItem.FILTER.PRICE)) {
            para.setPrices(params.get(FilterItem.FILTER.PRICE));
        }
        // Requests with showMore false, the same mode as the first load, using the updated
        // filters.
        requestCourseList(false);

    }
}
