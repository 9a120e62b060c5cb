/*
 * Hosts the main screen: a ViewPager of four pages, a bottom bar linked to it in both directions,
 * and a title bar. The title bar shows the chosen city and a search button only on the first two
 * pages. setFilterObj sends results from other pages to the matching page fragment, found by index
 * through MainViewPagerNewAdapter. Login results either refresh the mine page (index 3) at once,
 * or switch to it and let onPageSelected refresh it through the needRefresh flag.
 */
package com.fenvetia.android.student.app.view.main;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.main.fragment.MainMineFragment;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.fragment.MainCourseFragment;
import com.fenvetia.android.student.app.view.main.fragment.MainTeacherFragment;
import com.xuetalk.mopen.basedata.BasedataManager;
import com.xuetalk.mopen.newlogin.LoginManager;
import com.xuetalk.mopen.teacher.model.TeacherBean;

import java.util.HashMap;

public class MainPage extends BasePage implements View.OnClickListener {

	private ViewPager vp_content;
	private MainBottomBarView lly_bottom_bar;
	private Button titleTxt;
	private View titlefooter;
	private View titleSearch;// 搜索根布局
	private FragmentManager fragmentManager;// fragment管理
	private MainViewPagerNewAdapter mainAdapter;
	private boolean needRefresh = false;
	private Context mContext;
	private ActivityInterface mAif;

	public MainPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		// mContext and mAif must be set before initView, which uses both.
		this.mContext = context;
		this.mAif = aif;
		initView(view);
	}

	private void initView(View view) {
		titleTxt = (Button) view.findViewById(R.id.btn_city);
		titleSearch = view.findViewById(R.id.head_bar_search);
		titlefooter = view.findViewById(R.id.head_footer);
		// Sets up the title for page 0, which the pager shows first.
		setTitleInMine(0);
		vp_content = (ViewPager) view.findViewById(R.id.vp_content);
		fragmentManager = ((FragmentActivity) mContext)
				.getSupportFragmentManager();
		mainAdapter = new MainViewPagerNewAdapter(fragmentManager,
				getMyViewPosition());
		vp_content.setAdapter(mainAdapter);

		lly_bottom_bar = (MainBottomBarView) view
				.findViewById(R.id.lly_bottom_bar);
		// The bottom bar drives the pager. The pager's listener calls back into
		// setSelectedByIndex, which does not notify the listener again, so no loop forms.
		lly_bottom_bar.setListener(new MainBottomBarView.OnBottomClick() {

			@Override
			public void clickItem(int index) {
				vp_content.setCurrentItem(index, true);
			}
		});
		vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setTitleInMine(position);
				lly_bottom_bar.setSelectedByIndex(position);
				// A refresh deferred by setFilterObj runs once the mine page is actually shown.
				if (isNeedRefresh()) {
					setNeedRefresh(false);
					refreshLoginState();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	@Override
	public int getMyViewPosition() {
		// This page always reports position 1 as the origin for pages it opens.
		return 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_city:
			// The city page (4098) opens only when more than one city is supported.
			if (BasedataManager.getInstance().getSupport_city().size() > 1) {
				mAif.showPage(getMyViewPosition(),
						4098, null);
			}
			break;
		case R.id.head_bar_search:
			// Page 0 searches through page 4104 and page 1 through page 4133. The button is hidden
			// and unbound on the other pages.
			int index = vp_content.getCurrentItem();
			switch (index) {
			case 0:
				mAif.showPage(getMyViewPosition(),
						4104, null);
				break;
			case 1:
				mAif.showPage(getMyViewPosition(),
						4133, null);
				break;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
		switch (flag) {
		case 4096:
		case 12321:
		case 36868:
			// When the user is not on page 3, the refresh waits for onPageSelected. When already
			// there, no page change fires, so the refresh runs now.
			if (LoginManager.getInstance().isLogin()) {
				if (vp_content.getCurrentItem() != 3) {
					setNeedRefresh(true);
					vp_content.setCurrentItem(3, true);
				} else {
					refreshLoginState();
				}
			}
			break;
		case 36896:
			// Refreshes only when the bundle's "isReflash" is true.
			if (filter != null && filter.getBundle().getBoolean("isReflash")) {
				refreshLoginState();
			}
			break;
		case 4097:// 查询条件返回
			if (filter != null && filter.getTag() != null) {
				// Page 0 sends the filter to the teacher fragment. Any other current page sends it
				// to the course fragment at index 1.
				if (vp_content.getCurrentItem() == 0) {
					MainTeacherFragment teacherFragment = (MainTeacherFragment) mainAdapter
							.getFragmentByIndex(0);
					teacherFragment.loadData((HashMap<FilterItem.FILTER, String>) filter
							.getTag());
				} else {
					MainCourseFragment courseFragment = (MainCourseFragment) mainAdapter
							.getFragmentByIndex(1);
					courseFragment.loadData((HashMap<FilterItem.FILTER, String>) filter
							.getTag());
				}
			}
			break;
		case 4098:// 选择城市页关闭重新赋值给
			// Reads the chosen city from the activity interface.
			String cityName = mAif.getChooseCity().getTitle();
			titleTxt.setText(cityName);
			break;
		case 36865:
			// Only a TeacherBean tag reaches the teacher fragment.
			if (filter != null && filter.getTag() instanceof TeacherBean) {
				mainAdapter.getFragmentByIndex(0).refreshView(filter.getTag());
			}
			break;
		case 36866:
			if (vp_content.getCurrentItem() == 0) { // 老师列表上的
				mainAdapter.getFragmentByIndex(0).refreshView();
			}
			break;
		case 36898:
			// The identity check's state may have changed there; show it on the mine page's row.
			if (LoginManager.getInstance().isLogin()) {
				((MainMineFragment) mainAdapter.getFragmentByIndex(3)).refreshAuthState();
			}
			break;
		case 12295:
			// Refreshes the mine page only when the user is not logged in.
			if(!LoginManager.getInstance().isLogin()) {
				refreshLoginState();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Relies on index 3 of the adapter being the MainMineFragment.
	 */
	private void refreshLoginState() {
		MainMineFragment mineFragment = (MainMineFragment) mainAdapter
				.getFragmentByIndex(3);
		mineFragment.refreshState();
		mineFragment.refreshAuthStateByLogin();
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	/**
	 * 修改头部名字搜索
	 * 
	 * @param index
	 *            当前页序号
	 */
	private void setTitleInMine(int index) {
		// Example: index 2 shows the city as a clickable title with the footer, but hides the
		// search button. Index 3 shows a fixed title and removes both click handlers.
		switch (index) {
		case 3:
			titleTxt.setText("个人中心");
			titleTxt.setOnClickListener(null);
			titleSearch.setVisibility(View.INVISIBLE);
			titlefooter.setVisibility(View.INVISIBLE);// 我
			titleSearch.setOnClickListener(null);// 我
			break;
		default:
			String cityName = mAif.getChooseCity().getTitle();
			titleTxt.setText(cityName);
			titleTxt.setOnClickListener(this);
			titlefooter.setVisibility(View.VISIBLE);
			boolean showSearchBtn = index == 0 || index == 1;
			titleSearch.setVisibility(showSearchBtn ? View.VISIBLE
					: View.INVISIBLE);
			titleSearch.setOnClickListener(showSearchBtn ? this : null);
			break;
		}

	}
}
