/*
 * Shows the user's identity verification data as a list of rows and lets them fill it in and
 * submit it for review. The constructor picks the rows from authBaseData by app type and the
 * private-teacher flag. setFilterObj with flag 1 loads the saved data and review state from
 * CheckInfoManager, and that answer also decides whether editing is allowed. Tapping a
 * verification row opens another page with that row, and coming back with flag 12323 refreshes
 * that row's upload label. The title's submit button validates the fields, asks for confirmation,
 * then sends them. After a successful send, editing is locked.
 */
package com.fenvetia.android.app.view.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvetia.android.app.constant.AuthField;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.common.FooterButtonListView;
import com.fenvetia.android.app.view.mine.adapter.UserBaseDataAdapter;
import com.fenvetia.android.bean.AuthBaseData;
import com.fenvetia.android.bean.CommonBaseData;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.checkinfo.CheckInfoManager;
import com.xuetalk.mopen.checkinfo.model.CheckInfoBean;
import com.xuetalk.mopen.checkinfo.model.CheckInfoResponseResult;
import com.xuetalk.mopen.checkinfo.model.ModifyCheckInfoRequestPara;
import com.xuetalk.mopen.listener.OnDataResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Authentication management, <p>
 * Mine - Account Management - Authentication Update
 */
public class MineAuthManagerPage extends BasePage implements View.OnClickListener {

	private CustomTitle mTitle;

	private FooterButtonListView mListView;

	private UserBaseDataAdapter mSimpleAdapter;

	private ArrayList<CommonBaseData> mItemDatas = new ArrayList<>();
	private TextView txtErrorView;
	
	/**
	 * Set by the row click and read when setFilterObj gets flag 12323, so a row must have been
	 * tapped before that flag arrives.
	 */
	private AuthField field;

	/**
	 * Opens the detail page for a verification row, passing the row itself through a FilterObj.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only TYPE_AUTH rows are cast to AuthBaseData, so any other row type must stay out of
			// this branch.
			if (mItemDatas.get(position).getType() == AuthBaseData.TYPE_AUTH) {
				AuthBaseData authDataBean = (AuthBaseData) mItemDatas.get(position);
				field = authDataBean.getAuthField();
				FilterObj filter = new FilterObj();
				// Copies the current review state onto the row before handing it over, so the
				// opened page sees the latest state.
				authDataBean.setState(check_state);
				filter.setParam(authDataBean);
				mAif.showPage(getMyViewPosition(),
						12323, filter);
			}
		}
	};

	/**
	 * Read once in the constructor; it picks the teacher rows or the agent rows and changes which
	 * fields submitAuthInfo requires.
	 */
	private boolean privateTeacherTag;

	/**
	 * Holds the entities looked up by AuthField; every value submitted and every value loaded from
	 * the server goes through it.
	 */
	private AuthBaseData authBaseData = new AuthBaseData();

	private Context mContext;

