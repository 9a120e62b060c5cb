/*
 * Searches activities by keyword and shows them in a paged list inside the BaseSearchPage
 * framework. The base class gets the adapter from getAdapter and calls requestData with each
 * keyword. The shared request object keeps that keyword, so "more" clicks load further pages of
 * the same search. Each response becomes a FrameAdapterBean for the adapter, and success or
 * failure messages go to the base page's tip and error views. Tapping an activity opens another
 * page and passes the activity in a Bundle.
 */
package com.fenvetia.android.student.app.view.teacher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.BaseSearchPage;
import com.fenvetia.android.app.view.event.adapter.MineActivityAdapter;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.Tools;
import com.xuetalk.mopen.activity.ActivityManager;
import com.xuetalk.mopen.activity.model.ActivityBean;
import com.xuetalk.mopen.activity.model.ActivityRequestPara;
import com.xuetalk.mopen.activity.model.ActivityResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索活动
 * 
 */
public class EventSearchPage extends BaseSearchPage {
	private MineActivityAdapter mEventAdapter;
	private ActivityInterface mAif;
	/**
	 * Reused across requests: the keyword set by requestData is still present when "more" clicks
	 * change only the page.
	 */
	private ActivityRequestPara para = new ActivityRequestPara();

	public EventSearchPage(Context context, View view,
			ActivityInterface aif) {
		super(context, view, aif);
		mAif = aif;
	}

	@Override
	public void requestData(String keyword) {
		para.setKeywords(keyword);
		requestActivityList(false);
	}

	/**
	 * showMore is final because the anonymous listener reads it to set loadMore. The request is
	 * skipped while the adapter is already loading, which assumes getAdapter has run.
	 */
	private void requestActivityList(final boolean showMore) {
		if (!mEventAdapter.isLoadingMore()) {
			para.setPage(Tools.getNextPage(showMore, mEventAdapter));
			ActivityManager.getInstance().getActivityList(para,
					new OnDataResultListener<ActivityResponseResult>() {

						@Override
						public void onDataResult(ActivityResponseResult data) {
							FrameAdapterBean bean = new FrameAdapterBean();
							bean.setList(data.getEventlist());
							// Unlike the course search, loadMore here simply mirrors whether this
							// was a "more" request: false for a new keyword, true for a later
							// page.
							bean.setLoadMore(showMore);
							// The last page, for example 2 of 2, marks the list as ended.
							bean.setEndPage(data.getPage() == data.getPagecount());
							mEventAdapter.notifyDataSetChanged(bean);
						}

						@Override
						public void onSuccess(String msg) {
							showSuccessTip(msg);
						}

						@Override
						public void onFailure(String msg) {
							// Shows the error on the page, then lets the adapter reset its loading
							// state through onFailure.
							showErrorView(msg);
							mEventAdapter.onFailure();
						}
					});
		}
	}

	@Override
	public int getHintResId() {
		return R.string.search_activity_keyword_hint;
	}

	@Override
	public MineActivityAdapter getAdapter(ListView listView) {
		mEventAdapter = new MineActivityAdapter(getContext());
		mEventAdapter.setOnMoreClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestActivityList(true);
			}
		});
		return mEventAdapter;
	}

	@Override
	public List<String[]> getCustomSuggestList(String keyword) {
		return new ArrayList<String[]>();
	}

	@Override
	public void onDataItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Looks up the item in mEventAdapter by position instead of reading it from the
		// AdapterView, and skips items that are not ActivityBean.
		if (mEventAdapter.getItem(position) instanceof ActivityBean) {
			ActivityBean item = (ActivityBean) mEventAdapter.getItem(position);
			FilterObj<ActivityBean> filter = new FilterObj<ActivityBean>();
			Bundle bundle = new Bundle();
			// The activity travels in a Bundle under the key "item" as a Serializable, not as the
			// FilterObj tag.
			bundle.putSerializable("item", item);
			filter.setBundle(bundle);
			mAif.showPage(getMyViewPosition(), 36889, filter);
		}
	}

	@Override
	public void setFilterObj(int flag, FilterObj filter) {
		super.setFilterObj(flag, filter);
	}

	@Override
	public int getMyViewPosition() {
		// Fixed position for this page; it is passed as the source in showPage.
		return 4132;
	}

}
