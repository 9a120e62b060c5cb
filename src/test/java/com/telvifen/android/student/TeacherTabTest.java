/*
 * Robolectric tests for the teacher tab's list: its rows, paging, follow toggle, banner and filter
 * results. list() reads the tab's ListView, whose row 0 is the header holding the banner and the
 * filter labels. After the header come the teachers and a paging row. placeDeviceNear() gives the
 * device a last known position before start so the first teacher's distance can be checked. The
 * signed-out test sets mopen.login and reloads, and clearLogin() removes the property afterwards.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.bean.FilterItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The teacher tab's list, paging, follow toggle, banner and filter results. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTabTest {
    @After
    public void clearLogin() {
        System.clearProperty("mopen.login");
    }

    @Test
    public void teacherListPagesAndFollows() {
        placeDeviceNear(39.9593, 116.2981);
        App app = App.start();
        ListView list = list(app);
        List<List<String>> rows = App.rows(list);
        // Seven rows: the header, five teachers and the paging row.
        assertEquals(7, rows.size());
        assertEquals(Arrays.asList("王雅琴", "女", "英语", "205米", "(折扣价) 120元/小时", "150元/小时", "4.8分 12人评价",
                "个性签名:让每个孩子爱上开口说英语", "关注"), rows.get(1));
        assertEquals(Arrays.asList("更多"), rows.get(6));
        View row = App.row(list, 1);
        // The list price carries the strike-through paint flag, so it shows crossed out next to
        // the discounted price.
        assertTrue((((TextView) row.findViewById(R.id.txtPrice)).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        Spanned rank = (Spanned) ((TextView) row.findViewById(R.id.tv_teacher_rank)).getText();
        UnderlineSpan count = rank.getSpans(0, rank.length(), UnderlineSpan.class)[0];
        // Only the rating count inside the rank text is underlined.
        assertEquals("12", rank.subSequence(rank.getSpanStart(count), rank.getSpanEnd(count)).toString());
        assertTrue(row.findViewById(R.id.ivAttention).isSelected());
        assertFalse(App.row(list, 4).findViewById(R.id.ivAttention).isSelected());

        App.row(list, 6).performClick();
        // Until the load finishes, the paging row shows only the loading text.
        assertEquals(Arrays.asList("正在加载..."), App.rows(list).get(6));
        App.idle();
        rows = App.rows(list);
        // The header plus all eight teachers, with no paging row left.
        assertEquals(9, rows.size());
        assertEquals("吴文博", rows.get(8).get(0));

        View icon = App.row(list, 1).findViewById(R.id.ivAttention);
        icon.performClick();
        // The tap does not change the icon at once; it flips to unfollowed only after the request
        // completes.
        assertTrue(icon.isSelected());
        App.idle();
        assertFalse(icon.isSelected());
        app.clickInRow(list, 4, R.id.ivAttention);
        // Following row 4 does not affect row 1's state.
        assertTrue(App.row(list, 4).findViewById(R.id.ivAttention).isSelected());
        assertFalse(App.row(list, 1).findViewById(R.id.ivAttention).isSelected());
    }

    @Test
    public void signedOutFollowOnlyToasts() {
        System.setProperty("mopen.login", "");
        App.reloadData();
        App app = App.start();
        ListView list = list(app);
        app.clickInRow(list, 1, R.id.ivAttention);
        assertEquals("您还没有登录，不能关注老师", App.toast());
        assertFalse(App.row(list, 1).findViewById(R.id.ivAttention).isSelected());
    }

    @Test
    public void bannerDotsFollowThePagerAndAWebAdOpensItsLink() {
        App app = App.start();
        View head = App.row(list(app), 0);
        GridView dots = (GridView) head.findViewById(R.id.item_viewpager_info_position_layout_id);
        ViewPager banner = (ViewPager) head.findViewById(R.id.bannerPager);
        // One dot per banner page.
        assertEquals(3, dots.getAdapter().getCount());
        assertDot(dots, 0);
        // 4500 ms of clock moves the banner on by one page by itself.
        app.idleFor(4500);
        assertEquals(1, banner.getCurrentItem());
        assertDot(dots, 1);
        banner.performClick();
        // The second banner page has no web link, so tapping it starts nothing.
        assertNull(shadowOf(app.activity).getNextStartedActivity());
        banner.setCurrentItem(0, false);
        assertDot(dots, 0);
        banner.performClick();
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.learnhub.example/teachers/star", intent.getDataString());
    }

    /** A result of the filter page (4097) reloads the list from page 1 with those filters, under the labels. */
    @Test
    public void filterResultsReloadTheListFromPage1() {
        App app = App.start();
        ListView list = list(app);
        app.click(App.row(list, 6));
        // After loading the second page: the header plus 8 teachers.
        assertEquals(9, list.getAdapter().getCount());
        HashMap<FilterItem.FILTER, String> filters = new HashMap<>();
        filters.put(FilterItem.FILTER.GRADE, "2");
        app.sendFilter(filters);
        assertEquals(Arrays.asList("性别", "年级", "科目：", "课程", "排序"), App.rows(list).get(0));
        // The first text of row 0 is the header's first label, followed by the first text of each
        // matching teacher; no paging row follows.
        assertEquals(Arrays.asList("性别", "王雅琴", "刘浩然", "赵敏", "周婷", "吴文博"), App.firsts(list));
        // Keys left out clear what an earlier filter set.
        filters.clear();
        filters.put(FilterItem.FILTER.COURSE, "102");
        app.sendFilter(filters);
        assertEquals(Arrays.asList("性别", "李建国"), App.firsts(list));
        // A price filter after a remark one filters by the price alone.
        filters.clear();
        filters.put(FilterItem.FILTER.REMARK, "4.7");
        app.sendFilter(filters);
        assertEquals(Arrays.asList("性别", "王雅琴", "张晓燕", "周婷"), App.firsts(list));
        filters.clear();
        filters.put(FilterItem.FILTER.PRICE, "0-120");
        app.sendFilter(filters);
        assertEquals(Arrays.asList("性别", "王雅琴", "刘浩然", "孙志强", "吴文博"), App.firsts(list));
    }

    private static ListView list(App app) {
        return (ListView) app.tabView(0).findViewById(R.id.lv_more_resource);
    }

    private static void assertDot(GridView dots, int current) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            // The current dot shows the focus drawable and every other dot the unfocus drawable;
            // the message names the dot that differs.
            assertEquals("dot " + i, i == current ? R.drawable.bg_position_focus : R.drawable.bg_position_unfocus,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    /** Gives the device a last known position about 205 m from the first teacher. */
    private static void placeDeviceNear(double lat, double lng) {
        // The location permissions are granted first, so the app may read the last known position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Moving north by 0.00185° of latitude, at about 111 km per degree, places the device
        // about 205 m away, which is the distance shown in the first teacher's row.
        here.setLatitude(lat + 0.00185);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager service = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(service).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }
}
