/*
 * Shows the profile page of a teacher or an institution, with basic info, certificate badges, a
 * follow button and a swipeable set of tabs. The constructor only finds views and attaches
 * listeners. Content appears once setFilterObj supplies a source: the logged-in user's own info
 * for flag 36868, or a uid from a TeacherBean or String tag, fetched through UserInfoManager.
 * Either path stores userInfo and calls initData, which builds the pager adapter and fills the
 * views. The tabs list is kept in the same order as the adapter's pages, so a page index and a tab
 * index name the same page.
 */
package com.fenvetia.android.app.view.teacher;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.ViewTools;
import com.telvifen.android.student.R;
import com.xuetalk.frame.util.LogManager;
import com.xuetalk.mopen.attention.AttentionManager;
import com.xuetalk.mopen.attention.model.AttentionResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.newlogin.LoginManager;
import com.xuetalk.mopen.teacher.model.TeacherBean;
import com.xuetalk.mopen.userinfo.UserInfoManager;
import com.xuetalk.mopen.userinfo.model.UserInfoBean;
import com.xuetalk.mopen.userinfo.model.UserInfoRequestPara;
import com.xuetalk.mopen.userinfo.model.UserInfoResponseResult;

import java.util.ArrayList;

/**
 * 老师个人主页
 */
public class TeacherMainPage extends BasePage {
	// 自定义标题栏
	private CustomTitle mineMainPageTitle;

	private RatingBar rbRank;// 排名

	private TextView txtTeachAge;// 教龄
	private TextView txtCourse;// 授课
	private TextView txtName;// 老师姓名
	private TextView txtSex;// 性别
	private TextView txtID;// ID
	private TextView txtAttention;// 关注

	private TextView txtIDCard;// 身份证
	private TextView txtTeachCard;// 教师证(营业执照)
	private TextView txtCert;// 组织机构代码证
	private TextView txtTitleCard;// 税务登记证

	private ImageView ivHeadImg;// 头像

	private TextView txtClassCourse;// 课程表
	private TextView txtDetail;// 个人详情
	private TextView txtComment;// 点评
	private TextView txtOneCourse;// 老师一对一
	private ViewPager vpContent;// viewpager

	private TeacherMainViewPagerAdapter pagerAdapter;

	/**
	 * The tab drawn as selected. It is set in initView, so changeTabView always has one to clear.
	 */
	private View currTabView;// 当前tab
	/**
	 * Tab views in pager order: class course, detail, comment. For teachers the one-to-one tab is
	 * put in front, to match the adapter's extra first page.
	 */
	private ArrayList<View> tabs = new ArrayList<View>();

	private Context mContext;
	private ActivityInterface mAif;

	/**
	 * Kept in step with AttentionManager's cached state: it is read from the cache in initData and
	 * flipped only after the server reports success.
	 */
	private boolean attention;// 是否关注老师
	private UserInfoBean userInfo;// 老师的详细信息

	// ----------------------------------------------------
	// 点击监听
	// ----------------------------------------------------

