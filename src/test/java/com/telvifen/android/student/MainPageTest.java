package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the main page's bottom bar, pager, title and search, and the results pages send back to it. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    private static final int[] BAR = {R.id.btn_bottom_teacher, R.id.btn_bottom_course, R.id.btn_bottom_find, R.id.btn_bottom_mine};

    @Test
    public void barAndPagerStayInStepAndTheTitleFollowsThePage() {
        App app = App.start();
        ViewPager pager = app.find(R.id.vp_content);
        assertSelected(app, 0);
        assertEquals("北京", title(app));
        for (int i : new int[]{1, 3, 2, 0}) {
            app.click(BAR[i]);
            assertEquals(i, pager.getCurrentItem());
            assertSelected(app, i);
        }
        for (int i : new int[]{3, 1, 2}) {
            pager.setCurrentItem(i, false);
            App.idle();
            assertSelected(app, i);
        }
        assertEquals("北京", title(app));
        assertEquals(View.INVISIBLE, app.find(R.id.head_bar_search).getVisibility());
        pager.setCurrentItem(3, false);
        App.idle();
        assertEquals("个人中心", title(app));
        assertEquals(View.INVISIBLE, app.find(R.id.head_bar_search).getVisibility());
        assertEquals(View.INVISIBLE, app.find(R.id.head_footer).getVisibility());
        pager.setCurrentItem(1, false);
        App.idle();
        assertEquals("北京", title(app));
        assertEquals(View.VISIBLE, app.find(R.id.head_bar_search).getVisibility());
    }

    @Test
    public void searchOpensTeacherSearchOnTab0AndCourseSearchOnTab1Only() {
        App app = App.start();
        app.click(R.id.head_bar_search);
        assertEquals(4104, app.pageId());
        app.back();
        assertEquals(1, app.pageId());
        app.tab(1);
        app.click(R.id.head_bar_search);
        assertEquals(4133, app.pageId());
        app.back();
        assertEquals(1, app.pageId());
        assertEquals(1, ((ViewPager) app.find(R.id.vp_content)).getCurrentItem());
        for (int tab : new int[]{2, 3}) {
            app.tab(tab);
            app.click(R.id.head_bar_search);
            assertEquals(1, app.pageId());
        }
    }

    /** Back from the teacher's page (36866) refreshes the teacher list, so a follow changed there shows. */
    @Test
    public void backFromTheTeachersPageRefreshesTheTeacherList() {
        App app = App.start();
        ListView list = (ListView) app.tabView(0).findViewById(R.id.lv_more_resource);
        View shown = list.getChildAt(1);
        assertTrue(shown.findViewById(R.id.ivAttention).isSelected());
        app.click(shown.findViewById(R.id.ivHeaderView));
        assertEquals(36866, app.pageId());
        TextView follow = app.find(R.id.txtAttention);
        assertEquals("取消关注", follow.getText().toString());
        app.click(follow);
        assertEquals("关注", follow.getText().toString());
        app.back();
        assertEquals(1, app.pageId());
        app.idleFor(100);
        assertFalse(list.getChildAt(1).findViewById(R.id.ivAttention).isSelected());
    }

    private static String title(App app) {
        return ((TextView) app.find(R.id.btn_city)).getText().toString();
    }

    private static void assertSelected(App app, int index) {
        for (int i = 0; i < BAR.length; i++) {
            assertEquals("bar button " + i, i == index, app.find(BAR[i]).isSelected());
        }
    }
}
