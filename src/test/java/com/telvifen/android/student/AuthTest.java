/*
 * Exercises the identity check page through the mine tab's row, against the data file named by the
 * mopen.data property and the sign-in set by mopen.login. Each test starts the app fresh through
 * App, opens the row, and reads the state text, the field list and the title's right button. The
 * cases are a rejected check submitted after confirmation, a cancelled confirmation, an empty real
 * name, and a failed load while signed out.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.fenvetia.android.bean.CommonBaseData;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Identity auth (36898) from the mine tab's 身份认证 row. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /** List position of the 身份认证 row (the header is row 0). */
    private static final int AUTH_ROW = 7;

    /**
     * Clearing both properties keeps a later test's reloadData from inheriting them.
     */
    @After
    public void clearData() {
        System.clearProperty("mopen.data");
        System.clearProperty("mopen.login");
    }

    /** Starts the app with a rejected check on file (name and ID filled, parent ID empty), on the mine tab. */
    private static App startRejected() {
        // This file holds a rejected check with the name and ID filled and the parent ID empty.
        System.setProperty("mopen.data", "src/test/resources/data/auth-rejected.json");
        // Reloads after the property is set and before start, as reloadData requires.
        App.reloadData();
        App app = App.start();
        app.tab(3);
        return app;
    }

    private static ListView mineList(App app) {
        // Reads the list from the tab's controller view, so it still works after coming back from
        // the auth page.
        return (ListView) app.tabView(3).findViewById(R.id.lv_more_resource);
    }

    private static View submit(App app) {
        // The submit control is the right button inside the common title bar.
        return app.find(R.id.commonTitle).findViewById(R.id.tv_right_btn);
    }

    private static String state(App app) {
        // The check's state is the text of txtErrorView.
        return app.text(R.id.txtErrorView);
    }

    @Test
    public void authRowOpensTheCheckWhichSubmitsAfterConfirmation() {
        App app = startRejected();
        // Before the page opens, the row shows the state next to its name.
        assertEquals(Arrays.asList("身份认证", "认证失败"), App.rows(mineList(app)).get(AUTH_ROW));
        app.openMineRow("身份认证");
        assertEquals(36898, app.pageId());
        assertEquals("认证失败：身份证照片不清晰", state(app));
        app.assertOtherKeysPass();
        ListView rows = app.find(R.id.commonListView);
        // Rows 0 to 4 are name, ID number, parent name, parent ID number and photo; the empty
        // parent ID row shows only its label.
        assertEquals(Arrays.asList(Arrays.asList("真实姓名", "陈思远"), Arrays.asList("身份证号", "110101200301010011"),
                Arrays.asList("家长姓名", "陈建华"), Arrays.asList("家长身份证号"), Arrays.asList("身份证照片", "已上传")),
                App.rows(rows).subList(0, 5));

        // With a name filled in, submit asks for confirmation instead of sending at once.
        app.click(submit(app));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("您确定提交审核信息吗？提交后信息无法更改", dialog.getTitle().toString());
        // Item 0 of the confirmation dialog sends the data; the dialog's question is its title.
        dialog.clickOnItem(0);
        App.idle();
        assertEquals("您的审核信息已提交，请耐心等待审核结果", App.toast());
        // After sending, the state is 认证中, the submit text is gone and field 0 can no longer be
        // edited.
        assertEquals("认证中", state(app));
        assertTrue(ViewTexts.of(submit(app)).isEmpty());
        assertFalse(((CommonBaseData) rows.getItemAtPosition(0)).isEdit());

        // Back returns to the main page, id 1, whose auth row now shows the new state.
        app.back();
        assertEquals(1, app.pageId());
        assertEquals(Arrays.asList("身份认证", "认证中"), App.rows(mineList(app)).get(AUTH_ROW));
        // Opened again, the page loads the check in verification: the data kept, no editing.
        app.openMineRow("身份认证");
        assertEquals("认证中", state(app));
        assertTrue(ViewTexts.of(submit(app)).isEmpty());
        assertEquals(Arrays.asList("真实姓名", "陈思远"), App.rows((ListView) app.find(R.id.commonListView)).get(0));
    }

    @Test
    public void cancellingTheConfirmationSendsNothing() {
        App app = startRejected();
        app.openMineRow("身份认证");
        app.click(submit(app));
        // Cancelling instead of choosing an item leaves the state, the button and the row
        // unchanged.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        App.idle();
        assertEquals("认证失败：身份证照片不清晰", state(app));
        assertEquals(Arrays.asList("提交"), ViewTexts.of(submit(app)));
        app.back();
        assertEquals(Arrays.asList("身份认证", "认证失败"), App.rows(mineList(app)).get(AUTH_ROW));
    }

    @Test
    public void emptyRealNameGivesItsToastAndSendsNothing() {
        // Default data has no check on file, so the state is 未认证 and the real name is empty.
        App app = App.start();
        app.openMineRow("身份认证");
        assertEquals("未认证", state(app));
        assertEquals(Arrays.asList("提交"), ViewTexts.of(submit(app)));
        app.click(submit(app));
        // The name is checked before any confirmation, so the test gets the toast and no dialog is
        // ever created.
        assertEquals("真实姓名不能为空，请重新输入", App.toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("未认证", state(app));
    }

    @Test
    public void failedLoadTurnsEditingOn() {
        // An empty login makes loading the check fail.
        System.setProperty("mopen.login", "");
        App.reloadData();
        App app = App.start();
        app.tab(3);
        List<String> authRow = App.rows(mineList(app)).get(AUTH_ROW);
        app.openMineRow("身份认证");
        // After the failed load the state text is empty, submit shows and field 0 can be edited.
        assertEquals("", state(app));
        assertEquals(Arrays.asList("提交"), ViewTexts.of(submit(app)));
        assertTrue(((CommonBaseData) ((ListView) app.find(R.id.commonListView)).getItemAtPosition(0)).isEdit());
        app.back();
        // The row shows only its name and is unchanged on return, because nothing was loaded or
        // sent.
        assertEquals(Arrays.asList("身份认证"), authRow);
        assertEquals(authRow, App.rows(mineList(app)).get(AUTH_ROW));
    }
}
