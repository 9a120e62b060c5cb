/*
 * Robolectric tests for the three search pages check each page's hint, its first page of results
 * with a trailing paging row, loading more, narrowing by keyword and where a result row leads.
 * Each test starts the app and reaches its page by the search button or by showPage(). Results
 * come from app.search(), and loads are completed with App.idle() before the rows are read. more()
 * always taps the last row, so it needs the list's paging row to be last.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Teacher search (4104), course search (4133) and event search (4132). */
@RunWith(RobolectricTestRunner.class)
public class SearchPagesTest {

    /** Taps the list's last row, "more". */
    private static void more(ListView list) {
        App.row(list, list.getAdapter().getCount() - 1).performClick();
    }

    private static String hint(App app) {
        return ((TextView) app.find(R.id.svKeyWord)).getHint().toString();
    }

    @Test
    public void teacherTabSearchPagesThroughTeachersInOneCourseMode() {
        App app = App.start();
        app.click(R.id.head_bar_search);
        assertEquals(4104, app.pageId());
        assertEquals("请输入老师姓名或科目", hint(app));
        // An empty keyword lists the first page: five teachers and the paging row.
        ListView list = app.search("");
        assertEquals(Arrays.asList("王雅琴", "李建国", "张晓燕", "刘浩然", "赵敏", "更多"), App.firsts(list));
        more(list);
        App.idle();
        // After the second page loads there are eight teachers and no paging row.
        assertEquals(Arrays.asList("王雅琴", "李建国", "张晓燕", "刘浩然", "赵敏", "孙志强", "周婷", "吴文博"), App.firsts(list));
        app.search("数学");
        // The keyword narrows the results to the single teacher whose subject matches.
        assertEquals(Arrays.asList("李建国"), App.firsts(list));
        // One-course mode opens 36865, which has no page: nothing changes.
        app.clickRow(list, 0);
        assertEquals(4104, app.pageId());
        app.back();
        assertEquals(1, app.pageId());
    }

    @Test
    public void courseTabSearchPagesThroughCoursesAndARowOpensTheCourse() {
        App app = App.start();
        app.tab(1);
        app.click(R.id.head_bar_search);
        assertEquals(4133, app.pageId());
        assertEquals("请输入班课名称", hint(app));
        ListView list = app.search("数学");
        assertEquals(Arrays.asList("小学奥数思维训练营", "初二数学几何专题"), App.firsts(list));
        // A new keyword whose answer has more pages replaces the rows.
        app.search("");
        assertEquals(Arrays.asList("小学奥数思维训练营", "少儿创意美术", "初二数学几何专题", "外教口语小班", "钢琴启蒙小组课", "更多"),
                App.firsts(list));
        more(list);
        more(list); // a second tap while the page loads sends nothing
        App.idle();
        // Only one page is added although the row was tapped twice: nine courses and no paging
        // row.
        assertEquals(Arrays.asList("小学奥数思维训练营", "少儿创意美术", "初二数学几何专题", "外教口语小班", "钢琴启蒙小组课",
                "软笔书法入门", "趣味化学实验课", "亲子阅读绘本课", "周末素描基础班"), App.firsts(list));
        app.clickRow(list, 6);
        assertEquals(36867, app.pageId());
        assertEquals("趣味化学实验课", app.text(R.id.tv_course_name));
        app.back();
        assertEquals(4133, app.pageId());
        // Returning from the course leaves the list as it was, with all nine rows loaded.
        assertEquals(9, list.getAdapter().getCount());
        app.click(R.id.iv_back);
        assertEquals(1, app.pageId());
    }

    @Test
    public void eventSearchPagesThroughEventsAndARowOpensNoPage() {
        App app = App.start();
        // Nothing in the app opens 4132; the framework's showPage does, as a caller would.
        app.activity.showPage(1, 4132, null);
        App.idle();
        assertEquals(4132, app.pageId());
        assertEquals("请输入活动名称", hint(app));
        ListView list = app.search("");
        // Five events plus the paging row.
        assertEquals(6, list.getAdapter().getCount());
        more(list);
        App.idle();
        assertEquals(Arrays.asList("春季亲子科学嘉年华", "小小书法家作品展", "英语戏剧公开课", "周末钢琴音乐会", "奥数趣味挑战赛", "绘本故事会",
                "户外写生日"), App.firsts(list));
        app.search("书法");
        assertEquals(Arrays.asList("小小书法家作品展"), App.firsts(list));
        // The row opens 36889, which has no page: nothing changes.
        app.clickRow(list, 0);
        assertEquals(4132, app.pageId());
        app.back();
        assertEquals(1, app.pageId());
    }
}
