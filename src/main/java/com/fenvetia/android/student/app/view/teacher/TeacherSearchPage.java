/*
 * Runs a keyword search over teachers in one of three modes held in viewType. ONE_COURSE uses para
 * with TeacherManager.searchTeacher, while TEACHER and AGENT share mTeacherAgentPara with
 * searchTeacherOrAgentList. Each result list gets its attention status updated, is wrapped in a
 * FrameAdapterBean with load-more and last-page flags, and goes to mStudentAdapter. A new keyword
 * always asks for page 1, and the adapter's more click asks for the next page in the same mode.
 * getAdapter must run before requestData, the more click or setFilterObj, because all of them use
 * mStudentAdapter.
 */
package com.fenvetia.android.student.app.view.teacher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.constant.TeacherItemViewType;
import com.fenvetia.android.app.view.BaseSearchPage;
import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.adapter.MainTeacherAdapter;
import com.fenvetia.android.tools.Tools;
import com.xuetalk.mopen.attention.AttentionManager;
import com.xuetalk.mopen.constant.Role;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.student.model.SearchUserRequestPara;
import com.xuetalk.mopen.teacher.TeacherManager;
import com.xuetalk.mopen.teacher.model.SearchTeacherResponseResult;
import com.xuetalk.mopen.teacher.model.TeacherListRequestPara;
import com.xuetalk.mopen.teacher.model.TeacherListResponseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherSearchPage extends BaseSearchPage {

    /**
     * Stays null until getAdapter runs. Both request methods and setFilterObj dereference it
     * without a check.
     */
    private MainTeacherAdapter mStudentAdapter;
    /**
     * Picks the request object, the TeacherManager call and the detail page used on item clicks.
     * It starts as ONE_COURSE and changes only in setFilterObj.
     */
    private TeacherItemViewType viewType = TeacherItemViewType.ONE_COURSE;
    /*老师机构请求参数*/
    private TeacherListRequestPara	 mTeacherAgentPara = new TeacherListRequestPara();
    /*小班课搜索请求参数*/
    private SearchUserRequestPara para = new SearchUserRequestPara();
    /**
     * Kept from the constructor so item clicks can open detail pages through showPage.
     */
    private ActivityInterface mAif;
    public TeacherSearchPage(Context pContext, View pRootView, ActivityInterface pAif) {
        super(pContext, pRootView, pAif);
        mAif = pAif;
    }

    @Override
    public void requestData(String keyword) {
        // The keyword is stored on the request object of the current mode, and loadMore is false,
        // so a new search always starts at page 1. Any other mode ignores the keyword.
        switch(viewType)
        {
            case ONE_COURSE:
                para.setKeyword(keyword);
                requestTeacherList(false);
            break;
            case TEACHER:
            case AGENT:
                mTeacherAgentPara.setKeyword(keyword);
                requestTeacherOrAgentList(false);
                break;
            default:
                break;
        }
    }
    //请求搜索老师和机构
    private void requestTeacherOrAgentList(final boolean loadMore){

        // No request is sent while the adapter reports it is already loading, so repeated more
        // clicks do not start overlapping searches.
        if (!mStudentAdapter.isLoadingMore()) {
            int page = 1;
            if (loadMore) {
                // For a further page, the page number comes from Tools.getNextPage, given the
                // adapter count less one and the page size read from para.
                page = Tools.getNextPage(mStudentAdapter.getCount() - 1, para.getPagesize());

            }
            mTeacherAgentPara.setPage(page);
            TeacherManager.getInstance().searchTeacherOrAgentList(mTeacherAgentPara, new OnDataResultListener<TeacherListResponseResult>() {
                @Override
                public void onDataResult(TeacherListResponseResult pResult) {
                    // Attention status is applied to the list before the adapter sees it.
                    AttentionManager.getInstance().updateAttentionStatus(pResult.getAlllist());
                    FrameAdapterBean bean = new FrameAdapterBean();
                    bean.setLoadMore(loadMore);
                    // The last page is reached when the returned page equals pagecount. For
                    // example, page 3 of 3 gives true and page 2 of 3 gives false.
                    bean.setEndPage(pResult.getPage() == pResult.getPagecount());
                    bean.setList(pResult.getAlllist());
                    mStudentAdapter.notifyDataSetChanged(bean);
                }

                @Override
                public void onSuccess(String pMsg) {
                    showSuccessTip(pMsg);

                }

                @Override
                public void onFailure(String pMsg) {
                    // On failure the error view is shown, and the adapter also gets onFailure so
                    // it can react to the failed load.
                    showErrorView(pMsg);
                    mStudentAdapter.onFailure();
                }
            });
        }
    }

    /**
     * Same flow as requestTeacherOrAgentList, but for ONE_COURSE. It pages para, calls
     * searchTeacher, and takes its rows from getStudentlist.
     */
    private void requestTeacherList(final boolean loadMore){
        if (!mStudentAdapter.isLoadingMore()) {
            int page = 1;
            if (loadMore) {
                page = Tools.getNextPage(mStudentAdapter.getCount() - 1, para.getPagesize());
            }
            para.setPage(page);
            TeacherManager.getInstance().searchTeacher(para, new OnDataResultListener<SearchTeacherResponseResult>() {
                @Override
                public void onDataResult(SearchTeacherResponseResult pResult) {
                    AttentionManager.getInstance().updateAttentionStatus(pResult.getStudentlist());
                    FrameAdapterBean bean = new FrameAdapterBean();
                    bean.setLoadMore(loadMore);
                    bean.setEndPage(pResult.getPage() == pResult.getPagecount());
                    bean.setList(pResult.getStudentlist());
                    mStudentAdapter.notifyDataSetChanged(bean);
                }

                @Override
                public void onSuccess(String pMsg) {
                    showSuccessTip(pMsg);
                }

                @Override
                public void onFailure(String pMsg) {
                    showErrorView(pMsg);
                    mStudentAdapter.onFailure();
                }
            });
        }
    }
    @Override
    public int getHintResId() {
        return R.string.search_keyword_hint;
    }


    @Override
    public MainTeacherAdapter getAdapter(ListView pListView) {
        // A new adapter is built on each call with the current viewType and replaces the stored
        // one.
        mStudentAdapter = new MainTeacherAdapter(getContext(), pListView, null, viewType);
        // A more click loads the next page of whichever mode is current at click time, not at
        // creation time.
        mStudentAdapter.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(viewType)
                {
                    case ONE_COURSE:
                        requestTeacherList(true);
                        break;
                    case TEACHER:
                    case AGENT:
                        requestTeacherOrAgentList(true);
                        break;
                    default:
                        break;
                }

            }
        });
        return mStudentAdapter;
    }

    @Override
    public List<String[]> getCustomSuggestList(String pKeyword) {
        // No custom suggestions. Every keyword gets a new empty list.
        return new ArrayList<>();
    }

    /**
     * pPosition goes straight to getItem as the adapter position. ONE_COURSE items open one page,
     * while TEACHER and AGENT share the other.
     */
    @Override
    public void onDataItemClick(AdapterView<?> pAdapterView, View pView, int pPosition, long pId) {
        // Each click builds a new FilterObj whose tag is the clicked adapter item, for the detail
        // page to read.
        FilterObj filter = new FilterObj();
        switch (viewType) {
            case ONE_COURSE:
                filter.setTag(mStudentAdapter.getItem(pPosition));
                mAif.showPage(getMyViewPosition(), 36865, filter);
                break;
            case TEACHER:
            case AGENT:
                filter.setTag(mStudentAdapter.getItem(pPosition));
                mAif.showPage(getMyViewPosition(), 36866, filter);
                break;
            default:
                break;
        }
    }

    @Override
    public void setFilterObj(int flag, FilterObj filter) {
        // The base class handles every flag first. Only flag 12352 has extra handling here.
        super.setFilterObj(flag, filter);
        switch (flag){
            case 12352:
                // The mode changes only when the bundle holds view_type as a TeacherItemViewType.
                // Otherwise the current viewType stays.
                if (filter != null && filter.getBundle().containsKey("view_type")) {
                    Serializable obj = filter.getBundle().getSerializable("view_type");
                    if(obj instanceof TeacherItemViewType)
                        viewType = (TeacherItemViewType) obj;
                }
                // The adapter gets the mode even when it did not change, so this needs getAdapter
                // to have run.
                mStudentAdapter.setViewType(viewType);
                // ONE_COURSE leaves the role type and hint as they are. TEACHER and AGENT set the
                // matching Role value on mTeacherAgentPara and a hint that fits that search.
                switch (viewType){
                    case TEACHER:
                        mTeacherAgentPara.setType(Role.TEACHER.getValue());
                        getSuggestView().setHint("输入老师姓名,昵称或科目");
                        break;
                    case AGENT:
                        mTeacherAgentPara.setType(Role.AGENT.getValue());
                    	getSuggestView().setHint("输入机构名称");
                        break;
                }

                break;
        }
    }
}
