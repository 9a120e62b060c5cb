/*
 * Fills a teacher's one-to-one course page from a UserInfoBean given at creation: the course or
 * subject, the current hour price, and the original hour price struck through. On its first
 * showing it asks PageHeights to fit the pager to page 0 after layout. It makes no network request
 * of its own.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.graphics.Paint;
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
 * First page of a teacher's page (teachers only): the one-to-one offer, i.e. what the teacher
 * teaches, the hour price and the original hour price.
 */
public class OneCourseFragment extends FrameViewController {

    /** Always the first page of the teacher's pager. */
    private static final int PAGE_INDEX = 0;

    private UserInfoBean mUserInfo;
    private ViewPager mViewPager;

    public static OneCourseFragment getInstance(int viewPosition, UserInfoBean bean, ViewPager viewPager) {
        OneCourseFragment fragment = new OneCourseFragment();
        // The bean must be set before onInitViews, which reads it with no null check, and this
        // factory is the only place that sets it.
        fragment.mUserInfo = bean;
        fragment.mViewPager = viewPager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        return inflater.inflate(R.layout.view_one_course_detail, container, false);
    }

    @Override
    protected void onInitViews(View view, FrameMessage message) {
        ((TextView) view.findViewById(R.id.txtCourse)).setText(mUserInfo.getFriendCourseOrSubject());
        ((TextView) view.findViewById(R.id.txtRealPrice)).setText(
                String.format("%s元/小时", mUserInfo.getReale_price()));
        TextView price = (TextView) view.findViewById(R.id.txtPrice);
        // The original price is struck through beside the current one.
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Prices are formatted with %s, so the getter's value appears as it is, e.g. 120 gives
        // (120元/小时).
        price.setText(String.format("(%s元/小时)", mUserInfo.getPrice()));
    }

    @Override
    protected void onShowView(boolean isFirst) {
        super.onShowView(isFirst);
        if (isFirst) {
            // Shown as the pager's current page; the pager takes its height once the page has been
            // laid out, unless the page opened on another tab by then.
            PageHeights.fitPagerLater(mViewPager, PAGE_INDEX);
        }
    }
}
