/*
 * A test driver around one Robolectric MainActivity. Every action goes through the real click,
 * list or key entry points and then runs the main looper's due tasks, so the page changes and
 * answers those actions post are in place before the test asserts. Steps that depend on time, such
 * as the splash, need idleFor, which moves the looper's clock. Lookups read the current page
 * through the activity, views under the animator container, and list rows as each adapter makes
 * them now; row texts come from ViewTexts. reloadData must run before launch or start whenever a
 * test changes the mopen properties.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.bean.FilterItem;
import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.MainActivity;
import com.xuetalk.mopen.MOpenManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does: starts MainActivity, taps views and lets the main looper run. */
public final class App {
    public final MainActivity activity;

    private App(MainActivity activity) {
        this.activity = activity;
    }

    /** MainActivity, set up, still on the splash. */
    public static App launch() {
        // setup takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return new App(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** MainActivity once the 3 s splash has passed: the main page is shown. */
    public static App start() {
        App app = launch();
        // Moves the looper clock by 3000 ms so the splash's delayed switch to the main page runs.
        app.idleFor(3000);
        return app;
    }

    public static void idle() {
        // Runs only the tasks due at the current clock time; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void idleFor(long ms) {
        // Moves the clock by ms and runs everything that falls due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public BasePage page() {
        return activity.getCurrentPage().getPage();
    }

    public int pageId() {
        return activity.getCurrentPage().getPageId();
    }

    /** The view with that id in the current page. */
    public <T extends View> T find(int id) {
        // Searches only below the view with id animator, where the pages are shown.
        return activity.findViewById(R.id.animator).findViewById(id);
    }

    public void click(View v) {
        // Idling after the click lets posted work and page switches finish before the next step.
        v.performClick();
        idle();
    }

    public void click(int id) {
        click(find(id));
    }

    public void back() {
        key(KeyEvent.KEYCODE_BACK);
    }

    /** Presses a hardware key; true when the app took it. */
    public boolean key(int keyCode) {
        // Calls onKeyDown directly, so only the activity's own key handling runs; the result is
        // whatever it returns.
        boolean taken = activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
        return taken;
    }

    /** A key other than back (volume up) goes on to the system, and the current page stays. */
    void assertOtherKeysPass() {
        // The page id is recorded first so the check shows that the key changed nothing.
        int page = pageId();
        assertFalse(key(KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(page, pageId());
    }

    /** Selects a tab of the main page through the bottom bar and returns that tab's view. */
    public View tab(int index) {
        // The index follows the bottom bar order 0 teacher, 1 course, 2 find, 3 mine; any other
        // value throws ArrayIndexOutOfBoundsException.
        int[] buttons = {R.id.btn_bottom_teacher, R.id.btn_bottom_course, R.id.btn_bottom_find, R.id.btn_bottom_mine};
        click(buttons[index]);
        return tabView(index);
    }

    public View tabView(int index) {
        ViewPager pager = find(R.id.vp_content);
        // Takes the view from the pager adapter's controller at that index rather than searching
        // the pager's children.
        return ((FrameViewControllerPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The row at a list position (headers included) as the list's adapter makes it now. */
    public static View row(ListView list, int position) {
        // Without a convertView the adapter builds a fresh row, so it shows current data but is
        // not the view on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The shown texts of every row of the list (headers and the "more" row included). */
    public static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // list.getAdapter() wraps header and footer views when the list has them, so their rows
        // are counted here.
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(ViewTexts.of(row(list, i)));
        }
        return out;
    }

    public void clickRow(ListView list, int position) {
        // performItemClick hands the list's item listener the fresh row, its position and the
        // adapter's id for it.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Taps the view with that id in the row at the list position. */
    public void clickInRow(ListView list, int position, int id) {
        // The tapped view belongs to a freshly made row, so only listeners the adapter sets while
        // building rows are exercised.
        click(row(list, position).findViewById(id));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reloads the stand-in's data file and sign-in, as the application's start does: Robolectric
     * creates the application before the test body runs, so mopen.* properties a test sets are read
     * only after this. Call it after setting them and before start().
     */
    public static void reloadData() {
        MOpenManager.init(RuntimeEnvironment.getApplication());
    }

    /** The first text of each row ("" for a row with none), headers and "more" included. */
    static List<String> firsts(ListView list) {
        List<String> out = new ArrayList<>();
        for (List<String> row : rows(list)) {
            // An empty string keeps the output positions aligned with the list positions.
            out.add(row.isEmpty() ? "" : row.get(0));
        }
        return out;
    }

    /** Position of the first row of the list showing that text. */
    static int position(ListView list, String text) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // contains compares whole texts, so the text must equal one of the row's texts, not
            // just a part of it.
            if (rows.get(i).contains(text)) return i;
        }
        // The message lists every row's texts so a failure shows what the list held.
        throw new AssertionError(text + " not in " + rows);
    }

    /** Taps the mine tab in the bottom bar, then its row with that name. */
    void openMineRow(String name) {
        // Tab 3 is the mine tab, and lv_more_resource is its list.
        ListView mine = (ListView) tab(3).findViewById(R.id.lv_more_resource);
        clickRow(mine, position(mine, name));
    }

    /** On a search page: types the keyword, taps search; returns the result list. */
    ListView search(String keyword) {
        ((TextView) find(R.id.svKeyWord)).setText(keyword);
        // The click idles, so the result list is read after the search answer has arrived.
        click(R.id.iv_search);
        return find(R.id.lvContentView);
    }

    /** The text of the TextView with that id in the current page. */
    String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The current page's root view. */
    View pageView() {
        return activity.getCurrentPage().getView();
    }

    /** Hands the current page a result of the filter page (4097) with those filters. */
    void sendFilter(HashMap<FilterItem.FILTER, String> filters) {
        // The filters travel as the FilterObj's tag.
        FilterObj<HashMap<FilterItem.FILTER, String>> result = new FilterObj<>();
        result.setTag(filters);
        page().setFilterObj(4097, result);
        idle();
    }

    /** The list in the activity's fragment of that class (the tabs of my orders). */
    ListView list(Class<?> fragmentClass) {
        // The first attached fragment of that class wins; its view must already exist.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.lv_more_resource);
            }
        }
        // The test fails with the class name when no such fragment is attached.
        throw new AssertionError(fragmentClass);
    }
}
