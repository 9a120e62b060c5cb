/*
 * Fills a teacher's or institution's detail page from the UserInfoBean given at creation, with no
 * request of its own. Each text gets a fixed label prefix before the bean's value. The education
 * line is always set but shown only for teachers. On the first showing, PageHeights fits the pager
 * to this page after layout.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.userinfo.model.UserInfoBean;

/**
 * Details page of a teacher's (or institution's) page: teaching years (years since founding for
 * an institution), education (teachers only), what is taught and the personal signature.
 */
public class TeacherDetailFragment extends FrameViewController {

    private UserInfoBean mUserInfo;
    private ViewPager mViewPager;
    private int mPageIndex;

    /**
     * The factory is the only place that sets the bean, the pager and the page index that
     * onInitViews and onShowView read.
     */
    public static TeacherDetailFragment getInstance(int viewPosition, UserInfoBean bean,
            ViewPager viewPager, int pageIndex) {
        TeacherDetailFragment fragment = new TeacherDetailFragment();
        fragment.mUserInfo = bean;
        fragment.mViewPager = viewPager;
        fragment.mPageIndex = pageIndex;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        return inflater.inflate(R.layout.view_fragment_teacher_detail, container, false);
    }

    @Override
    protected void onInitViews(View view, FrameMessage message) {
        ((TextView) view.findViewById(R.id.txtTeachAge)).setText(mUserInfo.getFriendTeacherTime());
        TextView education = (TextView) view.findViewById(R.id.txtSchoolAndDegree);
        // Hiding with GONE rather than INVISIBLE means a hidden row takes no height, so the
        // measured page, and with it the pager, stays shorter.
        education.setText("学历：" + mUserInfo.getDisplayTeacher_education());
        // Institutions have no education.
        education.setVisibility(mUserInfo.isTeacher() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.txtCourse)).setText("授课：" + mUserInfo.getFriendCourseOrSubject());
        ((TextView) view.findViewById(R.id.txtSignature)).setText("个性签名：" + mUserInfo.getSignature());
    }

    @Override
    protected void onShowView(boolean isFirst) {
        super.onShowView(isFirst);
        // Later showings, e.g. coming back to this tab, do not refit the pager.
        if (isFirst) {
            // Shown means this is the pager's current page; the pager takes its height once the
            // page has been laid out.
            PageHeights.fitPagerLater(mViewPager, mPageIndex);
        }
    }
}
