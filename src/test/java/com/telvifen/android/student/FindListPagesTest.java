/*
 * Opens the find tab's agent, teacher and course rows and checks the list pages they lead to:
 * picture header, follow toggles, paging, search page and back navigation. openFindItem finds a
 * row by its text on tab 2, clicks it and returns the page's list, so each test starts on the main
 * page (id 1) and moves forward by page id. The agent and teacher rows open the same page id, and
 * only their titles and rows set them apart. clearLogin undoes the signed-out setup used by the
 * agent test.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xuetalk.mopen.MOpenManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The find tab's family list (12352) and course list (12353). */
@RunWith(RobolectricTestRunner.class)
public class FindListPagesTest {

    @After
    public void clearLogin() {
        System.clearProperty("mopen.login");
    }

    /** Opens the find tab's row with that name; returns the page's list. */
    private static ListView openFindItem(App app, String name) {
        // The find tab is pager page 2, and its list is taken from that tab's view because the
        // list id is shared.
        ListView find = (ListView) app.tab(2).findViewById(R.id.lv_more_resource);
        app.clickRow(find, App.position(find, name));
        return app.find(R.id.lv_more_resource);
    }

    private static String title(App app) {
        return ((TextView) app.find(R.id.commonTitle).findViewById(R.id.tv_title)).getText().toString();
    }

    private static String headerPicture(ListView list) {
        ImageView picture = (ImageView) App.row(list, 0).findViewById(R.id.ivHeadImg);
        // This page shows a single picture in its header and hides the banner pager.
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.GONE, App.row(list, 0).findViewById(R.id.bannerPager).getVisibility());
        String key = ImageLoader.getInstance().getLoadingUriForView(picture); // url_WxH
        // Cuts at the last '_' so the view-dependent size suffix is dropped, e.g. "a/b_1_320x160"
        // becomes "a/b_1".
        return key.substring(0, key.lastIndexOf('_'));
    }

    @Test
    public void teacherItemListsTeachersFollowsOpensATeacherAndSearchesTeachers() {
        App app = App.start();
        ListView list = openFindItem(app, "老师");
        assertEquals(12352, app.pageId());
        assertEquals("老师", title(app));
        app.assertOtherKeysPass();
        assertEquals(MOpenManager.getFullImageUrl("pic/find_teacher.png"), headerPicture(list));
        assertEquals(Arrays.asList("科目：", "王雅琴", "李建国", "张晓燕", "刘浩然", "赵敏", "更多"), App.firsts(list));

        // Found by name so the check doesn't depend on where the row sits after the header.
        int liu = App.position(list, "刘浩然");
        app.clickInRow(list, liu, R.id.ivAttention);
        // After one click 刘浩然's icon is selected, while row 1's click leaves its icon unselected.
        assertTrue(App.row(list, liu).findViewById(R.id.ivAttention).isSelected());
        app.clickInRow(list, 1, R.id.ivAttention);
        assertFalse(App.row(list, 1).findViewById(R.id.ivAttention).isSelected());

        app.clickRow(list, liu);
        assertEquals(36866, app.pageId());
        assertEquals("刘浩然", app.text(R.id.txtName));
        app.back();
        assertEquals(12352, app.pageId());

        // The title's right button opens the teacher search page (4104), and the hint checked next
        // belongs to that page.
        app.click(app.find(R.id.commonTitle).findViewById(R.id.tv_right_btn));
        assertEquals(4104, app.pageId());
        assertEquals("输入老师姓名,昵称或科目", ((TextView) app.find(R.id.svKeyWord)).getHint().toString());
        ListView results = app.search("英语");
        assertEquals(Arrays.asList("王雅琴"), App.firsts(results));
        app.clickRow(results, 0);
        assertEquals(36866, app.pageId());
        assertEquals("王雅琴", app.text(R.id.txtName));
        app.back();
        // From the search page iv_back returns to 12352, and a further back leaves for the main
        // page.
        app.click(R.id.iv_back);
        assertEquals(12352, app.pageId());
        app.back();
        assertEquals(1, app.pageId());
    }

    @Test
    public void agentItemListsAgentsSearchesAgentsAndSignedOutFollowOnlyToasts() {
        System.setProperty("mopen.login", "");
        App.reloadData();
        App app = App.start();
        ListView list = openFindItem(app, "机构");
        assertEquals("机构", title(app));
        assertEquals(Arrays.asList("类别：", "启明星教育", "青藤艺术中心", "博学堂托管中心", "乐知外语学校", "墨香书画院", "更多"),
                App.firsts(list));
        // The last row is "更多", and after a direct performClick the rows it appends only show once
        // App.idle has run.
        App.row(list, list.getAdapter().getCount() - 1).performClick();
        App.idle();
        // One agent follows the first five, at index 6, and no "更多" row is left.
        assertEquals(Arrays.asList("未来科学营"), App.firsts(list).subList(6, App.firsts(list).size()));

        // Signed out, the follow click only shows a toast and row 2 stays unselected.
        app.clickInRow(list, 2, R.id.ivAttention);
        assertEquals("您还没有登录，不能关注老师", App.toast());
        assertFalse(App.row(list, 2).findViewById(R.id.ivAttention).isSelected());

        app.click(app.find(R.id.commonTitle).findViewById(R.id.tv_right_btn));
        assertEquals("输入机构名称", ((TextView) app.find(R.id.svKeyWord)).getHint().toString());
        assertEquals(Arrays.asList("启明星教育", "乐知外语学校"), App.firsts(app.search("英语")));
    }

    @Test
    public void courseItemListsCoursesUnderItsPictureAndSearchesCourses() {
        App app = App.start();
        ListView list = openFindItem(app, "小班课");
        assertEquals(12353, app.pageId());
        // The row is named 小班课, but the page it opens is titled 班课.
        assertEquals("班课", title(app));
        app.assertOtherKeysPass();
        assertEquals(MOpenManager.getFullImageUrl("pic/find_course.png"), headerPicture(list));
        assertEquals(Arrays.asList("类别：", "小学奥数思维训练营", "少儿创意美术", "初二数学几何专题", "外教口语小班", "钢琴启蒙小组课",
                "更多"), App.firsts(list));
        // Row 3 is the third course, because row 0 holds the filter labels.
        app.clickRow(list, 3);
        assertEquals(36867, app.pageId());
        assertEquals("初二数学几何专题", app.text(R.id.tv_course_name));
        app.back();
        // The right title button opens the course search page (4133), and back returns to 12353.
        app.click(app.find(R.id.commonTitle).findViewById(R.id.tv_right_btn));
        assertEquals(4133, app.pageId());
        app.back();
        assertEquals(12353, app.pageId());
        app.back();
        assertEquals(1, app.pageId());
    }
}
