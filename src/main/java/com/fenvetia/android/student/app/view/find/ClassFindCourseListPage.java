/*
 * Shows a class-course list page that hosts its list in a fragment inside the activity's fragment
 * holder. The constructor sets the title bar, and its search button opens page 4133 from this
 * page's position. Flag 1 of setFilterObj, with a FindBean tag, builds a MainCourseFragment from
 * the bean's path and sets mtf. Flag 4097 hands a filter map to that fragment, so it needs an
 * earlier flag 1 delivery to have set mtf.
 */
package com.fenvetia.android.student.app.view.find;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.fragment.MainCourseFragment;
import com.xuetalk.mopen.find.model.FindBean;

import java.util.HashMap;

public class ClassFindCourseListPage extends BasePage {

	/**
	 * Set only by flag 1 of setFilterObj. Flag 4097 reads it.
	 */
	private MainCourseFragment mtf;

	public ClassFindCourseListPage(Context context, View rootview, ActivityInterface aif) {
		super(context, rootview, aif);
		init(rootview);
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

	private void init(View rootView) {
		CustomTitle commonTitle = (CustomTitle) rootView.findViewById(R.id.commonTitle);
		commonTitle.setTitleTxt("班课");
		commonTitle.setRightTxtBtn("搜索", searchListener);
	}

	private View.OnClickListener searchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens page 4133 with this page's position as the origin and no filter.
			getActivityInterface().showPage(getMyViewPosition(), 4133, null);
		}
	};


	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		switch (flag) {
			case 1:// 按条目数据显示班课列表

				if (filter != null && filter.getTag() instanceof FindBean) {

					FindBean bean = (FindBean) filter.getTag();
					// The activity interface must be a FragmentActivity. The null check guards
					// only a null value, not the cast.
					FragmentActivity activity = (FragmentActivity) getActivityInterface();
					if (activity != null) {


						// Each flag 1 delivery builds a new fragment and replaces the one in the
						// holder. mtf then points at the newest fragment.
						mtf = MainCourseFragment.createInstance(getMyViewPosition(), bean.getPath());
						mtf.setHaveHeader(true);

						FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

						ft.replace(R.id.layout_fragment_holder_id, mtf);

						ft.commit();
					}
				}
				break;
			case 4097:// 查询条件的
				// The map goes to the fragment from the latest flag 1 delivery.
				if (filter != null && filter.getTag() != null) {
					// The tag must be a HashMap; its key and value types are not checked at
					// runtime.
					mtf.loadData((HashMap<FilterItem.FILTER, String>) filter.getTag());
				}

				break;
			default:
				break;
		}
	}
}
