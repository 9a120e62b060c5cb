/*
 * Searches class courses by keyword and shows the results in a paged list inside the
 * BaseSearchPage framework. The base class obtains the list adapter through getAdapter and calls
 * requestData with each keyword. The shared request object keeps that keyword, so "more" clicks
 * fetch later pages of the same search. Results are wrapped in a FrameAdapterBean with end-of-list
 * and load-more flags and passed to the adapter. Tapping a course opens a detail page with the
 * course as the tag.
 */
package com.fenvetia.android.student.app.view.teacher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.BaseSearchPage;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.adapter.MainCourseAdapter;
import com.fenvetia.android.tools.Tools;
import com.xuetalk.mopen.course.CourseManager;
import com.xuetalk.mopen.course.model.ClassCourseInfoBean;
import com.xuetalk.mopen.course.model.StudentClassCourseRequestPara;
import com.xuetalk.mopen.course.model.StudentClassCourseResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程
 * 
 */
public class ClassCourseSearchPage extends BaseSearchPage {
	private MainCourseAdapter mClassCourseAdapter;
	private ActivityInterface mAif;
	/**
	 * One listener is shared by every request, so every page result goes through the same
	 * bean-building path.
	 */
	private OnDataResultListener<StudentClassCourseResponseResult> mOnResultListener = new OnDataResultListener<StudentClassCourseResponseResult>() {
		@Override
		public void onSuccess(String msg) {
		}

		@Override
		public void onFailure(String msg) {
			mClassCourseAdapter.onFailure();
		}

		@Override
		public void onDataResult(StudentClassCourseResponseResult data) {
			if (mClassCourseAdapter != null) {
				FrameAdapterBean bean = new FrameAdapterBean();
				// endPage is true only on the last page, for example page 4 of 4.
				bean.setEndPage(data.getPage() == data.getPagecount());
				bean.setList(data.getSchedule());
				// loadMore is false only when page 1 is also the last page (1 of 1); page 1 of 3
				// or page 2 of 3 give true.
				bean.setLoadMore(!(data.getPage() == 1 && data.getPage() == data.getPagecount()));
				mClassCourseAdapter.notifyDataSetChanged(bean);
			}
		}
	};
	/**
	 * Reused across requests: requestData sets the keyword, and later "more" requests keep it and
	 * change only the page.
	 */
	private StudentClassCourseRequestPara para = new StudentClassCourseRequestPara();

	public ClassCourseSearchPage(Context context,
			View view, ActivityInterface aif) {
		super(context, view, aif);
		mAif = aif;
	}

	@Override
	public void requestData(String keyword) {
		para.setKeywords(keyword);
		// A new keyword is requested with showMore false, so Tools.getNextPage chooses the page
		// for a fresh search.
		requestCourseList(false);
	}

	/**
	 * Relies on getAdapter having already created mClassCourseAdapter. While the adapter reports a
	 * load in progress, the call is dropped, so overlapping clicks send no duplicate requests.
	 */
	private void requestCourseList(boolean showMore) {
		if (!mClassCourseAdapter.isLoadingMore()) {
			para.setPage(Tools.getNextPage(showMore, mClassCourseAdapter));
			CourseManager.getInstance().searchClassCourse(para, mOnResultListener);
		}
	}

	@Override
	public int getHintResId() {
		return R.string.search_class_keyword_hint;
	}

	@Override
	public MainCourseAdapter getAdapter(ListView listView) {
		mClassCourseAdapter = new MainCourseAdapter(getContext(), listView, null);
		mClassCourseAdapter.setOnMoreClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCourseList(true);
			}
		});
		return mClassCourseAdapter;
	}

	@Override
	public List<String[]> getCustomSuggestList(String keyword) {
		// No custom suggestions are offered; an empty list is returned for every keyword.
		return new ArrayList<String[]>();
	}

	@Override
	public void onDataItemClick(AdapterView<?> parent, View arg1,
			int position, long arg3) {
		if (parent.getItemAtPosition(position) instanceof ClassCourseInfoBean) {
			FilterObj<ClassCourseInfoBean> obj = new FilterObj<ClassCourseInfoBean>();
			ClassCourseInfoBean item = (ClassCourseInfoBean) parent.getItemAtPosition(position);
			obj.setTag(item);
			// getMyViewPosition (4133) is passed as the source view for the page switch.
			mAif.showPage(getMyViewPosition(), 36867, obj);
		}
	}

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
	}

	@Override
	public int getMyViewPosition() {
		return 4133;
	}
}
