/*
 * Robolectric tests drive the order page (36884) through its one-to-one and class tabs, reading
 * what each list row shows after taps, dialogs and page loads. Every test starts the app afresh
 * with openOrders(), then reads rows through states(), which reduces each row to its state and
 * button texts. The bad-data test sets mopen.data and calls App.reloadData() before starting, and
 * clearData() removes the property after every test.
 */
package com.telvifen.android.student;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvetia.android.student.app.view.mine.fragment.MyClassOrderFragment;
import com.fenvetia.android.student.app.view.mine.fragment.MyPrivateOrderFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My orders (36884), its one-to-one and class tabs. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The expected entry for a row whose state and button views show no text at all, as states()
     * builds it.
     */
    private static final List<String> BLANK = new ArrayList<>();

    @After
    public void clearData() {
        // Removing the property after each test means a later test that reloads the data does not
        // pick up the bad-status file.
        System.clearProperty("mopen.data");
    }

    @Test
    public void oneToOneTabShowsOrdersWithStateAndButtonsByTypeAndStatusAndPages() {
        App app = openOrders();
        ListView list = app.list(MyPrivateOrderFragment.class);
        app.assertOtherKeysPass();
        // Row 0 lists its texts in view order, and the start time is built with time(), so the
        // expected string uses the same pattern and default time zone as the formatted value.
        assertEquals(asList("订单编号：DD201507001", "订单时间：2015-03-06", "科目：英语", "¥1200", "老师：王雅琴",
                "性别：女", "课时价：120元／小时", "课时：10", "开课时间：" + time(1426298400L),
                "授课方式：老师上门，学生上门", "区域：海淀区，西城区", "已约课", "取消订单"), ViewTexts.of(App.row(list, 0)));
        // Five orders plus the paging row; the last row has no orderCState view, so states()
        // returns that row's own texts.
        assertEquals(asList(asList("已约课", "取消订单"), asList("试听完成", "老师已评", "确认开课"),
                asList("讲课中", "评价"), asList("已预约试听"), asList("课程已结束", "老师已评", "评价"),
                asList("更多")), states(list, false));
        assertTrue(App.row(list, 2).findViewById(R.id.orderCConfirm).isEnabled());
        // Row 5 is the paging row. Tapping it loads the next page, so row 5 becomes an order, row
        // 6 is added and no paging row remains: 6 orders, count 7.
        app.click(App.row(list, 5));
        assertEquals(asList("我已取消"), states(list, false).get(5));
        assertEquals(asList("已取消"), states(list, false).get(6));
        assertEquals(7, list.getAdapter().getCount());
    }

    @Test
    public void cancelChangesTheOrderInPlaceAndRatingHandsOn() {
        App app = openOrders();
        ListView list = app.list(MyPrivateOrderFragment.class);
        // The fresh list has 6 rows (5 orders and the paging row), and after cancelling it still
        // has 6. The row's state changes where it stands instead of the list reloading.
        app.clickInRow(list, 0, R.id.orderCCancel);
        assertEquals("操作成功", App.toast());
        assertEquals(asList("学生已取消"), states(list, false).get(0));
        assertEquals(6, list.getAdapter().getCount());
        app.clickInRow(list, 2, R.id.orderCConfirm);
        assertEquals("评价", App.toast());
        // The rating page (65571) is none of this app's pages: the orders stay.
        assertEquals(36884, app.pageId());
        app.click(R.id.iv_back);
        assertEquals(1, app.pageId());
    }

    @Test
    public void trialConfirmBuysTheEnteredHoursAndReloads() {
        App app = openOrders();
        ListView list = app.list(MyPrivateOrderFragment.class);
        app.clickInRow(list, 1, R.id.orderCConfirm);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View body = dialog.findViewById(R.id.orderDialogInput).getRootView();
        // With nothing entered, the total starts at 0.
        assertTrue(ViewTexts.of(body).containsAll(asList("老师：李建国  科目：数学", "课时价：160元／小时", "总价：0元")));
        // Confirming with an empty hour field keeps the dialog open and leaves the list untouched.
        app.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(dialog.isShowing());
        assertEquals("订单编号：DD201507001", ViewTexts.of(App.row(list, 0)).get(0));
        ((EditText) dialog.findViewById(R.id.orderDialogInput)).setText("3");
        // Entering 3 updates the total at once: 3 hours × 160 per hour = 480.
        assertTrue(ViewTexts.of(body).contains("总价：480元"));
        app.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        List<String> first = ViewTexts.of(App.row(list, 0));
        // After the purchase the list reloads from its first page with the new order at the top,
        // still 6 rows.
        assertTrue(first.containsAll(asList("科目：数学", "¥480", "课时：3", "已约课", "取消订单")));
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void classTabShowsClassOrdersAndTabsFollowThePager() {
        App app = openOrders();
        View left = app.find(R.id.mineMyOrderLeftTip);
        View right = app.find(R.id.mineMyOrderRightTip);
        // Tapping the right tip moves the pager to page 1 and selects that tip, so the tabs follow
        // taps.
        app.click(right);
        ViewPager pager = app.find(R.id.mineMyOrderViewPager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(right.isSelected() && !left.isSelected());
        ListView list = app.list(MyClassOrderFragment.class);
        assertEquals(asList("订单编号：BK201508001", "订单时间：2015-03-02", "科目：外教口语小班", "未开课", "报名人数：8",
                "招生人数：8", "¥1980", "开课时间：" + time(1425780000L), "结束时间：" + time(1436067000L),
                "报名截止时间：" + time(1425657540L), "我已报名"), ViewTexts.of(App.row(list, 0)));
        // Row 4 has a state view but no text in its state or button bar, hence BLANK.
        assertEquals(asList(asList("未开课", "我已报名"), asList("已开课", "评论"), asList("中途停课", "评论"),
                asList("课上完啦", "我已评"), BLANK, asList("更多")), states(list, true));
        // The paging row loads one more class order, so the count stays 6 and no paging row is
        // left.
        app.click(App.row(list, 5));
        assertEquals(asList("课上完啦", "评论"), states(list, true).get(5));
        assertEquals(6, list.getAdapter().getCount());
        // Moving the pager itself also moves the selection back to the left tip.
        pager.setCurrentItem(0);
        assertTrue(left.isSelected() && !right.isSelected());
    }

    @Test
    public void badStatusValuesLeaveTheRowsBlank() {
        // The alternate data file only takes effect after App.reloadData(), which must come before
        // App.start().
        System.setProperty("mopen.data", "src/test/resources/data/orders-bad.json");
        App.reloadData();
        App app = openOrders();
        ListView list = app.list(MyPrivateOrderFragment.class);
        // Status values the adapter does not map leave the state and buttons empty, and the third
        // row's confirm button is disabled here, unlike with the default data.
        assertEquals(asList(BLANK, BLANK, asList("讲课中", "我已评")), states(list, false));
        assertFalse(App.row(list, 2).findViewById(R.id.orderCConfirm).isEnabled());
        app.click(R.id.mineMyOrderRightTip);
        ListView classes = app.list(MyClassOrderFragment.class);
        assertEquals(asList(BLANK), states(classes, true));
        assertEquals(View.INVISIBLE, App.row(classes, 0).findViewById(R.id.orderCReport).getVisibility());
    }

    private static App openOrders() {
        App app = App.start();
        app.openMineRow("我的订单");
        // Checking the page id here makes a failure to open the page show up before any list
        // assertion.
        assertEquals(36884, app.pageId());
        return app;
    }

    /** Per row: the state texts and shown buttons (class rows: state, then the button bar), or the row's texts. */
    private static List<List<String>> states(ListView list, boolean classRows) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = App.row(list, i);
            View state = row.findViewById(R.id.orderCState);
            List<String> texts = new ArrayList<>(ViewTexts.of(state == null ? row : state));
            if (state != null) {
                View bar = classRows ? row.findViewById(R.id.orderCRegestState) : state;
                texts = classRows ? texts : new ArrayList<String>();
                texts.addAll(ViewTexts.of((View) bar.getParent()));
            }
            out.add(texts);
        }
        return out;
    }

    private static String time(long seconds) {
        // Seconds are turned into milliseconds for Date, for example 1426298400 becomes
        // 1426298400000, and formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
