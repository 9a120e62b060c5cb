/*
 * Shows the detail page for one class course and lets the student sign up for it. setFilterObj
 * takes the list item from the FilterObj tag, draws it at once, then starts three asynchronous
 * requests: full course details, the student's sign-up state and the course picture list. Each
 * reply lands in its own listener. The details reply stores mFullCourseItem and redraws through
 * updateViews. The state reply fills mStatus and shows the submit button. A click on submit asks
 * for confirmation, then places an order, and a successful order marks mStatus as signed up and
 * moves to another page.
 */
package com.fenvetia.android.student.app.view.course;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telvifen.android.student.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.adapter.CourseClassAdapter;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.frame.FrameImageLoader;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.mine.MineMyOrderPage;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.LogManager;
import com.fenvetia.android.tools.ViewTools;
import com.xuetalk.frame.util.DateTimeUtil;
import com.xuetalk.frame.util.GridViewUtil;
import com.xuetalk.frame.util.StringUtil;
import com.xuetalk.mopen.MOpenManager;
import com.xuetalk.mopen.course.CourseManager;
import com.xuetalk.mopen.course.model.BaseCourseRequestPara;
import com.xuetalk.mopen.course.model.ClassCourseInfoBean;
import com.xuetalk.mopen.course.model.ClassCourseOrderRequestPara;
import com.xuetalk.mopen.course.model.ClassCourseOrderResponseResult;
import com.xuetalk.mopen.course.model.OneCourseResponseResult;
import com.xuetalk.mopen.course.model.StudentClassCourseStateRequestPara;
import com.xuetalk.mopen.course.model.StudentClassCourseStateResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.piclist.PicListManager;
import com.xuetalk.mopen.piclist.model.PicItemBean;
import com.xuetalk.mopen.piclist.model.PicListRequestPara;
import com.xuetalk.mopen.piclist.model.PicListResponseResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 约课程详细页面
 */
public class ClassCourseDetailPage extends BasePage implements View.OnClickListener {
	@ViewInject(R.id.iv_course_icon)
	private ImageView mBgImg;
	@ViewInject(R.id.tv_courseId)
	private TextView mTxtId;
	@ViewInject(R.id.tv_course_total_people)
	private TextView mTxtTotalPeople;
	@ViewInject(R.id.tv_course_deadtime)
	private TextView mTxtDeadTime;
	@ViewInject(R.id.tv_course_info)
	private TextView mTxtInfo;
	/**
	 * These two tables are only ever hidden, in updateViews, and then only if the layout supplied
	 * them.
	 */
	@ViewInject(R.id.tv_gallery)
	private TableLayout mTxtGallery;
	@ViewInject(R.id.tv_video)
	private TableLayout mTxtVideo;
	@ViewInject(R.id.tv_contact_types)
	private TextView mTxtContactTypes;
	@ViewInject(R.id.courseDetailTitle)
	private CustomTitle mTitle;
	@ViewInject(R.id.tv_course_price)
	private TextView mTxtPrice;
	@ViewInject(R.id.tv_course_dis_price)
	private TextView mTxtOldPrice;
	
	@ViewInject(R.id.tv_course_name)
	private TextView mTxtName;
	@ViewInject(R.id.tv_public_time)
	private TextView mPublishTime;
	@ViewInject(R.id.tv_course_time)
	private TextView mTxtTime;
	@ViewInject(R.id.tv_course_place)
	private TextView mTxtPlace;
	@ViewInject(R.id.tv_course_age)
	private TextView mTxtAge;
	@ViewInject(R.id.tv_total_courses)
	private TextView mTxtTotalCourses;
	@ViewInject(R.id.tv_publisher)
	private TextView mTxtPublisher;
	@ViewInject(R.id.txtLookUserMain)
	private TextView txtLookUserMain;

	@ViewInject(R.id.btn_submit)
	private Button mBtnSubmit;
	
	@ViewInject(R.id.layout_course_detail_grid_id)
	private GridView mGridTable;  //列表结构