	/**
	 * Installed on the title only while updateEditMode(true) is in effect.
	 */
	private View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			submitAuthInfo(v);
		}

	};
	private ActivityInterface mAif;

	/**
	 * Stays -1 until the server reply or a successful submission sets it.
	 */
	private int check_state = -1;

	/**
	 * mContext and privateTeacherTag must be set before initView, which reads both.
	 */
	public MineAuthManagerPage(Context context, View view, ActivityInterface aif) {
		super(context, view, aif);
		this.mContext = context;
		privateTeacherTag = SettingUtil.getPrivateTeacher(mContext);
		this.mAif = aif;
		initView(view);
	}

	private void initView(View view) {
		mTitle = (CustomTitle) view.findViewById(R.id.commonTitle);
		txtErrorView = (TextView) view.findViewById(R.id.txtErrorView);
		mListView = (FooterButtonListView) view
				.findViewById(R.id.commonListView);
		mListView.setOnItemClickListener(mOnItemClickListener);

		mSimpleAdapter = new UserBaseDataAdapter(mContext);
		mListView.setAdapter(mSimpleAdapter);
		
		// Student app gets the student rows; otherwise private teachers get the teacher rows and
		// everyone else gets the agent rows.
		if (BaseApplication.getInstance().isStudentApp()) {
			mItemDatas.addAll(authBaseData.getStudentAuthData());
		} else {
			if (privateTeacherTag) {
				mItemDatas.addAll(authBaseData.getTeacherAuthData());

			} else {
				mItemDatas.addAll(authBaseData.getAgentAuthData());
			}
		}
		mSimpleAdapter.notifyDataSetChanged(mItemDatas);

		mTitle.setTitleTxt("身份认证");


	}


	/**
	 * 提交认证信息
	 * @param v
	 */
	private void submitAuthInfo(View v) {
		// Builds the request from authBaseData; each check that fails shows a toast and returns,
		// so the user sees at most one message and nothing is sent.
		final CheckInfoBean bean = new CheckInfoBean();
		String realName = authBaseData.getEntityByField(AuthField.REALNAME).getValue();
		String IDCard = authBaseData.getEntityByField(AuthField.IDCARD)
				.getValue();
		bean.setReal_name(realName);
		bean.setIdnumber(IDCard);
		// The student path requires only the real name; the parent name and ID number are copied
		// as they are, even when empty.
		if (BaseApplication.getInstance().isStudentApp()) {
			if (TextUtils.isEmpty(realName)) {
				ToastUtils.showShort(mContext, "真实姓名不能为空，请重新输入");
				return;
			}

			String parentName = authBaseData.getEntityByField(
					AuthField.PARENT_REALNAME).getValue();

			String parentId = authBaseData.getEntityByField(AuthField.PARENT_ID)
					.getValue();

			bean.setParent_name(parentName);
			bean.setParent_idnumber(parentId);
			
			
		} else {
			if (TextUtils.isEmpty(realName)) {
				ToastUtils.showShort(mContext, String.format("%s不能为空，请重新输入",
						privateTeacherTag ? "真实姓名" : "法人姓名"));
				return;
			}

			if (TextUtils.isEmpty(IDCard)) {
				ToastUtils.showShort(mContext, "身份证号不能为空，请重新输入");
				return;
			}

			// getObj() holds the uploaded image list; an empty list means nothing has been
			// uploaded.
			if (authBaseData.getEntityByField(AuthField.UPLOAD_ID).getObj()
					.isEmpty()) {

				ToastUtils.showShort(mContext, "您的身份证还没上传，不能提交审核");
				return;
			}

			if (!privateTeacherTag) {
				if (authBaseData.getEntityByField(
						AuthField.UPLOAD_EDUCATION_CERTIFICATE).getObj()
						.isEmpty()) {
					ToastUtils.showShort(mContext, "营业执照还没有上传，不能提交审核");
					return;
				}

				String parentName = authBaseData.getEntityByField(
						AuthField.PARENT_REALNAME).getValue();

				if (TextUtils.isEmpty(parentName)) {

					ToastUtils.showShort(mContext, "机构名称不能为空，请重新输入");
					return;
				}

				bean.setParent_name(parentName);
			}

		}
		
		// The dialog offers one option, so only position 0 sends the request; cancelling does
		// nothing and keeps the form editable.
		DialogManager.getInstance().showMorePopupWindow(mContext, v,
				new String[]{"确定"},"您确定提交审核信息吗？提交后信息无法更改",
				new DialogManager.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						switch (position) {
							case 0:
								modifyCheckInfo(bean);
								break;
						}
					}
					@Override
					public void onCancel() {
					}
				});
	}

	/**
	 * Sends the collected bean; on success it marks the review as in progress in three places and
	 * locks editing, and on failure it only shows the error.
	 */
	private void modifyCheckInfo(CheckInfoBean bean) {
		ModifyCheckInfoRequestPara para = new ModifyCheckInfoRequestPara(bean);

		CheckInfoManager.getInstance().modifyCheckInfo(para,
				new OnDataResultListener<CheckInfoResponseResult>() {
					@Override
					public void onSuccess(String msg) {
						
						//提交审核信息成功，置为认证中
						ToastUtils.showShort(mContext, "您的审核信息已提交，请耐心等待审核结果");
						check_state = 0;
						CheckInfoManager.getInstance()
								.setCheckState("认证中");
						txtErrorView.setText("认证中");
						updateEditMode(false);
						
					}

					@Override
					public void onFailure(String errMsg) {
						showErrorView(errMsg);

					}

					@Override
					public void onDataResult(
							CheckInfoResponseResult checkInfoResponseResult) {

					}
				});
	}

	/**
	 * Receives results from other pages; which action runs is chosen by flag.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void setFilterObj(int flag, FilterObj filterobj) {
		super.setFilterObj(flag, filterobj);

		switch (flag) {
		case 12323:
			// 在这里统一只能更新那个auth的data数据
			if (authBaseData.getEntityByField(field).isEdit()) {
				authBaseData.getEntityByField(field).setValue(
						checkUploadState(authBaseData.getEntityByField(field).getObj()));

				mSimpleAdapter.notifyDataSetChanged();
			}
			break;

		case 1:
			// Flag 1 reloads the verification data from the server.
			getCheckInfo();
			break;

		default:
			break;
		}
	}

	@Override
	public int getMyViewPosition() {
		// Passed as the origin position when the detail page is opened.
		return 36898;
	}

	@Override
	public void goBack() {
		// Drops the rows and the entered data before returning, so no stale values are left
		// behind.
		mItemDatas.clear();
		this.authBaseData.clear();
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

	@Override
	public void onClick(View v) {

		// The switch has only a default case, so clicks routed here do nothing.
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * 服务器获取认证状态和自己已经提交的数据
	 */
	private void getCheckInfo() {
		// A failed load turns editing on so the user can fill in the form from scratch; a loaded
		// bean refreshes the page, and onSuccess is ignored.
		CheckInfoManager.getInstance().getCheckInfo(new OnDataResultListener<CheckInfoBean>() {

			@Override
			public void onSuccess(String msg) {
				
			}

			@Override
			public void onFailure(String errMsg) {
				updateEditMode(true);

			}

			@Override
			public void onDataResult(CheckInfoBean checkInfoBean) {
				//刷新显示
				reflashView(checkInfoBean);
			}
		});

	}
	/**
	 *更新编辑状态
	 */
	private void updateEditMode(boolean edit) {

		// Editing shows the submit text button; leaving edit mode clears the right-hand text.
		if(edit){
			//编辑模式右上角文字为提交
			mTitle.setRightTxtBtn("提交", submitClickListener);
		}else{
			mTitle.setRightTxtBtn("");
		}
		// Every row gets the same edit flag.
		for (CommonBaseData data :mItemDatas){
			data.setEdit(edit);
		}

	}




	/**
	 * Sets state and edit mode first, then copies each server field into authBaseData, and
	 * refreshes the adapter last so the list shows every change at once.
	 */
	private void reflashView(CheckInfoBean bean) {
		check_state = bean.getIs_check();
		updateEditMode(bean.isEdit());
		updateStateView(bean);

		authBaseData.getEntityByField(AuthField.REALNAME).setValue(
				bean.getReal_name());
		authBaseData.getEntityByField(AuthField.IDCARD).setValue(
				bean.getIdnumber());

		// Upload entities get both a display label (value) and the URL list (obj); submitAuthInfo
		// checks the list, not the label.
		authBaseData.getEntityByField(AuthField.UPLOAD_ID).setValue(
				checkUploadState(bean.getId_pic_url()));
		authBaseData.getEntityByField(AuthField.UPLOAD_ID)
				.setObj(bean.getId_pic_url());

		if (BaseApplication.getInstance().isStudentApp()) {

			authBaseData.getEntityByField(AuthField.PARENT_REALNAME).setValue(
					bean.getParent_name());
			authBaseData.getEntityByField(AuthField.PARENT_ID).setValue(
					bean.getParent_idnumber());
		} else {

			authBaseData.getEntityByField(AuthField.UPLOAD_TEACHER_CARD)
					.setValue(checkUploadState(bean.getJz_pic_url()));

			authBaseData.getEntityByField(AuthField.UPLOAD_SPECIALTY).setValue(
					checkUploadState(bean.getZs_pic_url()));


			authBaseData.getEntityByField(AuthField.UPLOAD_EDUCATION_CERTIFICATE)
					.setValue(checkUploadState(bean.getXy_pic_url()));

			authBaseData.getEntityByField(AuthField.UPLOAD_TEACHER_CARD)
			.setObj(bean.getJz_pic_url());


			authBaseData.getEntityByField(AuthField.UPLOAD_SPECIALTY).setObj(
					bean.getZs_pic_url());


			authBaseData
					.getEntityByField(AuthField.UPLOAD_EDUCATION_CERTIFICATE)
					.setObj(bean.getXy_pic_url());

			// Only agents have PARENT_REALNAME filled here, matching the field submitAuthInfo
			// requires only for them.
			if (!privateTeacherTag) {
					authBaseData.getEntityByField(AuthField.PARENT_REALNAME)
					.setValue(bean.getParent_name());

			}

		}

		mSimpleAdapter.notifyDataSetChanged();

	}

	/**
	 * Shows the friendly state followed by the check error in one TextView, each in its own
	 * colour.
	 */
	private void updateStateView(CheckInfoBean bean) {

		// stateEnd marks where the state text ends, so the state and the error text get separate
		// colours.
		// For a 3-char state and a 5-char error, spans cover [0,3) and [3,8).
		StringBuilder val = new StringBuilder(bean.getFriendState());
		int stateEnd = val.length();
		val.append(bean.getCheck_error());
		Spannable span = new SpannableString(val);
		span.setSpan(
				new ForegroundColorSpan(Color.parseColor("#E78D28")),
				0, stateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(
				new ForegroundColorSpan(Color.parseColor("#0E1422")), stateEnd, val
						.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The view is made visible only once a state has been loaded.
		txtErrorView.setVisibility(View.VISIBLE);
		txtErrorView.setText(span);

	}

	
	
	/**
	 * Null and empty lists both give "", and any list with at least one entry gives the uploaded
	 * label; the raw List type takes whatever getObj or the bean getters return.
	 */
	private String checkUploadState(List list) {
		return (list == null || list.isEmpty()) ? "" : "已上传";
	}
}
