/*
 * Shows the student's class orders as a paged list that loads more pages on demand. The view
 * position passed to getInstance is stored in the arguments and read back in onFindViews, which
 * also builds the adapter. The first time the view is shown, page 1 is requested; later pages come
 * from the adapter's "more" click. Each result is appended to the adapter, and mPageIndex moves
 * forward on success. onReflash resets the paging state and reloads from page 1, and onComment
 * hands an order to the host activity to open another page.
 */
package com.fenvetia.android.student.app.view.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvifen.android.student.R;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameView;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.mine.adapter.OrderClassAdapter;
import com.xuetalk.frame.util.ListViewUtil;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.teacherorder.TeacherOrderManager;
import com.xuetalk.mopen.teacherorder.model.TeacherOrderListResponseClassResult;
import com.xuetalk.mopen.teacherorder.model.bean.ClassOrderBean;

/**
 * 我的班级订单列表
 * 
 */
public class MyClassOrderFragment extends FrameViewController implements OrderClassAdapter.OnCommentListener {
	/**
	 * Host activity, set in onAttach only when it implements ActivityInterface; onComment uses it
	 * to switch pages.
	 */
	private ActivityInterface mAif;
	private int mViewPosition;
	private ListView mListView;
	private OrderClassAdapter mClassAdapter;
	/**
	 * Guards the first load so that repeated first-time shows request page 1 only once; onReflash
	 * sets it back to true.
	 */
	private boolean mIsFirst = true;
	/**
	 * Next page to request, starting at 1; it is advanced only in onSuccess, so a failed request
	 * retries the same page.
	 */
	private int mPageIndex = 1;

	/**
	 * Puts the view position into the arguments Bundle, which survives fragment re-creation,
	 * rather than into a field.
	 */
	public static MyClassOrderFragment getInstance(int viewPosition) {
		Bundle bundle = new Bundle();
		bundle.putInt("view_position", viewPosition);
		MyClassOrderFragment fragment = new MyClassOrderFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		return inflater.inflate(R.layout.view_fragment_listview,
				FrameView.getEmptyViewGroup());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ActivityInterface) {
			mAif = (ActivityInterface) activity;
		}
	}

	@Override
	protected void onFindViews(View view, FrameMessage message) {
		super.onFindViews(view, message);
		// Reads the position stored by getInstance; this assumes the fragment was created through
		// getInstance, otherwise getArguments() has no Bundle.
		mViewPosition = getArguments().getInt("view_position");
		mListView = (ListView) view.findViewById(R.id.lv_more_resource);
		mListView.setDividerHeight(10);
		ListViewUtil.setDefaultSetting(mListView, true);
		mClassAdapter = new OrderClassAdapter(getActivity(), mListView, null);
		mClassAdapter.setCommentListener(this);
		mClassAdapter.setOnMoreClickListener(mOnMoreClickListener);
		mListView.setAdapter(mClassAdapter);
	}

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);
		if (isFirst) {
			firstLoadData();
		}
	}

	/**
	 * Shared by onShowView and onReflash; clearing mIsFirst after the request starts means a
	 * second call does nothing until onReflash resets it.
	 */
	private void firstLoadData() {
		if (mIsFirst) {
			requestClassOrderList();
			mIsFirst = false;
		}
	}

	private void requestClassOrderList() {
		TeacherOrderManager.getInstance().getStudentClassOrderList(mPageIndex,
				new OnDataResultListener<TeacherOrderListResponseClassResult>() {

					@Override
					public void onDataResult(
							TeacherOrderListResponseClassResult data) {
						if (mClassAdapter != null) {
							// addItems appends, so pages build up, and onReflash must clear the
							// adapter before reloading page 1.
							mClassAdapter.addItems(data.getOrderlist());
							// On the last page the "more" control is set to MORE_END, for example
							// page 3 of 3; otherwise it stays as MORE_SHOW so the next click
							// fetches mPageIndex.
							if (data.getPage() == data.getPagecount()) {
								mClassAdapter.setMoreState(FrameAdapter.MORE_END);
							} else {
								mClassAdapter.setMoreState(FrameAdapter.MORE_SHOW);
							}
							mClassAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onSuccess(String msg) {
						// After page 1 succeeds, mPageIndex becomes 2, which the next "more" click
						// requests.
						mPageIndex++;
					}

					@Override
					public void onFailure(String msg) {
						// Leaves the "more" control visible so the user can retry the same page.
						mClassAdapter.setMoreState(FrameAdapter.MORE_SHOW);
						mClassAdapter.notifyDataSetChanged();
					}

				});
	}

	private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			requestClassOrderList();
		}
	};

	/**
	 * 重刷
	 */
	public void onReflash() {
		// Resets both the guard and the page counter so that firstLoadData issues a fresh request
		// for page 1.
		mIsFirst = true;
		mPageIndex = 1;
		if (mClassAdapter != null) {
			mClassAdapter.clear();
		}
		this.firstLoadData();
	}

	@Override
	public void onComment(ClassOrderBean bean) {
		FilterObj<ClassOrderBean> filterObj = new FilterObj<ClassOrderBean>();
		// The order travels to the next page as the FilterObj tag, and mViewPosition tells the
		// host which view is opening it.
		filterObj.setTag(bean);
		mAif.showPage(mViewPosition, 65571, filterObj);
	}

}