	/**
	 * The loader for the cover image uses bg_event_default as its default drawable.
	 */
	private FrameImageLoader mImageLoader = FrameImageLoader
			.getInstance(R.drawable.bg_event_default);
	/**
	 * Kept so the listeners and click handlers can open other pages through showPage.
	 */
	private ActivityInterface mAif;
	private ClassCourseInfoBean mFullCourseItem; //完整的约课对象
	private ClassCourseInfoBean mSimpleCourseItem; //列表中的约课对象
	/**
	 * Stored as given; only its tag is read, and only inside setFilterObj.
	 */
	private FilterObj mParams;
	/**
	 * This stays null until the state reply or a successful order sets it, and onClick treats null
	 * the same as "not signed up".
	 */
	private StudentClassCourseStateResponseResult mStatus;
	/**
	 * Parent of the gallery thumbnail; the picture-list reply makes it visible only when at least
	 * one picture comes back.
	 */
	private View galleryView;

	public ClassCourseDetailPage(Context context, View rootView,
			ActivityInterface aif) {
		super(context, rootView, aif);
		mAif = aif;
		// Views are injected in the constructor, so they exist before any setFilterObj call or
		// listener reply touches them.
		initView(rootView);
	}

	private void initView(View rootView) {
		ViewUtils.inject(this, rootView);
		galleryView = rootView.findViewById(R.id.tv_gallery_parent_id);
		GridViewUtil.setDefaultSetting(mGridTable);
		mGridTable.setBackgroundColor(android.R.color.background_dark);
		
		mBtnSubmit.setOnClickListener(this);
		txtLookUserMain.setOnClickListener(this);
	}

	@Override
	public void setFilterObj(int requestFrom, FilterObj params) {
		mParams = params;
		if (mParams != null && mParams.getTag() != null
				&& mParams.getTag() instanceof ClassCourseInfoBean) {
			ClassCourseInfoBean item = (ClassCourseInfoBean) mParams.getTag();
			mSimpleCourseItem = item;
			// For requestFrom 36886 the uid is copied from from_uid, and an empty nickname takes
			// from_name. The cast does not copy the object, so these setters change the caller's
			// own bean.
			if (requestFrom == 36886) {
				mSimpleCourseItem.setUid(mSimpleCourseItem.getFrom_uid());
				if (TextUtils.isEmpty(mSimpleCourseItem.getNickname())) {
					mSimpleCourseItem.setNickname(mSimpleCourseItem.getFrom_name());
				}
			}
			
			// The page is drawn from the list item first, so it has content while the detail
			// request is still running.
			updateViews();

			// 请求详细信息
			BaseCourseRequestPara para = new BaseCourseRequestPara();
			para.setCourseid(item.getCourseid());
			para.setShow_info(1);
			CourseManager.getInstance().getOneCourse(para,
					mOnResultListener);
			
			// 请求状态
			StudentClassCourseStateRequestPara statePara = new StudentClassCourseStateRequestPara();
			// The state request uses the course id as its schedule id.
			statePara.setScheduleid(item.getCourseid());
			CourseManager.getInstance().getClassCourseState(true, statePara,
					mOnStateResultListener);
			// The button stays hidden until the state listener answers; both its failure and its
			// data callbacks show it again.
			mBtnSubmit.setVisibility(View.GONE);
			
			getPicList(item.getCourseid());
		}
	}

