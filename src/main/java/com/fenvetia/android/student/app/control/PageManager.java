/*
 * Turns a numeric page id into a PageObject by inflating a layout and building the matching page
 * class with the shared context and activity callback. createAppPage is the single entry point.
 * Each known id picks exactly one layout and one page type, and the resulting view and page are
 * wrapped together with the id. Several ids reuse one layout resource with different page classes.
 * An unknown id yields null rather than an exception.
 */
package com.fenvetia.android.student.app.control;

import android.content.Context;
import android.view.View;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.mine.MineAuthManagerPage;
import com.fenvetia.android.app.view.teacher.TeacherMainPage;
import com.fenvetia.android.control.BasePageManager;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.PageObject;
import com.fenvetia.android.student.app.view.course.ClassCourseDetailPage;
import com.fenvetia.android.student.app.view.find.ClassFindCourseListPage;
import com.fenvetia.android.student.app.view.find.ClassFindFamilyListPage;
import com.fenvetia.android.student.app.view.main.MainPage;
import com.fenvetia.android.student.app.view.mine.MineConcernPage;
import com.fenvetia.android.student.app.view.mine.MineFavPage;
import com.fenvetia.android.student.app.view.mine.MineMainPage;
import com.fenvetia.android.student.app.view.mine.MineMyOrderPage;
import com.fenvetia.android.student.app.view.mine.MineMyTeacherPage;
import com.fenvetia.android.student.app.view.mine.MinePersonCheckPage;
import com.fenvetia.android.student.app.view.teacher.ClassCourseSearchPage;
import com.fenvetia.android.student.app.view.teacher.EventSearchPage;
import com.fenvetia.android.student.app.view.teacher.TeacherSearchPage;
import com.fenvetia.android.student.app.view.user.UserCreditPage;

public class PageManager extends BasePageManager {

    /**
     * Passed unchanged to every page constructor built in createAppPage.
     */
    private Context mContext;

    /**
     * The activity callback handed to each page; the same instance for all pages from this
     * manager.
     */
    private ActivityInterface mActivityInterface;

    public PageManager(Context context, ActivityInterface activity) {
        super(context, activity);
        this.mContext = context;
        this.mActivityInterface = activity;
    }

    @Override
    public PageObject createAppPage(int index) {
        PageObject pageObject = null;
        BasePage page = null;
        View view = null;
        // Ids are matched exactly and each case sets both view and page, so a new page needs its
        // own case here.
        switch (index) {
            // Id 1 builds MainPage; MainActivity.getMainPosition returns this same value.
            case 1:
                view = createViewFromResId(R.layout.layout_main, null);
                page = new MainPage(mContext, view, mActivityInterface);
                break;
            case 4105:
                view = createViewFromResId(R.layout.layout_student_main_page, null);
                page = new MineMainPage(mContext, view, mActivityInterface);
                break;
            case 36884:
                view = createViewFromResId(R.layout.layout_mine_my_order, null);
                page = new MineMyOrderPage(mContext, view, mActivityInterface);
                break;
            case 36885:
                view = createViewFromResId(R.layout.layout_mine_my_teacher, null);
                page = new MineMyTeacherPage(mContext, view, mActivityInterface);
                break;
            case 36886:
                // The concern and favourites pages share the common list layout and differ only in
                // page class.
                view = createViewFromResId(R.layout.layout_common_listview, null);
                page = new MineConcernPage(mContext, view, mActivityInterface);
                break;
            case 36887:
                view = createViewFromResId(R.layout.layout_common_listview, null);
                page = new MineFavPage(mContext, view, mActivityInterface);
                break;
            case 4115:
                view = createViewFromResId(R.layout.layout_mine_person_check, null);
                page = new MinePersonCheckPage(mContext, view, mActivityInterface);
                break;
            case 4104:
                // All three search pages share one layout.
                view = createViewFromResId(R.layout.layout_search, null);
                page = new TeacherSearchPage(mContext, view, mActivityInterface);
                break;
            case 4133:
                view = createViewFromResId(R.layout.layout_search, null);
                page = new ClassCourseSearchPage(mContext, view, mActivityInterface);
                break;
            case 4132:
                view = createViewFromResId(R.layout.layout_search, null);
                page = new EventSearchPage(mContext, view, mActivityInterface);
                break;
            case 36867:
                view = createViewFromResId(R.layout.layout_course_detail, null);
                page = new ClassCourseDetailPage(mContext, view, mActivityInterface);
                break;
            case 12352:
                // Both find-list pages are built on the fragment holder layout.
                view = createViewFromResId(R.layout.layout_fragment_holder, null);
                page = new ClassFindFamilyListPage(mContext, view, mActivityInterface);
                break;
            case 12353:
                view = createViewFromResId(R.layout.layout_fragment_holder, null);
                page = new ClassFindCourseListPage(mContext, view, mActivityInterface);
                break;
            case 36866:
                view = createViewFromResId(R.layout.layout_teacher_main, null);
                page = new TeacherMainPage(mContext, view, mActivityInterface);
                break;
            case 36898:
                view = createViewFromResId(R.layout.layout_checkinfo_mgr, null);
                page = new MineAuthManagerPage(mContext, view, mActivityInterface);
                break;
            case 36880:
                view = createViewFromResId(R.layout.layout_mine_credit, null);
                page = new UserCreditPage(mContext, view, mActivityInterface);
                break;
            // An unknown id leaves view and page null, which the check below turns into a null
            // result.
            default:
                break;
        }
        // Both must be set before a PageObject is built; it bundles the id, view and page so
        // callers get them together.
        if (page != null && view != null) {
            pageObject = new PageObject(index, view, page);
        }
        return pageObject;
    }
}
