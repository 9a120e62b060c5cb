/*
 * Opens the pages reached from the mine tab's rows with app.openMineRow, checks their texts and
 * controls, and backs out to the main page (id 1). Changes made on a page, such as an unfollow or
 * a removed favourite, are checked again after reopening, so they must survive leaving the page
 * within one App run. The signed-out test sets mopen.login before reloadData and App.start and
 * then expects toasts and empty pages; clearLogin removes the property after every test.
 * collectInputs walks the view tree depth first to gather every EditText.
 */
package com.telvifen.android.student;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvetia.android.student.app.view.mine.fragment.MyPrivateOrderFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xuetalk.mopen.MOpenManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pages the mine tab's rows open, and back from each to the main page. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    @After
    public void clearLogin() {
        System.clearProperty("mopen.login");
    }

    @Test
    public void myFollowsPageUnfollowAndOpenTheTeacher() {
        App app = App.start();
        app.openMineRow("我的关注");
        assertEquals(36886, app.pageId());
        app.assertOtherKeysPass();
        ListView list = app.find(R.id.commonListView);
        // Five follows, then the "更多" row.
        assertEquals(asList("王雅琴", "李建国", "张晓燕", "赵敏", "周婷", "更多"), App.firsts(list));
        app.click(App.row(list, 5));
        // After "更多", two more entries replace that row, and the last one is an agent.
        assertEquals(asList("王雅琴", "李建国", "张晓燕", "赵敏", "周婷", "吴文博", "青藤艺术中心"), App.firsts(list));
        app.clickInRow(list, 0, R.id.ivAttention);
        // Unfollowing from this list removes the row at once instead of only deselecting it.
        assertEquals(asList("李建国", "张晓燕", "赵敏", "周婷", "吴文博", "青藤艺术中心"), App.firsts(list));
        app.clickRow(list, 0);
        assertEquals(36866, app.pageId());
        // The teacher page is checked only for the name somewhere among its texts.
        assertTrue(ViewTexts.of(app.pageView()).contains("李建国"));
        app.back();
        // Two backs: from the teacher page to the follows page, then to the main page.
        app.back();
        assertEquals(1, app.pageId());
        app.openMineRow("我的关注");
        // Reopening the page still leaves 王雅琴 out.
        assertEquals("李建国", App.firsts((ListView) app.find(R.id.commonListView)).get(0));
    }

    @Test
    public void myFavouritesUnfavouriteStaysOnReopening() {
        App app = App.start();
        app.openMineRow("我的收藏");
        assertEquals(36887, app.pageId());
        app.assertOtherKeysPass();
        ListView list = app.find(R.id.commonListView);
        assertEquals(asList("少儿创意美术", "钢琴启蒙小组课", "软笔书法入门"), App.firsts(list));
        app.clickInRow(list, 1, R.id.tv_course_school_action);
        // The button in row 1 removes that course from the list.
        assertEquals(asList("少儿创意美术", "软笔书法入门"), App.firsts(list));
        app.back();
        assertEquals(1, app.pageId());
        app.openMineRow("我的收藏");
        assertEquals(asList("少儿创意美术", "软笔书法入门"), App.firsts((ListView) app.find(R.id.commonListView)));
    }

    @Test
    public void myTeachersTabsSwitchTheHighlight() {
        App app = App.start();
        app.openMineRow("我的老师");
        assertEquals(36885, app.pageId());
        app.assertOtherKeysPass();
        // ViewTexts.of lists texts in view order: back, title, then the two tab labels.
        assertEquals(asList("返回", "我的老师", "一对一", "班课"), ViewTexts.of(app.pageView()));
        View left = app.find(R.id.mineMyTeacherLeftTip);
        View right = app.find(R.id.mineMyTeacherRightTip);
        // The left tip starts selected, and each click leaves exactly one tip selected.
        assertTrue(left.isSelected() && !right.isSelected());
        app.click(right);
        assertTrue(right.isSelected() && !left.isSelected());
        app.click(left);
        assertTrue(left.isSelected() && !right.isSelected());
        app.click(R.id.iv_back);
        assertEquals(1, app.pageId());
    }

    @Test
    public void personCheckShowsFourEmptyInputsAndTheUploadRow() {
        App app = App.start();
        app.openMineRow("身份信息");
        assertEquals(4115, app.pageId());
        app.assertOtherKeysPass();
        assertEquals(asList("返回", "身份信息", "学生真实姓名", "学生号或身份证", "家长姓名", "家长身份证", "上传证件", "上传家长或者学生证件"),
                ViewTexts.of(app.pageView()));
        List<EditText> inputs = new ArrayList<>();
        collectInputs(app.pageView(), inputs);
        // Four inputs, all empty on a fresh page.
        assertEquals(4, inputs.size());
        for (EditText input : inputs) {
            assertEquals("", input.getText().toString());
        }
        app.click(R.id.updatePersonInfo);
        // Clicking upload keeps the page at 4115.
        assertEquals(4115, app.pageId());
        app.click(R.id.iv_back);
        assertEquals(1, app.pageId());
    }

    @Test
    public void myCreditShowsItsPageAndGoesBack() {
        App app = App.start();
        app.openMineRow("我的信用");
        assertEquals(36880, app.pageId());
        app.assertOtherKeysPass();
        assertEquals(asList("返回", "我的信用", "信用", "好评", "中评", "差评", "我评老师", "老师评我"), ViewTexts.of(app.pageView()));
        // The title's search icon is hidden on this page.
        assertEquals(View.GONE, app.find(R.id.iv_search).getVisibility());
        app.click(R.id.iv_back);
        assertEquals(1, app.pageId());
    }

    @Test
    public void myMainPageShowsTheSignedInUser() {
        App app = App.start();
        app.openMineRow("我的主页");
        assertEquals(4105, app.pageId());
        assertEquals(asList("返回", "我的主页", "陈思远", "男", "ID:10001"), ViewTexts.of(app.pageView()));
        String pic = ImageLoader.getInstance().getLoadingUriForView((ImageView) app.find(R.id.mineMainPageHeadImg));
        // The loading URI carries a size suffix, so only its start is compared.
        assertTrue(pic, pic.startsWith(MOpenManager.getFullImageUrl("pic/s1.jpg")));
        app.click(R.id.iv_back);
        assertEquals(1, app.pageId());
    }

    @Test
    public void signedOutThePagesStayEmpty() {
        System.setProperty("mopen.login", "");
        App.reloadData();
        App app = App.start();
        app.openMineRow("我的关注");
        assertEquals("请先登录", App.toast());
        assertEquals(0, ((ListView) app.find(R.id.commonListView)).getAdapter().getCount());
        app.back();
        app.openMineRow("我的收藏");
        assertEquals("请先登录", App.toast());
        assertEquals(0, ((ListView) app.find(R.id.commonListView)).getAdapter().getCount());
        app.back();
        app.openMineRow("我的主页");
        // Signed out, the main page shows only the title bar's texts.
        assertEquals(asList("返回", "我的主页"), ViewTexts.of(app.pageView()));
        app.back();
        // My orders: no orders, only the "more" row to try again.
        app.openMineRow("我的订单");
        // The list is looked up by the fragment class that holds it.
        assertEquals(asList(asList("更多")), App.rows(app.list(MyPrivateOrderFragment.class)));
    }

    /**
     * Descends only into ViewGroups, and an EditText is added without searching inside it.
     */
    private static void collectInputs(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectInputs(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
