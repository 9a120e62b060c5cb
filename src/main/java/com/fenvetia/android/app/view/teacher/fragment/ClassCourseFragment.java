/*
 * Lists one publisher's class courses on one page of a view pager, and opens a course when its row
 * is tapped. getInstance puts the publisher's uid into the request and stores the pager data. The
 * first showing calls requestCourseList(false), and the adapter's "more" row calls
 * requestCourseList(true). Each answer is wrapped in a FrameAdapterBean for the adapter.
 * PageHeights then stretches the list to hold all its rows and refits the pager, since the pager
 * sits in a scroll view. The host activity, kept from onAttach, opens the course page.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetia.android.bean.FrameAdapterBean;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.adapter.MainCourseAdapter;
import com.fenvetia.android.tools.Tools;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.course.CourseManager;
import com.xuetalk.mopen.course.model.ClassCourseInfoBean;
import com.xuetalk.mopen.course.model.StudentClassCourseRequestPara;
import com.xuetalk.mopen.course.model.StudentClassCourseResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;

/**
 * Class courses page of a teacher's (or institution's) page: the class courses that user
 * publishes, paged with "more", loaded the first time the page is shown. A row opens the course.
 */
public class ClassCourseFragment extends FrameViewController {

    /**
     * Passed as the from position when this page opens a course page.
     */
    private int mViewPosition;
    private ViewPager mViewPager;
    private int mPageIndex;
    private ActivityInterface mAif;
    private ListView mListView;
    private MainCourseAdapter mAdapter;
    /** Only this publisher's courses; the page changes per request. */
    private StudentClassCourseRequestPara para = new StudentClassCourseRequestPara();

    /**
     * The fields that the request and fitList read later are set only here, so the fragment must
     * come from this factory.
     */
    public static ClassCourseFragment getInstance(int viewPosition, String uid, ViewPager viewPager, int pageIndex) {
        ClassCourseFragment fragment = new ClassCourseFragment();
        fragment.mViewPosition = viewPosition;
        fragment.para.setUid(uid);
        fragment.mViewPager = viewPager;
        fragment.mPageIndex = pageIndex;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ActivityInterface.
        mAif = (ActivityInterface) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        return inflater.inflate(R.layout.fragment_common_list, container, false);
    }

    @Override
    protected void onInitViews(View view, FrameMessage message) {
        mListView = (ListView) view.findViewById(R.id.lv_more_resource);
        mAdapter = new MainCourseAdapter(getActivity(), mListView, null);
        mAdapter.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCourseList(true);
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The "more" row holds no course.
                if (parent.getItemAtPosition(position) instanceof ClassCourseInfoBean) {
                    FilterObj<ClassCourseInfoBean> filter = new FilterObj<ClassCourseInfoBean>();
                    filter.setTag((ClassCourseInfoBean) parent.getItemAtPosition(position));
                    // The tapped course travels in the filter's tag to the page that showPage
                    // opens, and mViewPosition tells that page where it was opened from.
                    mAif.showPage(mViewPosition, 36867, filter);
                }
            }
        });
    }

    @Override
    protected void onShowView(boolean isFirst) {
        super.onShowView(isFirst);
        if (isFirst) {
            requestCourseList(false);
        }
    }

    private void requestCourseList(final boolean showMore) {
        // While the adapter reports that it is loading more, a new call is dropped, so repeated
        // taps on "more" do not send overlapping requests.
        if (mAdapter.isLoadingMore()) {
            return;
        }
        // The page is set again on every call from showMore and the adapter, so para carries the
        // uid across calls but never an old page number.
        para.setPage(Tools.getNextPage(showMore, mAdapter));
        CourseManager.getInstance().searchClassCourse(para,
                new OnDataResultListener<StudentClassCourseResponseResult>() {
                    @Override
                    public void onDataResult(StudentClassCourseResponseResult data) {
                        FrameAdapterBean bean = new FrameAdapterBean();
                        bean.setList(data.getSchedule());
                        bean.setLoadMore(showMore);
                        // The last page is the one whose number equals the page count, e.g. page 3
                        // of 3. After it, FrameAdapterBean's rule means no "more" row is shown.
                        bean.setEndPage(data.getPage() == data.getPagecount());
                        mAdapter.notifyDataSetChanged(bean);
                        // Runs after the adapter update so the measurement sees the new rows,
                        // including a page just appended.
                        PageHeights.fitList(mListView, mViewPager, mPageIndex);
                    }

                    @Override
                    public void onSuccess(String msg) {
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The error view is shown first, then the adapter is told of the failure
                        // as well.
                        showErrorView(msg);
                        mAdapter.onFailure();
                    }
                });
    }
}
