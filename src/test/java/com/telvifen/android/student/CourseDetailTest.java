/*
 * Exercises the course detail page through the course tab list and through my favourites. The
 * default time zone is set to Asia/Shanghai around each test so epoch-second times format the same
 * on any machine. Opening from the course tab clicks the row without idling, so the first checks
 * see what the page shows from the list item before the answers run; App.idle then lets them in.
 * The tests follow enrolment through the confirmation dialog into my orders (36884), an already
 * enrolled course, a failed enrolment while signed out, and the publisher link to the user page
 * (36866).
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Course detail (36867), opened from the course tab and from my favourites. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    /**
     * Holds the machine's default zone so restore can put it back.
     */
    private TimeZone zone;

    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        // DateUtil formats in the default zone, so pinning it keeps texts such as 09:00-11:00
        // stable.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Clears the sign-in override set by the signed-out test.
        System.clearProperty("mopen.login");
    }

    /** Taps the course tab's row of that course, without letting the answers in. */
    private static ListView openFromCourseTab(App app, String name) {
        ListView list = (ListView) app.tab(1).findViewById(R.id.lv_more_resource);
        int position = App.position(list, name);
        // Unlike App.clickRow this doesn't idle, so the page has opened but no posted answers have
        // run yet; 0 is passed as the row id.
        list.performItemClick(App.row(list, position), position, 0);
        return list;
    }

    @Test
    public void courseTabRowShowsTheCourseAndEnrolsIntoMyClassOrders() {
        App app = App.start();
        openFromCourseTab(app, "小学奥数思维训练营");
        assertEquals(36867, app.pageId());
        // The list item shows at once; the button waits for the enrolment state.
        assertEquals("小学奥数思维训练营", app.text(R.id.tv_course_name));
        assertEquals(View.GONE, app.find(R.id.btn_submit).getVisibility());
        // Runs the answers: the full course details, then the enrolment state for the button.
        App.idle();
        // With no right button the title's search control stands at its right edge.
        View search = app.find(R.id.iv_search);
        assertEquals(((View) search.getParent()).getWidth(), search.getRight());
        // Every text of the page in view order: title bar, course fields, schedule entries with a
        // newline between weekday and time, contact, description, then the button.
        assertEquals(Arrays.asList("返回", "小学奥数思维训练营", "搜索", "小学奥数思维训练营", "1280元", "(1600元)", "KC20155001",
                "2015-02-20", "2015年3月14日", "2015年3月10日", "海淀区中关村大街27号3层", "8-10岁", "12人", "32小时",
                "启明星教育", "个人主页", "周六\n09:00-11:00", "周日\n14:00-16:00", "010-62550011 王老师",
                "每周六上午两课时，以游戏和竞赛题培养数学思维，每单元有小测。", "立即报名"), ViewTexts.of(app.pageView()));
        // The old price has a fresh TextView's paint flags plus strike-through.
        assertEquals(new TextView(app.activity).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG,
                ((TextView) app.find(R.id.tv_course_dis_price)).getPaintFlags());
        // This course has pictures, so the gallery thumbnail shows.
        assertEquals(View.VISIBLE, app.find(R.id.tv_gallery_parent_id).getVisibility());
        app.assertOtherKeysPass();

        app.click(R.id.btn_submit);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog title names the course and offers the single item 确认.
        assertEquals("您将报名 小学奥数思维训练营", dialog.getTitle());
        assertEquals(Arrays.asList("确认"), Arrays.asList(dialog.getItems()));
        dialog.clickOnItem(0);
        App.idle();
        // After the success toast, my orders opens on pager item 1 and lists the course as its
        // subject.
        assertEquals("报名成功：", App.toast());
        assertEquals(36884, app.pageId());
        assertEquals(1, ((ViewPager) app.find(R.id.mineMyOrderViewPager)).getCurrentItem());
        assertTrue(ViewTexts.of(app.pageView()).contains("科目：小学奥数思维训练营"));

        app.back();
        assertEquals(36867, app.pageId());
        // Back on the detail page, the button now shows the enrolled state.
        assertEquals("已经报过名", app.text(R.id.btn_submit));
        // The publisher link opens the user page, which shows the publisher's name.
        app.click(R.id.txtLookUserMain);
        assertEquals(36866, app.pageId());
        assertEquals("启明星教育", app.text(R.id.txtName));
        app.back();
        // The first back goes from the user page to the detail page, the second to main page 1.
        app.back();
        assertEquals(1, app.pageId());
    }

    @Test
    public void enrolledCourseShowsItsStateAndATapDoesNothing() {
        App app = App.start();
        // The default data already has this course enrolled.
        openFromCourseTab(app, "钢琴启蒙小组课");
        App.idle();
        assertEquals("已经报过名", app.text(R.id.btn_submit));
        assertEquals(View.VISIBLE, app.find(R.id.btn_submit).getVisibility());
        // No pictures: the gallery thumbnail stays hidden.
        assertEquals(View.GONE, app.find(R.id.tv_gallery_parent_id).getVisibility());
        // A tap on the enrolled button opens no dialog and stays on the page.
        app.click(R.id.btn_submit);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(36867, app.pageId());
    }

    @Test
    public void signedOutTheButtonStillShowsAndAFailedEnrolmentStaysOnThePage() {
        System.setProperty("mopen.login", "");
        // Reloads after setting the property so the empty sign-in applies.
        App.reloadData();
        App app = App.start();
        openFromCourseTab(app, "小学奥数思维训练营");
        App.idle();
        assertEquals(View.VISIBLE, app.find(R.id.btn_submit).getVisibility());
        assertEquals("立即报名", app.text(R.id.btn_submit));
        app.click(R.id.btn_submit);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        App.idle();
        // The failure toast carries the reason, and the page and the button text stay as they
        // were.
        assertEquals("报名失败：请先登录", App.toast());
        assertEquals(36867, app.pageId());
        assertEquals("立即报名", app.text(R.id.btn_submit));
    }

    @Test
    public void fromMyFavouritesThePublisherComesFromFromUid() {
        App app = App.start();
        app.openMineRow("我的收藏");
        ListView favourites = app.find(R.id.commonListView);
        // The favourites row is clicked through the list with idling, so the details load at once.
        app.clickRow(favourites, App.position(favourites, "少儿创意美术"));
        assertEquals(36867, app.pageId());
        assertEquals("青藤艺术中心", app.text(R.id.tv_publisher));
        app.click(R.id.txtLookUserMain);
        assertEquals(36866, app.pageId());
        assertEquals("青藤艺术中心", app.text(R.id.txtName));
        app.back();
        app.back();
        // The two backs return through the detail page to the favourites page, 36887.
        assertEquals(36887, app.pageId());
    }
}
