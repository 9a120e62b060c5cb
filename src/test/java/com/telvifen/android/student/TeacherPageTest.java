/*
 * Robolectric tests for the teacher or agent page (36866), reached from a teacher-tab avatar, from
 * a course's publisher link or from an order's icon. The helpers read the page's ViewPager and its
 * FrameViewControllerPagerAdapter, so each page's texts come from getItem(index).getView(). The
 * tests check that tab selection and pager position always agree. They also check the certificate
 * flags and the follow label, and that the pages are released on back. Tests that change
 * mopen.data or mopen.login call App.reloadData() first, and clearData() removes both properties
 * afterwards.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teacher's (or agent's) page, 36866, by TeacherBean from the teacher tab and by uid. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPageTest {
    /**
     * The four certificate labels whose selected state shows whether each certificate has passed.
     */
    private static final int[] CERTIFICATES = {R.id.txtIDCard, R.id.txtTeachCard, R.id.txtCert, R.id.txtTitleCard};

    @After
    public void clearData() {
        System.clearProperty("mopen.data");
        System.clearProperty("mopen.login");
    }

    /** Taps the avatar of the teacher-tab row at that list position (the header is row 0). */
    private static void openTeacher(App app, int row) {
        // The row index counts the list header as row 0, so row 2 is the second teacher.
        app.clickInRow((ListView) app.tabView(0).findViewById(R.id.lv_more_resource), row, R.id.ivHeaderView);
    }

    /** Opens the course-tab row's course detail, then its publisher's page. */
    private static void openPublisher(App app, int row) {
        app.clickRow((ListView) app.tab(1).findViewById(R.id.lv_more_resource), row);
        // The course detail page must be open before txtLookUserMain can be clicked.
        app.click(R.id.txtLookUserMain);
    }

    private static ViewPager pager(App app) {
        return app.find(R.id.vpContent);
    }

    private static FrameViewControllerPagerAdapter pages(App app) {
        return (FrameViewControllerPagerAdapter) pager(app).getAdapter();
    }

    private static List<String> pageTexts(App app, int index) {
        // Reads the view held by the pager adapter's page at that index, whether or not it is the
        // current one.
        return ViewTexts.of(pages(app).getItem(index).getView());
    }

    private static void assertSelectedTab(App app, int tabId) {
        // Exactly the given tab must be selected and the other three must not.
        for (int id : new int[]{R.id.txtOneCourse, R.id.txtClassCourse, R.id.txtDetail, R.id.txtComment}) {
            assertEquals(id == tabId, app.find(id).isSelected());
        }
    }

    private static void assertCertificates(App app, boolean passed) {
        for (int id : CERTIFICATES) {
            assertEquals(passed, app.find(id).isSelected());
        }
    }

    @Test
    public void teacherAvatarOpensThePageWithTheOneToOneOfferAndBackReleasesThePager() {
        App app = App.start();
        openTeacher(app, 2);
        assertEquals(36866, app.pageId());
        app.assertOtherKeysPass();
        assertEquals(Arrays.asList("李建国", "男", "ID:T20002", "教龄15年", "数学", "取消关注"),
                ViewTexts.of(app.pageView()).subList(3, 9));
        assertEquals(4.5f, ((RatingBar) app.find(R.id.rbRank)).getRating(), 0f);
        assertCertificates(app, true);
        assertSelectedTab(app, R.id.txtOneCourse);
        assertEquals(0, pager(app).getCurrentItem());
        assertEquals(Arrays.asList("数学", "160元/小时", "(200元/小时)"), pageTexts(app, 0));

        FrameViewControllerPagerAdapter pages = pages(app);
        // After back, none of the adapter's pages are still added, so the pager has let go of all
        // of them.
        assertTrue(pages.getItem(0).isAdded());
        app.back();
        assertEquals(1, app.pageId());
        for (int i = 0; i < pages.getCount(); i++) {
            assertFalse(pages.getItem(i).isAdded());
        }
    }

    @Test
    public void tabsAndPagerStayInStepAndEachPageShowsItsData() {
        App app = App.start();
        openTeacher(app, 2);
        assertEquals(4, pages(app).getCount());
        app.click(R.id.txtComment);
        // Tapping the comment tab moves the pager to the last of its four pages, index 3.
        assertEquals(3, pager(app).getCurrentItem());
        assertSelectedTab(app, R.id.txtComment);
        assertEquals(Arrays.asList("综合评分：4.6分", "张同学", "5分", "函数部分终于听懂了，思路清楚。", "2015-02-18"),
                pageTexts(app, 3));

        // The reverse direction: moving the pager selects the matching tab once the pending work
        // has run.
        pager(app).setCurrentItem(1);
        App.idle();
        assertSelectedTab(app, R.id.txtClassCourse);
        assertEquals("初二数学几何专题", pageTexts(app, 1).get(0));

        app.click(R.id.txtDetail);
        assertEquals(2, pager(app).getCurrentItem());
        assertSelectedTab(app, R.id.txtDetail);
        assertEquals(Arrays.asList("教龄15年", "学历：硕士", "授课：数学", "个性签名：把难题拆成小步骤"), pageTexts(app, 2));
    }

    @Test
    public void publisherOfACourseOpensByUidOnTheClassCourseTabWhoseRowOpensTheCourse() {
        App app = App.start();
        openPublisher(app, 3);
        assertEquals(36866, app.pageId());
        assertEquals("李建国", app.text(R.id.txtName));
        // Opened by uid from a course, the page starts on the class-course page, index 1, instead
        // of the one-to-one page.
        assertEquals(1, pager(app).getCurrentItem());
        assertSelectedTab(app, R.id.txtClassCourse);
        ListView courses = pages(app).getItem(1).getView().findViewById(R.id.lv_more_resource);
        assertEquals(1, courses.getAdapter().getCount());
        // The pager is as high as the page it opens on: the whole course row shows.
        int[] row = new int[2], pager = new int[2];
        courses.getChildAt(0).getLocationOnScreen(row);
        pager(app).getLocationOnScreen(pager);
        // The row's bottom edge must not pass the pager's bottom edge on screen, comparing the y
        // of each top plus its height.
        assertTrue(row[1] + courses.getChildAt(0).getHeight() <= pager[1] + pager(app).getHeight());
        app.clickRow(courses, 0);
        assertEquals(36867, app.pageId());
        assertEquals("初二数学几何专题", app.text(R.id.tv_course_name));

        // Shown again from the course, its tabs stay in step with its pages.
        app.click(R.id.txtLookUserMain);
        // Showing the page a second time restores the class-course page and the tab state.
        assertEquals(1, pager(app).getCurrentItem());
        assertSelectedTab(app, R.id.txtClassCourse);
        app.click(R.id.txtDetail);
        assertEquals(2, pager(app).getCurrentItem());
        assertSelectedTab(app, R.id.txtDetail);
    }

    @Test
    public void anAgentHasNoOneToOneTabNorSex() {
        App app = App.start();
        openPublisher(app, 1);
        assertEquals("启明星教育", app.text(R.id.txtName));
        assertEquals(View.GONE, app.find(R.id.txtSex).getVisibility());
        assertEquals(View.GONE, app.find(R.id.txtOneCourse).getVisibility());
        assertEquals(Arrays.asList("营业执照", "组织机构代码证", "税务登记证"),
                Arrays.asList(app.text(R.id.txtTeachCard), app.text(R.id.txtCert), app.text(R.id.txtTitleCard)));
        // With the one-to-one page dropped, only 3 pages remain and the indices shift down by one.
        // The detail page is at 1 and the comments at 2, which is why the comment tab moves the
        // pager to 2.
        assertEquals(3, pages(app).getCount());
        assertSelectedTab(app, R.id.txtClassCourse);
        assertEquals(Arrays.asList("课程表", "机构详情"), Arrays.asList(app.text(R.id.txtClassCourse), app.text(R.id.txtDetail)));
        // The agent's detail page gives years since founding in place of teaching years, and no
        // education line.
        assertEquals(Arrays.asList("成立6年", "授课：数学,英语", "个性签名：小班教学，因材施教"), pageTexts(app, 1));
        app.click(R.id.txtComment);
        assertEquals(2, pager(app).getCurrentItem());
        assertSelectedTab(app, R.id.txtComment);
        assertEquals(Arrays.asList("综合评分：4.6分"), pageTexts(app, 2));
    }

    @Test
    public void uncheckedTeacherShowsNoPassedCertificatesAndFollowChangesTheLabelOnSuccess() {
        App app = App.start();
        openTeacher(app, 4);
        assertEquals("刘浩然", app.text(R.id.txtName));
        // This teacher's certificates are all unselected.
        assertCertificates(app, false);
        assertEquals("关注", app.text(R.id.txtAttention));
        app.click(R.id.txtAttention);
        // Each successful tap flips the label between follow and unfollow.
        assertEquals("取消关注", app.text(R.id.txtAttention));
        app.click(R.id.txtAttention);
        assertEquals("关注", app.text(R.id.txtAttention));
    }

    @Test
    public void signedOutFollowFailsWithItsToastAndKeepsTheLabel() {
        // An empty login value stands for being signed out once the data is reloaded.
        System.setProperty("mopen.login", "");
        App.reloadData();
        App app = App.start();
        openTeacher(app, 2);
        assertEquals("关注", app.text(R.id.txtAttention));
        app.click(R.id.txtAttention);
        assertEquals("请先登录", App.toast());
        assertEquals("关注", app.text(R.id.txtAttention));
    }

    @Test
    public void unknownUidFromAnOrderShowsTheErrorAndBackReturnsToTheOrders() {
        System.setProperty("mopen.data", "src/test/resources/data/teacher-gone.json");
        App.reloadData();
        App app = App.start();
        app.openMineRow("我的订单");
        app.clickInRow((ListView) app.find(R.id.lv_more_resource), 0, R.id.orderCIcon);
        assertEquals(36866, app.pageId());
        // The toast includes the uid that was not found; the name stays empty and the pager has no
        // adapter, so no pages are built.
        assertEquals("用户不存在：20001", App.toast());
        assertEquals("", app.text(R.id.txtName));
        assertNull(pager(app).getAdapter());
        // With no user info, the follow button does nothing.
        app.click(R.id.txtAttention);
        assertEquals(36866, app.pageId());
        app.back();
        // Back leads to the order page the teacher page was opened from.
        assertEquals(36884, app.pageId());
    }
}
