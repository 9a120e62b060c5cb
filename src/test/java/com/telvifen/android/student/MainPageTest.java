/*
 * Checks the main activity's frame around the pages. The four bar buttons in BAR are indexed like
 * the pager pages, and exactly the current one must be selected whether the bar or the pager
 * moves. The title text, the search view and the footer change with the page. Another test expects
 * the search on tabs 2 and 3 to leave the page id at 1. The last test changes a follow on the
 * teacher's page and expects the teacher tab's list to show it after back.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main page's bottom bar, pager, title and search, and the results pages send back to it. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /**
     * Indexed by pager position, so BAR[i] must be selected exactly when page i shows.
     */
    private static final int[] BAR = {R.id.btn_bottom_teacher, R.id.btn_bottom_course, R.id.btn_bottom_find, R.id.btn_bottom_mine};

    @Test
    public void barAndPagerStayInStepAndTheTitleFollowsThePage() {
        App app = App.start();
        ViewPager pager = app.find(R.id.vp_content);
        assertSelected(app, 0);
        assertEquals("北京", app.text(R.id.btn_city));
        // Each click must move the pager to the same index and select only that button.
        for (int i : new int[]{1, 3, 2, 0}) {
            app.click(BAR[i]);
            assertEquals(i, pager.getCurrentItem());
            assertSelected(app, i);
        }
        // Moving the pager directly and then idling must move the bar's selection too.
        for (int i : new int[]{3, 1, 2}) {
            pager.setCurrentItem(i, false);
            App.idle();
            assertSelected(app, i);
        }
        assertEquals("北京", app.text(R.id.btn_city));
        // The pager is on page 2 here, where the search is hidden but the title still reads 北京.
        assertEquals(View.INVISIBLE, app.find(R.id.head_bar_search).getVisibility());
        pager.setCurrentItem(3, false);
        App.idle();
        // Page 3 swaps the city text for 个人中心 and also hides the footer.
        assertEquals("个人中心", app.text(R.id.btn_city));
        assertEquals(View.INVISIBLE, app.find(R.id.head_bar_search).getVisibility());
        assertEquals(View.INVISIBLE, app.find(R.id.head_footer).getVisibility());
        pager.setCurrentItem(1, false);
        App.idle();
        assertEquals("北京", app.text(R.id.btn_city));
        // Back on page 1 the search shows again.
        assertEquals(View.VISIBLE, app.find(R.id.head_bar_search).getVisibility());
    }

    /** The search in the title opens nothing on the find and mine tabs (tabs 0 and 1: SearchPagesTest). */
    @Test
    public void searchOnTabs2And3OpensNothing() {
        App app = App.start();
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
        // The second visible child, the first teacher below the header, starts out followed.
        View shown = list.getChildAt(1);
        assertTrue(shown.findViewById(R.id.ivAttention).isSelected());
        app.click(shown.findViewById(R.id.ivHeaderView));
        app.click(R.id.txtAttention);
        app.back();
        // idleFor(100) gives the refresh after back time to run before the row is read again.
        app.idleFor(100);
        assertFalse(list.getChildAt(1).findViewById(R.id.ivAttention).isSelected());
    }

    private static void assertSelected(App app, int index) {
        for (int i = 0; i < BAR.length; i++) {
            // The message names the button index, so a failure shows which button is wrong.
            assertEquals("bar button " + i, i == index, app.find(BAR[i]).isSelected());
        }
    }
}
