/*
 * Shows the student's one-to-one orders as a paged list, with on-demand loading of further pages.
 * getInstance stores the view position in the arguments, and onFindViews reads it back while
 * wiring the adapter, the "more" click, the refresh/comment callbacks and the avatar-click
 * handler. The first time the view is shown, page 1 is requested. Each result is appended,
 * mPageIndex advances on success, and the "more" control is set from the page counts. onReflash,
 * called by the adapter through onReflashListener, clears the list and reloads from page 1.
 * Comment and avatar clicks ask the host activity to open other pages.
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
import com.fenvetia.android.student.app.view.mine.adapter.OrderPrivateAdapter;
import com.xuetalk.frame.util.ListViewUtil;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.teacherorder.TeacherOrderManager;
import com.xuetalk.mopen.teacherorder.model.TeacherOrderListResponsePrivateResult;
import com.xuetalk.mopen.teacherorder.model.bean.PrivateOrderBean;

/**
 * 我的一对一订单
 * 
 */
public class MyPrivateOrderFragment extends FrameViewController implements OrderPrivateAdapter.onReflashListener {
	/**
	 * Host activity, set in onAttach only when the activity implements ActivityInterface;
	 * onComment and the avatar click both depend on it.
	 */
	private ActivityInterface mAif;
	private int mViewPosition;
	private ListView mListView;
	private OrderPrivateAdapter mOnebyOneAdapter;
	/**
	 * Guards the first load so that page 1 is requested once per show/refresh cycle; onReflash
	 * resets it.
	 */
	private boolean mIsFirst = true;
	/**
	 * Next page to request, starting at 1; it is advanced only in onSuccess, so a failed page is
	 * requested again on the next "more" click.
	 */
	private int mPageIndex = 1;

	public static MyPrivateOrderFragment getInstance(int viewPosition) {
		Bundle bundle = new Bundle();
		bundle.putInt("view_position", viewPosition);
		MyPrivateOrderFragment fragment = new MyPrivateOrderFragment();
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
		// Reads the value stored by getInstance, so the fragment must be created through that
		// factory to have arguments.
		mViewPosition = getArguments().getInt("view_position");
		mListView = (ListView) view.findViewById(R.id.lv_more_resource);
		mListView.setDividerHeight(10);
		ListViewUtil.setDefaultSetting(mListView, true);
		mOnebyOneAdapter = new OrderPrivateAdapter(getActivity(), mListView, null);
		mOnebyOneAdapter.setOnMoreClickListener(mOnMoreClickListener);
		mListView.setAdapter(mOnebyOneAdapter);
		// Registers this fragment so that the adapter can call onReflash and onComment.
		mOnebyOneAdapter.setListener(this);
		// Clicks on the orderCIcon view inside a row go to headerViewClickListener instead of the
		// normal item click.
		mOnebyOneAdapter.setOnItemViewClickListener(R.id.orderCIcon, headerViewClickListener);
	}

	@Override
	protected void onShowView(boolean isFirst) {
		super.onShowView(isFirst);
		if (isFirst) {
			firstLoadData();
		}
	}

	private void firstLoadData() {
		if (mIsFirst) {
			requestPrivateOrderList();
			mIsFirst = false;
		}
	}

	private void requestPrivateOrderList() {
		TeacherOrderManager.getInstance().getStudentPrivateOrderList(mPageIndex,
				new OnDataResultListener<TeacherOrderListResponsePrivateResult>() {

					@Override
					public void onDataResult(
							TeacherOrderListResponsePrivateResult data) {
						if (mOnebyOneAdapter != null) {
							// Results are appended, so page 2 follows page 1 in the list; only
							// onReflash clears them.
							mOnebyOneAdapter.addItems(data.getOrderlist());
							// When the page number equals the page count, for example page 2 of 2,
							// the "more" control ends; otherwise it stays shown for the next
							// request.
							if (data.getPage() == data.getPagecount()) {
								mOnebyOneAdapter.setMoreState(FrameAdapter.MORE_END);
							} else {
								mOnebyOneAdapter.setMoreState(FrameAdapter.MORE_SHOW);
							}
							mOnebyOneAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onSuccess(String msg) {
						// Moves the cursor to the following page, so the next "more" click
						// requests mPageIndex, for example 2 after page 1.
						mPageIndex++;
					}

					@Override
					public void onFailure(String msg) {
						// Keeps "more" visible after an error so the user can retry the same page.
						mOnebyOneAdapter.setMoreState(FrameAdapter.MORE_SHOW);
						mOnebyOneAdapter.notifyDataSetChanged();
					}

				});
	}

	private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			requestPrivateOrderList();
		}
	};
	
	/**
	 * 重刷
	 */
	@Override
	public void onReflash() {
		mIsFirst = true;
		mPageIndex = 1;
		// Clears before reloading; without this, the new page 1 would be appended after the old
		// rows.
		mOnebyOneAdapter.clear();
		this.firstLoadData();
	}

	@Override
	public void onComment(PrivateOrderBean item) {
		FilterObj<PrivateOrderBean> filterObj = new FilterObj<PrivateOrderBean>();
		// The order is passed as the FilterObj tag along with this view's position.
		filterObj.setTag(item);
		mAif.showPage(mViewPosition, 65571, filterObj);
	}

	private FrameAdapter.OnItemViewClickListener headerViewClickListener = new FrameAdapter.OnItemViewClickListener() {

		@Override
		public void onItemClick(FrameAdapter parent,  View parentView, View view, int position, long id) {
			// The type check skips positions whose item is not a PrivateOrderBean.
			if (parent.getItem(position) instanceof PrivateOrderBean) {
				FilterObj<String> filter = new FilterObj<String>();
				// Only the order's from_uid string is forwarded, as the tag of a
				// FilterObj<String>.
				filter.setTag(((PrivateOrderBean) parent.getItem(position))
						.getFrom_uid());
				mAif.showPage(mViewPosition, 36866, filter);
			}
		}
	};

}
