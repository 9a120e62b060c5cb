/*
 * Supplies the main pager's four pages, in this order: teacher, course, find and mine. The list is
 * built once in the constructor and stored in mList. Callers reach each page's controller through
 * getFragmentByIndex, so the order here fixes the index every caller uses.
 */
package com.fenvetia.android.student.app.view.main;

import android.support.v4.app.FragmentManager;

import com.fenvetia.android.app.view.main.fragment.MainMineFragment;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.frame.FrameViewControllerPagerModel;
import com.fenvetia.android.student.app.view.main.fragment.MainCourseFragment;
import com.fenvetia.android.student.app.view.main.fragment.MainFindFragment;
import com.fenvetia.android.student.app.view.main.fragment.MainTeacherFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * 主页面 ViewPager整体的Adapter
 */
public class MainViewPagerNewAdapter extends FrameViewControllerPagerAdapter {

	/**
	 * Passed to each page's getInstance call as that page's view position.
	 */
	private int mViewPosition;

	public MainViewPagerNewAdapter(FragmentManager fm, int currViewPosition) {
		super(fm);
		mViewPosition = currViewPosition;
		// mList must be filled here, before the pager asks for pages.
		mList = getAllData();
	}

	// 一个页面
	public FrameViewController getFragmentByIndex(int index) {
		// Indexes 0 to 3 follow the order in getAllData. Any other index makes the list throw
		// IndexOutOfBoundsException.
		return mList.get(index).controller;
	}

	// 放个工厂在这儿
	public List<FrameViewControllerPagerModel> getAllData() {
		// Each call builds a new list of four models, each wrapping the controller returned by
		// that page's getInstance call.
		List<FrameViewControllerPagerModel> list = new LinkedList<FrameViewControllerPagerModel>();
		FrameViewControllerPagerModel item = new FrameViewControllerPagerModel();
		item.controller = MainTeacherFragment.getInstance(mViewPosition);
		list.add(item);

		item = new FrameViewControllerPagerModel();
		item.controller = MainCourseFragment.getInstance(mViewPosition);
		list.add(item);

		item = new FrameViewControllerPagerModel();
		item.controller = MainFindFragment.getInstance(mViewPosition);
		list.add(item);

		item = new FrameViewControllerPagerModel();
		item.controller = MainMineFragment.getInstance(mViewPosition);
		list.add(item);
		return list;
	}

}
