/*
 * Shows a paged, filterable list of teachers in a ListView, with an optional header that holds the
 * filter labels and an auto-scrolling banner fed from the start-picture config. onFindViews builds
 * the list, header and adapter and wires the click listeners, and onInitViews reads the optional
 * title and view type arguments. The first onShowView starts one initial search. loadData copies
 * filter choices into the shared request object and searches again, and requestTeacherList sends
 * each search through TeacherManager and feeds the results to the adapter. Clicks open other pages
 * through the host activity stored in onAttach.
 */
package com.fenvetia.android.student.app.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.constant.FilterType;
import com.fenvetia.android.app.constant.TeacherItemViewType;
import com.fenvetia.android.app.model.AdConfigHandler;
import com.fenvetia.android.app.view.adapter.ArticleBannerIndexAdapter;
import com.fenvetia.android.app.view.adapter.BannerPagerAdapter;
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
import com.fenvetia.android.widget.ScrollViewPager;
import com.xuetalk.frame.util.ListViewUtil;
import com.xuetalk.mopen.attention.AttentionManager;
import com.xuetalk.mopen.attention.model.AttentionResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.newlogin.LoginManager;
import com.xuetalk.mopen.startpic.StartPicManager;
import com.xuetalk.mopen.student.model.SearchUserRequestPara;
import com.xuetalk.mopen.teacher.TeacherManager;
import com.xuetalk.mopen.teacher.model.SearchTeacherResponseResult;
import com.xuetalk.mopen.teacher.model.TeacherBean;

import java.util.HashMap;

public class MainTeacherFragment extends FrameViewController{

	private ListView mListView;
	private MainTeacherAdapter mAdapter;
	/**
	 * Defaults to ONE_COURSE and is replaced in onInitViews when the arguments carry "view_type".
	 */
	private TeacherItemViewType mViewType=TeacherItemViewType.ONE_COURSE;	
	/**
	 * Read only when onFindViews calls addHeadView, so setHaveHeader must come before the views
	 * are built to take effect.
	 */
	private boolean mIsHaveHeader=true;
	private TextView txtCourse;
	private TextView txtGrade;
	/**
	 * The banner pager and gridAdapter are created only in makeHeaderView, so they stay null when
	 * the header is off.
	 */
	private ScrollViewPager mScrollPager;
	private ArticleBannerIndexAdapter gridAdapter;
	
