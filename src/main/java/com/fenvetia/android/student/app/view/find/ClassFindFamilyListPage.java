/*
 * Shows a teacher or agent list page whose list lives in a MainTeacherAgentFragment placed in the
 * activity's fragment holder. Flag 1 of setFilterObj picks the list type. A String tag keeps the
 * current type, and a FindBean tag sets it from the bean's resource and titles the page with the
 * bean's name. Both cases go through init, which sets mtf. Flag 4097 then passes a filter map to
 * mtf. The search button sends the current type to page 4104, so it reflects the latest flag 1
 * choice.
 */
package com.fenvetia.android.student.app.view.find;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.constant.TeacherItemViewType;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.fragment.MainTeacherAgentFragment;
import com.xuetalk.mopen.constant.Resource;
import com.xuetalk.mopen.find.model.FindBean;

import java.util.HashMap;

public class ClassFindFamilyListPage extends BasePage {

	private MainTeacherAgentFragment mtf;
	/**
	 * Kept as a field so flag 1 can later retitle the page from a FindBean.
	 */
	private CustomTitle commonTitle;

	/**
	 *  默认的列表类型
	 */
	private TeacherItemViewType mViewType =TeacherItemViewType.ONE_COURSE;

	public ClassFindFamilyListPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		commonTitle = (CustomTitle) rootview.findViewById(R.id.commonTitle);
		commonTitle.setRightTxtBtn("搜索", searchListener);
	}

	@Override
	public void goBack() {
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

	private View.OnClickListener searchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The bundle carries mViewType under "view_type". It is ONE_COURSE until a FindBean
			// delivery changes it.
			FilterObj filterObj = new FilterObj<>();
			filterObj.getBundle().putSerializable("view_type", mViewType);
			getActivityInterface().showPage(getMyViewPosition(), 4104, filterObj);
		}
	};

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		// The base class sees every flag before the cases below run.
		super.setFilterObj(flag, filter);
		switch (flag) {
		  case 1:
			  // tag 为标题字符串时，按默认类型显示
			  if(filter.getTag() instanceof String){
				  // The string is passed as the fragment's name. The title bar is left as it is,
				  // and no picture URL is passed.
				  String title = filter.getTag().toString();
				  init(title,mViewType,null);
				  break;
			  }

			  // tag 为条目数据时，按其资源类型显示
			  if(filter.getTag() instanceof FindBean) {
				  FindBean bean = (FindBean) filter.getTag();
				  commonTitle.setTitleTxt(bean.getName());
				  // A bean whose resource is TEACHER gives the TEACHER type. Any other resource
				  // gives AGENT. The choice is stored, so later searches carry it too.
				  mViewType = (bean.getResource() == Resource.TEACHER)? TeacherItemViewType.TEACHER : TeacherItemViewType.AGENT;
				  // The bean's path fills the fragment's picUrl parameter.
				  init(bean.getName(),mViewType,bean.getPath());
			  }
			  break;

		    case 4097:
				if (filter != null && filter.getTag() != null) {
					// Reaches the fragment from the latest init call.
					mtf.loadData((HashMap<FilterItem.FILTER, String>) filter.getTag());
				}
			  break;
		    default:
			  break;
		}
	}

	/**
	 * Each call builds a new fragment that replaces the one in the holder and becomes mtf. The
	 * activity interface must be a FragmentActivity for the cast.
	 */
	private void init(String name,TeacherItemViewType viewType,String picUrl){

		FragmentActivity activity = (FragmentActivity) getActivityInterface();
		if (activity != null) {

			mtf = MainTeacherAgentFragment.createInstance(getMyViewPosition(),name,viewType,picUrl);
			mtf.setHaveHeader(true);
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

			ft.replace(R.id.layout_fragment_holder_id, mtf);

			ft.commit();
		}
	}
}
