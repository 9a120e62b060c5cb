/*
 * Builds the list of page controllers for the teacher profile pager from one user bean. getAllData
 * puts a one-to-one page first for teachers, then the class course, detail and remark pages,
 * handing each later page its own index. TeacherMainPage orders its tabs the same way.
 */
package com.fenvetia.android.app.view.teacher;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.fenvetia.android.app.view.teacher.fragment.ClassCourseFragment;
import com.fenvetia.android.app.view.teacher.fragment.OneCourseFragment;
import com.fenvetia.android.app.view.teacher.fragment.TeacherDetailFragment;
import com.fenvetia.android.app.view.teacher.fragment.TeacherRemarkFragment;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.frame.FrameViewControllerPagerModel;
import com.xuetalk.mopen.userinfo.model.UserInfoBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 老师主页的页面适配器
 */
public class TeacherMainViewPagerAdapter extends
		FrameViewControllerPagerAdapter {

	private int mViewPosition;
	private UserInfoBean bean;
	private ViewPager mViewPager;

	public TeacherMainViewPagerAdapter(FragmentManager fm,
			int currViewPosition, UserInfoBean bean, ViewPager viewPager) {
		super(fm);
		mViewPosition = currViewPosition;
		this.bean = bean;
		mViewPager = viewPager;
		// The fields are assigned before this call because getAllData reads bean, mViewPosition
		// and mViewPager; bean must be non-null.
		mList = getAllData();
	}

	/**
	 * 获取指定位置的Fragment
	 * 
	 * @param index
	 * @return
	 */
	public FrameViewController getFragmentByIndex(int index) {
		return mList.get(index).controller;
	}

	/**
	 * POSITION_NONE tells ViewPager that every existing page is gone on notifyDataSetChanged, so
	 * all pages are created again from mList.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	public List<FrameViewControllerPagerModel> getAllData() {
		List<FrameViewControllerPagerModel> list = new LinkedList<FrameViewControllerPagerModel>();
		// Counts the pages added so far, so each later page gets its own index. For a teacher,
		// class course is 1, detail 2 and remark 3; for an institution, they are 0, 1 and 2.
		int position = 0;

		if (bean.isTeacher()) {
			FrameViewControllerPagerModel oneCourseModel = new FrameViewControllerPagerModel();
			// The one-to-one page receives no index argument; when present, it is at 0.
			oneCourseModel.controller = OneCourseFragment.getInstance(mViewPosition,
					bean, mViewPager);
			list.add(oneCourseModel);
			position++;
		}

		FrameViewControllerPagerModel classCourseModel = new FrameViewControllerPagerModel();
		classCourseModel.controller = ClassCourseFragment.getInstance(mViewPosition,
				bean.getUid(), mViewPager, position);
		list.add(classCourseModel);
		position++;

		FrameViewControllerPagerModel detailModel = new FrameViewControllerPagerModel();
		detailModel.controller = TeacherDetailFragment.getInstance(mViewPosition,
				bean, mViewPager, position);
		list.add(detailModel);
		position++;

		FrameViewControllerPagerModel remarkModel = new FrameViewControllerPagerModel();
		remarkModel.controller = TeacherRemarkFragment.getInstance(bean,
				mViewPager, position);// 老师或机构的点评

		list.add(remarkModel);
		return list;
	}
}