	/**
	 * Header Course/Sex/Grade/Sort 筛选
	 * */
	private TextView txtSex;
	private TextView txtSort;
	/**
	 * Assigned only when the attached activity implements ActivityInterface; every page navigation
	 * in this class goes through it.
	 */
	private ActivityInterface mAif;
	/**
	 * Filled from the "view_position" argument in onFindViews and passed back on every showPage
	 * and ad event.
	 */
	private int mViewPosition;
    /**
     * 顶部滚动Pager 的翻页事件
     * */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The modulo folds the pager position into the indicator range, e.g. with 3 banners
			// position 7 selects indicator 1.
			gridAdapter.setCurrentPosition(position%gridAdapter.getCount());
			gridAdapter.notifyDataItemChanged();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};
	private ScrollViewPager.OnPageClickListener onPageClickListener = new ScrollViewPager.OnPageClickListener() {

		@Override
		public void onPageClick(ScrollViewPager scrollViewPager, int position) {
			AdConfigHandler adConfigHandler=new AdConfigHandler();
			// The page position indexes the same config teachers list that makeHeaderView hands to
			// the banner adapter, so a page maps to its ad entry.
			adConfigHandler.handleAdEvent(mAif, mViewPosition,StartPicManager.getInstance().getConfigInfo().getTeachers().get(position));
		}
	};	
	/**
	 * header 头像的点击事件
	 * */
	private FrameAdapter.OnItemViewClickListener headerViewClickListener=new FrameAdapter.OnItemViewClickListener() {
		
		@Override
		public void onItemClick(FrameAdapter adapter, View convertView,
				View view, int position, long id) {
			FilterObj fo=new FilterObj();
			fo.setTag(adapter.getItem(position));
			// Hands the clicked row's item to the host activity as the FilterObj tag.
			mAif.showPage(mViewPosition, 36866, fo);
		}
	};
	private FrameAdapter.OnItemViewClickListener attentionClickListener=new FrameAdapter.OnItemViewClickListener() {
		
		@Override
		public void onItemClick(FrameAdapter adapter, View convertView,
				final View view, int position, long id) {
			// Checks login before any network call, so logged-out users only get a toast.
			if(!LoginManager.getInstance().isLogin()){
				ToastUtils.showShort(getActivity(), "您还没有登录，不能关注老师");
				return;
			}
			// A selected icon means already followed, so a click on it asks to unfollow and a
			// click on an unselected icon asks to follow.
			final boolean attention=!view.isSelected();//关注还是取关
			final TeacherBean item = (TeacherBean) adapter.getItem(position);
			String teacherUid = item.getUid();
			// Uses the teacher id when the uid is null or empty.
			if(TextUtils.isEmpty(teacherUid)){
				teacherUid=item.getTeacherid();
			}
			final String uid=teacherUid;
			AttentionManager.getInstance().attention(uid, attention, new OnDataResultListener<AttentionResponseResult>() {

				@Override
				public void onDataResult(AttentionResponseResult actionBean) {
				}

				@Override
				public void onSuccess(String message) {
					// The icon and the cached follow status change only after success; on failure
					// the view keeps its old state.
					view.setSelected(attention);
					AttentionManager.getInstance().updateUserAttentionStatus(attention, uid);
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onFailure(String message) {
				}
			});
		}
	};
	/**
	 * Title text, empty unless the "title" argument is present.
	 */
	private String name="";
	private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The adapter's more control asks for the next page, not a fresh first page.
			requestTeacherList(true);
		}
	};
	
	public void setHaveHeader(boolean mIsHaveHeader) {
		this.mIsHaveHeader = mIsHaveHeader;
	}

	public boolean isHaveHeader() {
		return mIsHaveHeader;
	}

	/**是否首次加载数据*/
	private boolean isFirst=true;
	
	/**
	 * Shared request parameters: loadData writes the filters and requestTeacherList the page, so
	 * filters stay in force while paging.
	 */
	private SearchUserRequestPara para=new SearchUserRequestPara();
	
	/**
	 * Builds the same fragment as createInstance(int).
	 */
	public static MainTeacherFragment getInstance(int currViewPosition) {
		MainTeacherFragment mtf = new MainTeacherFragment();
		Bundle b = new Bundle();
		b.putInt("view_position", currViewPosition);
		mtf.setArguments(b);
		return mtf;
	}
	public static MainTeacherFragment createInstance(int currViewPosition){
		MainTeacherFragment mtf=new MainTeacherFragment();
		Bundle b = new Bundle();
		b.putInt("view_position", currViewPosition);
		mtf.setArguments(b);
		return mtf;
	}
	
	/**
	 * Also stores the view type and title, which onInitViews reads back.
	 */
	public static MainTeacherFragment createInstance(int currViewPosition,String name,TeacherItemViewType type){
		MainTeacherFragment mtf=new MainTeacherFragment();
		Bundle b = new Bundle();
		b.putInt("view_position", currViewPosition);
		b.putSerializable("view_type", type);
		b.putString("title", name);
		mtf.setArguments(b);
		return mtf;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof ActivityInterface){
			mAif=(ActivityInterface) activity;
		}
	}

	private void addHeadView() {
		if(isHaveHeader()){
			View head = makeHeaderView();
			if(head != null){
				bindHeaderView(head);
				// Passing false makes the header non-selectable, so taps on it go to its own click
				// listener and not to the list's onItemClick. It is added before setAdapter in
				// onFindViews, which older Android versions require for header views.
				mListView.addHeaderView(head, null, false);
			}
		}
	}

	private void bindHeaderView(View head) {
		head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FilterObj fo=new FilterObj();
				fo.setTag(FilterType.ONE_COURSE);
				// Opens the course filter page by passing FilterType.ONE_COURSE as the tag.
				mAif.showPage(mViewPosition, 4097, fo);
			}
		});
	}

	private View makeHeaderView() {
		View view=getActivity().getLayoutInflater().inflate(R.layout.view_main_teacher_head, null);
		txtCourse=(TextView) view.findViewById(R.id.tv_head_kemu);
		txtSex = (TextView) view.findViewById(R.id.tv_head_sex);
		txtGrade=(TextView) view.findViewById(R.id.tv_head_grade);
		txtSort = (TextView) view.findViewById(R.id.tv_head_sort);
		GridView positionLayout=(GridView) view.findViewById(R.id.item_viewpager_info_position_layout_id);
		// The indicator grid and the banner adapter get the same config list, so the indicator
		// count matches the page count.
		gridAdapter=new ArticleBannerIndexAdapter(positionLayout, getActivity(), StartPicManager.getInstance().getConfigInfo().getTeachers());
		positionLayout.setAdapter(gridAdapter);
		gridAdapter.setCurrentPosition(0);
		gridAdapter.notifyDataSetChanged();
		mScrollPager = (ScrollViewPager) view.findViewById(R.id.bannerPager);
		
		BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(getActivity());
		mScrollPager.setAdapter(bannerAdapter);
		mScrollPager.setInterval(4500);
		// Auto-scroll starts as soon as the header is built, whether or not the fragment is
		// visible yet.
		mScrollPager.startAutoScroll();
		bannerAdapter.notifyDataSetChanged(StartPicManager.getInstance().getConfigInfo().getTeachers());
		mScrollPager.setOnPageClickListener(onPageClickListener);
			
		mScrollPager.setOnPageChangeListener(onPageChangeListener);
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		return inflater.inflate(R.layout.view_fragment_listview, null);
	}

	@Override
	protected void onFindViews(View view, FrameMessage message) {
		mListView=(ListView) view.findViewById(R.id.lv_more_resource);
		ListViewUtil.setDefaultSetting(mListView, false);
		mListView.setDividerHeight(12);
		addHeadView();
		// Read before any listener is attached, so clicks always see the right position.
		mViewPosition=getArguments().getInt("view_position");
		// The adapter starts with no list; rows arrive only through requestTeacherList.
		mAdapter=new MainTeacherAdapter(getActivity(), mListView, null, TeacherItemViewType.ONE_COURSE);
		mAdapter.setOnMoreClickListener(mOnMoreClickListener);
		mAdapter.setOnItemViewClickListener(R.id.ivAttention, attentionClickListener);
		mAdapter.setOnItemViewClickListener(R.id.ivHeaderView, headerViewClickListener);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj=parent.getItemAtPosition(position);
				// Skips rows that are not TeacherBean, such as the header, whose data is null.
				if(obj instanceof TeacherBean){
					FilterObj fo=new FilterObj();
					fo.setTag(parent.getItemAtPosition(position));
					mAif.showPage(mViewPosition, 36865, fo);
				}
			}
		});
	}

	@Override
	protected void onInitViews(View view, FrameMessage message) {
		// Only the three-argument createInstance puts these keys in the arguments, so each one is
		// checked before it is read.
		if(getArguments().containsKey("title")){
			name=getArguments().getString("title");
		}
		if(getArguments().containsKey("view_type")){
			mViewType=(TeacherItemViewType) getArguments().getSerializable("view_type");
		}
	}

	@Override
	public void refreshView() {
		super.refreshView();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);
		// Loads only on the first show; later shows keep the list as it is.
		if(isFirst){
			firstLoadData(name);
		}
	}
	
	private void firstLoadData(String name) {
		// This is the field, not the onShowView parameter of the same name, so a second call never
		// sends another request.
		if(isFirst){
			isFirst=false;
			requestTeacherList(false);
		}
	}

	public void loadData(HashMap<FilterItem.FILTER, String> params) {//筛选老师
		// The header labels come from fixed slots of the filter items: 0 sex, 1 grade, 2 course, 3
		// sort.
		txtCourse.setText(FilterItem.getFilterItems().get(2).getTypeDesc());
		String sex = FilterItem.getFilterItems().get(0).getTypeDesc();
		txtSex.setText(sex);
		txtGrade.setText(FilterItem.getFilterItems().get(1).getTypeDesc());
		txtSort.setText(FilterItem.getFilterItems().get(3).getTypeDesc());
		// Maps the sex label to the request code: "男" gives "2", "女" gives "1", and any other
		// label gives "0".
		para.setSex("男".equals(sex)?"2":"女".equals(sex)?"1":"0");
		// A missing grade or course is written as an empty string so an earlier filter does not
		// linger in para.
		if(params.containsKey(FilterItem.FILTER.GRADE)){
			para.setGradeid(params.get(FilterItem.FILTER.GRADE));
		}else{
			para.setGradeid("");
		}
		if(params.containsKey(FilterItem.FILTER.COURSE)){
			para.setServiceid(params.get(FilterItem.FILTER.COURSE));
		}else{
			para.setServiceid("");
		}
		
		// Price and remark are exclusive: the one set clears the other, and price wins when both
		// are present; with neither, para keeps whatever price or credit was set earlier.
		if(params.containsKey(FilterItem.FILTER.PRICE)){
			para.setPrices(params.get(FilterItem.FILTER.PRICE));
			para.setCredit("");
		}else if(params.containsKey(FilterItem.FILTER.REMARK)){
			para.setCredit(params.get(FilterItem.FILTER.REMARK));
			para.setPrices("");
		}
		
		// Asks for a first page, so the new filter results replace the list instead of being
		// appended.
		requestTeacherList(false);
	}
	
	private void requestTeacherList(final boolean loadMore) {
		// While a load-more is running, the call returns at once, so filter or paging requests
		// made then are dropped, not queued.
		if(mAdapter.isLoadingMore()){//正在加载更多的时候不允许其他操作
			return;
		}
		// The page number comes from the adapter's state, which depends on whether this is a
		// load-more or a fresh load.
		para.setPage(Tools.getNextPage(loadMore, mAdapter));
		TeacherManager.getInstance().searchTeacher(para, new OnDataResultListener<SearchTeacherResponseResult>() {

			@Override
			public void onDataResult(SearchTeacherResponseResult actionBean) {
				// Follow flags are set on the beans before the adapter renders them, so the icons
				// show the right state.
				AttentionManager.getInstance().updateAttentionStatus(actionBean.getStudentlist());
				FrameAdapterBean b=new FrameAdapterBean<TeacherBean>();
				b.setLoadMore(loadMore);
				// Marks the last page when the page equals the page count, e.g. page 3 of 3.
				b.setEndPage(actionBean.getPage()==actionBean.getPagecount());
				b.setList(actionBean.getStudentlist());
				mAdapter.notifyDataSetChanged(b);
			}

			@Override
			public void onSuccess(String message) {
				showSuccessTip(message);
			}

			@Override
			public void onFailure(String message) {
				// Shows the error view and tells the adapter the request failed.
				showErrorView(message);
				mAdapter.onFailure();
			}
		});
	}
	
	@Override
	public void refreshView(Object obj) {
		super.refreshView(obj);
		// Another screen can pass a TeacherBean flagged as deleted; only such beans are removed
		// from the list.
		if(obj instanceof TeacherBean){
			TeacherBean bean=(TeacherBean) obj ;
			if(bean.isDelState()){
				mAdapter.removeItem(bean);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
