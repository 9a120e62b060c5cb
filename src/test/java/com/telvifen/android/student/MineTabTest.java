/*
 * Checks the mine tab, pager page 3: its header with the signed-in user, the eight rows below it
 * and the page id each row opens. It also checks how login and logout results posted to the main
 * page rebuild the header and the identity-verification row. The second test starts signed out
 * and, before each result is posted with setFilterObj, changes mopen.login and calls reloadData.
 * clearLogin removes the property afterwards.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's header, its rows and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @After
    public void clearLogin() {
        System.clearProperty("mopen.login");
    }

    @Test
    public void mineTabShowsTheUserAndEachRowOpensItsPage() {
        App app = App.start();
        ListView list = list(app);
        List<List<String>> rows = App.rows(list);
        assertEquals(Arrays.asList("陈思远", "ID:10001"), rows.get(0));
        // His picture can't load here: the male placeholder shows.
        ImageView avatar = (ImageView) App.row(list, 0).findViewById(R.id.mineHeadImg);
        // getCreatedFromResId gives the resource the shown drawable was made from.
        assertEquals(R.drawable.ic_header_male_52, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        // Only the identity-verification row has a second text, its status.
        assertEquals(Arrays.asList(Arrays.asList("我的主页"), Arrays.asList("我的订单"), Arrays.asList("我的老师"),
                Arrays.asList("我的关注"), Arrays.asList("我的收藏"), Arrays.asList("身份信息"),
                Arrays.asList("身份认证", "未认证"), Arrays.asList("我的信用")), rows.subList(1, 9));
        // Page ids in the same order as rows 1 to 8.
        int[] pages = {4105, 36884, 36885, 36886, 36887, 4115, 36898, 36880};
        for (int i = 0; i < pages.length; i++) {
            String name = rows.get(i + 1).get(0);
            app.openMineRow(name);
            // The row name is the message, so a failure names the row that opened the wrong page.
            assertEquals(name, pages[i], app.pageId());
            app.back();
            assertEquals(1, app.pageId());
        }
    }

    /** The login page's result (36868) moves to the mine tab and shows the user; a logout result (12295) clears it. */
    @Test
    public void signInAndOutResultsRefreshTheHeaderAndTheAuthRow() {
        System.setProperty("mopen.login", "");
        App.reloadData();
        App app = App.start();
        ListView list = list(app);
        assertEquals(Arrays.asList("立即登录"), App.rows(list).get(0));
        // Signed out, the ID line is hidden, not left blank.
        assertEquals(View.GONE, App.row(list, 0).findViewById(R.id.mineHeadID).getVisibility());
        // With no user, the identity-verification row has no status text.
        assertEquals(Arrays.asList("身份认证"), App.rows(list).get(7));

        // Start from tab 0 so the login result's move to tab 3 can be seen.
        app.tab(0);
        // The property and data change before the result is posted, so the refresh it triggers
        // finds the user.
        System.setProperty("mopen.login", "10001");
        App.reloadData();
        app.page().setFilterObj(36868, null);
        App.idle();
        assertEquals(3, ((ViewPager) app.find(R.id.vp_content)).getCurrentItem());
        assertEquals(Arrays.asList("陈思远", "ID:10001"), App.rows(list).get(0));
        assertEquals(Arrays.asList("身份认证", "未认证"), App.rows(list).get(7));

        System.setProperty("mopen.login", "");
        App.reloadData();
        // A logout result restores 立即登录 and drops the verification status.
        app.page().setFilterObj(12295, null);
        App.idle();
        assertEquals(Arrays.asList("立即登录"), App.rows(list).get(0));
        assertEquals(Arrays.asList("身份认证"), App.rows(list).get(7));
    }

    private static ListView list(App app) {
        return (ListView) app.tab(3).findViewById(R.id.lv_more_resource);
    }
}