	/**
	 * Only a non-null, non-empty picture list changes the view; empty replies and failures are
	 * ignored.
	 */
	private void getPicList(String coureid) {
		PicListRequestPara para = new PicListRequestPara(false, coureid);
		PicListManager.getInstance().getPicList(para,
				new OnDataResultListener<PicListResponseResult>(){

					@Override
					public void onDataResult(
							PicListResponseResult data) {
						if (data != null && data.getPiclistshow() != null && !data.getPiclistshow().isEmpty()) {
							galleryView.setVisibility(View.VISIBLE);
							ImageView iv_gallery = (ImageView)galleryView.findViewById(R.id.iv_gallery);
							ViewTools.resizeThumbnailGallerySize(iv_gallery);
							// The whole list is stored on the thumbnail's tag so
							// showPicListListener can read every picture when it is tapped.
							iv_gallery.setTag(data.getPiclistshow());
							iv_gallery.setOnClickListener(showPicListListener);
							// Only the first picture is shown. Its path is used, or its url when
							// the path is empty, so a bean with path "" and a url shows the url.
							PicItemBean picItemBean = data.getPiclistshow().get(0);
							String path = picItemBean.getPath();
							if(TextUtils.isEmpty(path)){
								path = picItemBean.getUrl();
							}
							ImageLoaderController.getInstance().displayImage(path, iv_gallery,R.drawable.bg_default_gallery);
						} 
					}

					@Override
					public void onSuccess(String msg) {
					}

					@Override
					public void onFailure(String msg) {
					}});
	}
	private View.OnClickListener showPicListListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The list is turned into strings with the same path-then-url fallback, then page 4130
			// opens with "dataList" and the selection set to index 0.
			List<PicItemBean> galleryList = (List<PicItemBean>)v.getTag();
			ArrayList<String> picList = new ArrayList<String>();
			for (PicItemBean bean : galleryList) {
				String url = bean.getPath();
				if(TextUtils.isEmpty(url)){
					url = bean.getUrl();
				}
				picList.add(url);
			}
			FilterObj obj = new FilterObj();
			obj.getBundle().putStringArrayList("dataList", picList);
			obj.getBundle().putInt("selectItemPosition", 0);
			mAif.showPage(getMyViewPosition(), 4130, obj );
		}
	};

	private OnDataResultListener<StudentClassCourseStateResponseResult> mOnStateResultListener = new OnDataResultListener<StudentClassCourseStateResponseResult>() {
		@Override
		public void onSuccess(String msg) {
		}

		@Override
		public void onFailure(String msg) {
			// 显示立即报名按钮
			mBtnSubmit.setVisibility(View.VISIBLE);
		}

		@Override
		public void onDataResult(StudentClassCourseStateResponseResult data) {
			mStatus = data;
			// 显示立即报名按钮
			mBtnSubmit.setVisibility(View.VISIBLE);
			// For status 10 the button shows the server's message. Any other status gets the fixed
			// sign-up label. In debug builds both branches show the raw status and message in a
			// toast.
			if (data.getStatus() == 10) {
				mBtnSubmit.setText(data.getMsg());
				if (LogManager.bDebug) {
					Toast.makeText(getContext(),
							"状态：" + data.getStatus() + "信息：" + data.getMsg(),
							Toast.LENGTH_LONG).show();
				}
			} else {
				mBtnSubmit.setText("立即报名");
				mBtnSubmit.setVisibility(View.VISIBLE);
				if (LogManager.bDebug) {
					Toast.makeText(getContext(),
							"状态：" + data.getStatus() + "信息：" + data.getMsg(),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private OnDataResultListener<OneCourseResponseResult> mOnResultListener = new OnDataResultListener<OneCourseResponseResult>() {

		@Override
		public void onSuccess(String msg) {
		}

		@Override
		public void onFailure(String msg) {
			showErrorView(msg);
		}

		@Override
		public void onDataResult(OneCourseResponseResult data) {
			// After this line updateViews uses the full bean instead of the list bean for every
			// field.
			mFullCourseItem = data.getSchedulecourseinfo();
			updateViews();
		}
	};

	/**
	 * 更新界面
	 */
	private void updateViews() {
		// Usually runs twice: once with only the list bean, and again once the full bean arrives.
		// Each run rewrites every field and builds a new grid adapter.
		if (mSimpleCourseItem != null) {
			ClassCourseInfoBean item = mSimpleCourseItem;
			if (mFullCourseItem != null) {
				item = mFullCourseItem;
			}

			// 重置大小
			ViewTools.resizeCoverImageSize16_9(mBgImg);
			
			mTitle.getTitleTxtView().setText(item.getCourse_name());

			// 显示大图
			String imageUrl = MOpenManager.getFullImageUrl(item
					.getCover_picurl());
			if (!StringUtil.isNullOrEmptyOrSpace(imageUrl)) {
				mImageLoader.displayImage(imageUrl, mBgImg);
			}
			
			//处理列表内容
			CourseClassAdapter adapter = new CourseClassAdapter(getContext(), mGridTable, 4);
			// The course list of whichever bean is current goes through a new adapter on each
			// call, so the second call replaces the grid's contents.
			adapter.parseData(item.getCourse_list());
			mGridTable.setAdapter(adapter);
	        adapter.notifyDataSetChanged();
		    
			mTxtName.setText(item.getCourse_name());
			mTxtPublisher.setText(item.getDisplayName());

			mTxtId.setText(item.getSys_id());
			mTxtPrice.setText(item.getCourse_reale_price() + "元");
			// Strike-through, added to the paint's flags, marks the original price.
			mTxtOldPrice.setPaintFlags(mTxtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			mTxtOldPrice.setText("(" + item.getCourse_price() + "元)");
			mTxtTotalPeople.setText(item.getLimite_counts() + "人");
			// Dates arrive as seconds and are scaled to milliseconds for Date; for example "90"
			// becomes 90000 ms.
			mTxtDeadTime.setText(""
					+ DateTimeUtil.toChineseDateString(new Date(Long
							.parseLong(item.getDeal_line()) * 1000)));
			mTxtAge.setText(""+item.getRight_age());
			mTxtPlace.setText(""+item.getCourse_address());
			mTxtTime.setText(""+DateTimeUtil.toChineseDateString(new Date(Long.parseLong(item.getStart_time()) * 1000)));
			mTxtTotalCourses.setText(item.getCourse_counts() + "小时");
			mTxtContactTypes.setText(""+item.getContact());
			mTxtInfo.setText(""+item.getContent());
			// The publish time is passed raw to ViewTools, which formats it.
			mPublishTime.setText(ViewTools.getDisplayPushTime(item.getCreate_time()));
			
			
			// These checks keep a layout without the gallery or video table from failing here.
			if (mTxtGallery != null) {
				mTxtGallery.setVisibility(View.GONE);
			}
			if (mTxtVideo != null) {
				mTxtVideo.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The order listener handles the reply to addClassCourseOrder from the confirmation dialog.
	 */
	private OnDataResultListener<ClassCourseOrderResponseResult> mOnOrderListener = new OnDataResultListener<ClassCourseOrderResponseResult>() {
		@Override
		public void onSuccess(String msg) {
		}

		@Override
		public void onFailure(String msg) {
			showErrorView("报名失败：" + msg);
		}

		@Override
		public void onDataResult(ClassCourseOrderResponseResult data) {
			Toast.makeText(getContext(), "报名成功：",
					Toast.LENGTH_SHORT).show();
			// A local status of 10 is built here instead of asking the server again, so later taps
			// on submit skip the dialog.
			mStatus = new StudentClassCourseStateResponseResult();
			mStatus.setStatus(10);
			mStatus.setMsg("已经报过名");
			mBtnSubmit.setText(mStatus.getMsg());
			//进入报名成功页面
			FilterObj obj = new FilterObj();
			Bundle b = new Bundle();
			b.putBoolean(MineMyOrderPage.CLASS_INDEX_FLAG, true);
			obj.setBundle(b);
			// Opens my orders (36884) on its class tab.
			getActivityInterface().showPage(getMyViewPosition(), 36884, obj);
		}
	};

	@Override
	public void viewDidAppear(int requestFrom, boolean isCache) {
	}

	@Override
	public int getMyViewPosition() {
		// This value is passed as the origin page in every showPage call this page makes.
		return 36867;
	}

	@Override
	public void goBack() {
		// Passing null to showPrevious hands no data back to the previous page.
		getActivityInterface().showPrevious(null);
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

	@Override
	public void onClick(View v) {
		if (v == mBtnSubmit) { // 报名
			// The dialog appears only when the state is unknown or not 10; tapping submit when the
			// status is 10 does nothing.
			if (mStatus == null
					|| mStatus.getStatus() != 10) {
				String[] menus = { "确认" };
				DialogManager.getInstance().showMorePopupWindow(getContext(), v,
						menus, "您将报名 " + mSimpleCourseItem.getCourse_name(),
						new DialogManager.OnItemClickListener() {
							@Override
							public void onItemClick(int position) {
								// The menu holds one entry, so index 0 is the only position that
								// places an order.
								switch (position) {
								case 0:
									ClassCourseOrderRequestPara orderPara = new ClassCourseOrderRequestPara();
									// The order uses the list bean's course id, which is the same
									// id the detail and state requests used.
									orderPara.setSchedulecourseid(mSimpleCourseItem.getCourseid());
									CourseManager.getInstance()
											.addClassCourseOrder(orderPara,
													mOnOrderListener);
									break;

								default:
									break;
								}
							}

							@Override
							public void onCancel() {

							}
						});
			}
		}else if(v == txtLookUserMain) { //进入商家主页
			// For the 36886 route this uid was overwritten with from_uid in setFilterObj, so the
			// merchant page gets that id as its tag.
			String from_uid = mSimpleCourseItem.getUid();
			FilterObj filterObj = new FilterObj();
			filterObj.setTag(from_uid);
			mAif.showPage(getMyViewPosition(), 36866, filterObj);
		}
	}
}