	/** 返回按钮监听 */
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			goBack();
		}
	};

	/** 侧滑页面更改监听 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		// Keeps the highlighted tab in step with swipes, which relies on tabs having the same
		// order as the pages.
		@Override
		public void onPageSelected(int position) {
			changeTabView(tabs.get(position));
			if (LogManager.isOpen()) {
				LogManager.i("onPageSelected" + position);// 输出当前onPageSelected方法
			}
			ViewTools.resetViewPagerHeight(vpContent, position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/** 关注按钮监听 */
	private View.OnClickListener attentionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Does nothing until userInfo has loaded; the request asks for the opposite of the
			// current state.
			if (userInfo == null) {
				return;
			}
			// The uid is taken when the button is tapped, so both the request and the cache update
			// use the teacher shown at that moment.
			String uid = userInfo.getUid();
			AttentionManager.getInstance().attention(uid, !attention,
					new OnDataResultListener<AttentionResponseResult>() {
						@Override
						public void onSuccess(String msg) {
							// On success the local flag flips, the shared cache gets the new
							// state, and the label changes; while following, it shows the
							// cancel-follow text.
							attention = !attention;
							AttentionManager.getInstance()
									.updateUserAttentionStatus(attention, uid);
							txtAttention.setText(attention ? "取消关注" : "关注");

						}

						@Override
						public void onFailure(String errorMessage) {
							showErrorView(errorMessage);
						}

						@Override
						public void onDataResult(AttentionResponseResult data) {

						}
					});
		}
	};

	/** tab点击监听 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			changeTabView(v);
			changePager(tabs.indexOf(v));
		}
	};

	/**
	 * Only layout lookups and listeners happen here; nothing is shown until setFilterObj is
	 * called.
	 */
	public TeacherMainPage(Context context, View contentView,
			ActivityInterface aif) {
		super(context, contentView, aif);
		mContext = context;
		mAif = aif;

		initView(contentView);
		registerListener();
	}

	private void initView(View contentView) {

		mineMainPageTitle = (CustomTitle) contentView
				.findViewById(R.id.mineMainPageTitle);

		mineMainPageTitle.setTitleTxt(R.string.personal_page);
		mineMainPageTitle.setOnTitleBackClickListener(backListener);

		rbRank = (RatingBar) contentView.findViewById(R.id.rbRank);

		txtTeachAge = (TextView) contentView.findViewById(R.id.txtTeachAge);
		txtCourse = (TextView) contentView.findViewById(R.id.txtCourse);
		txtName = (TextView) contentView.findViewById(R.id.txtName);
		txtSex = (TextView) contentView.findViewById(R.id.txtSex);
		txtID = (TextView) contentView.findViewById(R.id.txtID);
		txtAttention = (TextView) contentView.findViewById(R.id.txtAttention);

		txtIDCard = (TextView) contentView.findViewById(R.id.txtIDCard);
		txtTeachCard = (TextView) contentView.findViewById(R.id.txtTeachCard);
		txtCert = (TextView) contentView.findViewById(R.id.txtCert);
		txtTitleCard = (TextView) contentView.findViewById(R.id.txtTitleCard);

		txtClassCourse = (TextView) contentView.findViewById(R.id.txtClassCourse);
		txtOneCourse = (TextView) contentView.findViewById(R.id.txtOneCourse);
		txtDetail = (TextView) contentView.findViewById(R.id.txtDetail);
		txtComment = (TextView) contentView.findViewById(R.id.txtComment);

		vpContent = (ViewPager) contentView.findViewById(R.id.vpContent);
		ivHeadImg = (ImageView) contentView.findViewById(R.id.ivHeadImg);

		tabs.add(txtClassCourse);
		tabs.add(txtDetail);
		tabs.add(txtComment);
		currTabView = txtClassCourse;

	}

	/**
	 * Requires userInfo to be non-null and mContext to be a FragmentActivity. Each call makes a
	 * fresh adapter, which reads isTeacher to decide whether the one-to-one page comes first.
	 */
	private void initData() {
		FragmentManager fm = ((FragmentActivity) mContext)
				.getSupportFragmentManager();

		pagerAdapter = new TeacherMainViewPagerAdapter(fm,
				getMyViewPosition(), userInfo, vpContent);
		vpContent.setAdapter(pagerAdapter);
		vpContent.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();
		// 老师的基本信息
		txtTeachAge.setText(userInfo.getFriendTeacherTime());
		txtCourse.setText(userInfo.getFriendCourseOrSubject());
		txtName.setText(userInfo.getDisplayName());

		txtID.setText(String.format("ID:%s", userInfo.getDisplayId()));

		txtIDCard.setSelected(false);
		txtCert.setSelected(false);
		txtTitleCard.setSelected(false);
		txtTeachCard.setSelected(false);
		// 老师和机构的区别
		// initData runs again when the open page is shown again: txtOneCourse goes in once only.
		tabs.remove(txtOneCourse);
		if (userInfo.isTeacher()) {
			txtSex.setText(userInfo.getDisplaySex());
			tabs.add(0, txtOneCourse);
			txtOneCourse.setVisibility(View.VISIBLE);
			// For a teacher, flag 36867 opens on the class-course tab. Page index 1 is that page
			// because the one-to-one page sits at 0.
			if (mFlag == 36867) {
				txtClassCourse.setSelected(true);
				currTabView = txtClassCourse;
				vpContent.setCurrentItem(1, true);
			} else {
				txtOneCourse.setSelected(true);
				currTabView = txtOneCourse;
			}
		} else {
			// Institutions keep the tabs without the one-to-one entry, so class course is both
			// page 0 and tab 0, and several labels switch to institution wording.
			txtSex.setVisibility(View.GONE);
			txtClassCourse.setText("课程表");
			txtDetail.setText("机构详情");
			txtClassCourse.setSelected(true);
			currTabView = txtClassCourse;
			txtTeachCard.setText("营业执照");
			txtCert.setText("组织机构代码证");
			txtTitleCard.setText("税务登记证");
		}
		attention = AttentionManager.getInstance().isAttention(
				userInfo.getUid());// 是否关注老师
		txtAttention.setText(attention ? "取消关注" : "关注");

		rbRank.setRating(userInfo.getPoint());// 设置老师或者机构的点评排行
		ImageLoaderController.getInstance().displayImage(
				userInfo.getUser_pic(), ivHeadImg,
				R.drawable.ic_default_header_man);

		// Putting the constant first makes equals give false rather than throw when is_check is
		// null. All four certificate badges share this one check flag.
		boolean passed = "1".equals(userInfo.getIs_check());

		txtIDCard.setSelected(passed);
		txtCert.setSelected(passed);
		txtTitleCard.setSelected(passed);
		txtTeachCard.setSelected(passed);
	}

	/**
	 * 我的个人主页
	 */
	private void displayTeacherSelfPage() {
		// The follow button is hidden on the user's own page, and the info comes from the login
		// session, so no request is made.
		txtAttention.setVisibility(View.GONE);
		userInfo = LoginManager.getInstance().getmCurrentUserInfo();
		initData();
	}

	@Override
	public int getMyViewPosition() {
		// Passed by initData to the adapter, which hands it to every page it creates as their view
		// position.
		return 36866;
	}

	@Override
	public void goBack() {
		// The adapter is torn down before the previous page is shown; destory drops any exception,
		// so showPrevious is still reached.
		destory();
		mAif.showPrevious(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the page and is reported as handled; other keys, such as volume, go on.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		goBack();
		return true;
	}

	private void registerListener() {

		txtAttention.setOnClickListener(attentionListener);

		txtOneCourse.setOnClickListener(tabClickListener);
		txtClassCourse.setOnClickListener(tabClickListener);
		txtDetail.setOnClickListener(tabClickListener);
		txtComment.setOnClickListener(tabClickListener);
	}

	/** 改变Tab的显示效果 */
	private void changeTabView(View v) {
		if (currTabView != null) {
			currTabView.setSelected(false);
			currTabView = v;
			currTabView.setSelected(true);
		}
	}

	/** 改变页面 */
	private void changePager(int index) {
		vpContent.setCurrentItem(index, true);
		ViewTools.resetViewPagerHeight(vpContent, index);
	}

	/**
	 * Flag from the last setFilterObj call. initData reads it, possibly later from the request
	 * callback, so it is assigned before the switch.
	 */
	private int mFlag = -1;

	@Override
	public void setFilterObj(int flag, FilterObj obj) {

		super.setFilterObj(flag, obj);
		mFlag = flag;
		switch (flag) {
		case 36868:// 获取自己的详细信息
			displayTeacherSelfPage();
			break;
		default:
			// Other flags need a tag. A TeacherBean supplies its uid, and a String tag is the uid
			// itself; any other tag type leaves the page empty.
			if (obj == null || obj.getTag() == null) {
				return;
			}
			Object tag = obj.getTag();
			if (tag instanceof TeacherBean) {
				TeacherBean bean = (TeacherBean) obj.getTag();
				String uid = bean.getUid();
				requestUserInfo(uid);
			}
			if (tag instanceof String) {
				String uid = String.valueOf(tag);
				requestUserInfo(uid);
			}
			break;
		}
	}

	/**
	 * 获取用户详情信息
	 * 
	 * @param uid
	 *            用户id
	 */
	private void requestUserInfo(String uid) {
		UserInfoRequestPara para = new UserInfoRequestPara();
		para.setUid(uid);

		// onDataResult stores the info and builds the page. onSuccess only shows a tip, and
		// onFailure shows the error view without touching userInfo.
		UserInfoManager.getInstance().getUserInfo(para,
				new OnDataResultListener<UserInfoResponseResult>() {
					@Override
					public void onDataResult(UserInfoResponseResult data) {
						userInfo = data.getUserinfo();
						initData();
					}

					@Override
					public void onSuccess(String msg) {
						showSuccessTip(msg);
					}

					@Override
					public void onFailure(String errorMessage) {
						showErrorView(errorMessage);
					}
				});

	}

	/** 销毁 */
	private void destory() {
		try {
			if (pagerAdapter != null) {
				pagerAdapter.destory();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
