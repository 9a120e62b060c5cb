/*
 * Drives the course tab, pager page 1, through App and checks four things: its rows, the favourite
 * toggle, paging through the last "更多" row and the banner header in row 0. It also checks that a
 * filter result rebuilds the list. Each test builds its own App with App.start. The signed-out
 * test sets mopen.login and calls App.reloadData before App.start, and clearLogin removes the
 * property afterwards. The list and favourite helpers look ids up inside rows, and row 0 is always
 * the header, so row indexes here count it.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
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

/** The course tab's list, paging, favourite toggle, banner and filter results. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {
    /**
     * Runs after every test, pass or fail, so a mopen.login value set by one test never reaches
     * the next test in the same JVM.
     */
    @After
    public void clearLogin() {
        System.clearProperty("mopen.login");
    }

    @Test
    public void courseListPagesAndTogglesFavourites() {
        App app = App.start();
        ListView list = list(app);
        List<List<String>> rows = App.rows(list);
        // Seven rows: the header at 0, courses at 1 to 5 and the "更多" row at 6.
        assertEquals(7, rows.size());
        assertEquals(Arrays.asList("小学奥数思维训练营", "1280元", "(1600元)", "32", "2015.03.14-2015.06.27", "8-10岁",
                "海淀区中关村大街27号3层", "启明星教育", "2015-02-20", "收藏"), rows.get(1));
        assertEquals(Arrays.asList("更多"), rows.get(6));
        // A row reused for a course without an original price shows none.
        View reused = list.getAdapter().getView(3, App.row(list, 1), list);
        assertEquals("初二数学几何专题", ViewTexts.of(reused).get(0));
        // Row 1's view was passed in as the view to reuse, so an empty discount price shows that
        // the old "(1600元)" was overwritten rather than left behind.
        assertEquals("", ((TextView) reused.findViewById(R.id.tv_course_dis_price)).getText().toString());
        TextView fav = favourite(list, 1);
        assertEquals("收藏", fav.getText().toString());
        // A bare performClick leaves the text unchanged until App.idle lets the pending work
        // finish; app.click, used next, changes the text at once.
        fav.performClick();
        assertEquals("收藏", fav.getText().toString());
        App.idle();
        assertEquals("取消收藏", fav.getText().toString());
        app.click(fav);
        assertEquals("收藏", fav.getText().toString());
        // Row 2 is already a favourite, so its toggle runs the other way, from 取消收藏 to 收藏.
        fav = favourite(list, 2);
        assertEquals("取消收藏", fav.getText().toString());
        app.click(fav);
        assertEquals("收藏", fav.getText().toString());

        // After "更多" the last row is a course, so no "更多" row ends the list any more.
        app.click(App.row(list, 6));
        rows = App.rows(list);
        assertEquals(10, rows.size());
        // The rows drawn again after "more" keep the favourites changed above.
        assertEquals("收藏", favourite(list, 2).getText().toString());
        assertEquals("周末素描基础班", rows.get(9).get(0));
    }

    @Test
    public void signedOutFavouriteOnlyToasts() {
        // Set before App.reloadData and App.start, the same order every signed-out test here uses.
        System.setProperty("mopen.login", "");
        App.reloadData();
        App app = App.start();
        TextView fav = favourite(list(app), 1);
        app.click(fav);
        assertEquals("您还没有登录，不能收藏班课", App.toast());
        assertEquals("收藏", fav.getText().toString());
    }

    @Test
    public void bannerShowsTheCourseAdsAndAWebAdOpensItsLink() {
        App app = App.start();
        View head = App.row(list(app), 0);
        GridView dots = (GridView) head.findViewById(R.id.item_viewpager_info_position_layout_id);
        ViewPager banner = (ViewPager) head.findViewById(R.id.bannerPager);
        // The dots and the pager count the same two ads.
        assertEquals(2, dots.getAdapter().getCount());
        assertEquals(2, banner.getAdapter().getCount());
        // A click on page 0 starts no activity; only page 1's ad opens an ACTION_VIEW intent with
        // its link.
        banner.performClick();
        assertNull(shadowOf(app.activity).getNextStartedActivity());
        banner.setCurrentItem(1, false);
        banner.performClick();
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.learnhub.example/courses/weekend", intent.getDataString());
    }

    /** A result of the filter page (4097) on the course tab reloads the course list from page 1. */
    @Test
    public void filterResultsReloadTheCourseList() {
        App app = App.start();
        ListView list = list(app);
        // The second page is loaded first, so a result that appended instead of starting again
        // from page 1 would show extra rows.
        app.click(App.row(list, 6));
        HashMap<FilterItem.FILTER, String> filters = new HashMap<>();
        filters.put(FilterItem.FILTER.COURSE_TYPE, "2");
        app.sendFilter(filters);
        // Row 0 now holds the filter header's texts.
        assertEquals(Arrays.asList("类别：", "类别", "排序"), App.rows(list).get(0));
        // COURSE_TYPE "2" leaves four courses, starting right after the header.
        assertEquals(Arrays.asList("类别：", "少儿创意美术", "钢琴启蒙小组课", "软笔书法入门", "周末素描基础班"), App.firsts(list));
        filters.clear();
        filters.put(FilterItem.FILTER.PRICE, "900-1000");
        app.sendFilter(filters);
        // The type left out is cleared.
        assertEquals(Arrays.asList("类别：", "少儿创意美术", "初二数学几何专题", "周末素描基础班"), App.firsts(list));
    }

    /**
     * Tab 1 is the course tab; the list id is looked up inside that tab's view because other tabs
     * use the same id.
     */
    private static ListView list(App app) {
        return (ListView) app.tab(1).findViewById(R.id.lv_more_resource);
    }

    /**
     * The toggle is a TextView, and its text, 收藏 or 取消收藏, is the state the tests check.
     */
    private static TextView favourite(ListView list, int position) {
        return (TextView) App.row(list, position).findViewById(R.id.tv_course_school_action);
    }
}
