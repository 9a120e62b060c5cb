/*
 * Checks the find tab, pager page 2. Row 0 holds the hot-category grid, rows 1 to 4 the find items
 * with their counts, and row 5 the centred help row. Rows 1 to 3 open in-app pages, which are
 * checked by page id and title and then backed out of. Row 4 stays on the main page and starts
 * nothing, and row 5 starts a VIEW intent. The second test reads each grid cell's text and the
 * resource its top compound drawable came from.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.student.app.view.main.fragment.MainFindFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The find tab's list, hot categories and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
    @Test
    public void findListShowsItsItemsAndEachRowOpensItsPage() {
        App app = App.start();
        ListView list = (ListView) app.tab(2).findViewById(R.id.lv_more_resource);
        // An instance made for another position leaves this one's position as it is.
        MainFindFragment.getInstance(0);
        List<List<String>> rows = App.rows(list);
        // Six rows: the grid header, four items and the help row.
        assertEquals(6, rows.size());
        // Counted from the data file, which gives no counts: its 6 agents, 8 teachers, 9 class courses, 7 activities.
        assertEquals(Arrays.asList(Arrays.asList("机构", "6个机构"), Arrays.asList("老师", "8个老师"),
                Arrays.asList("小班课", "9个小班课"), Arrays.asList("周末活动", "7个周末活动")), rows.subList(1, 5));
        assertEquals(Arrays.asList("使用帮助"), rows.get(5));
        TextView help = (TextView) App.row(list, 5).findViewById(R.id.tv_resource_name);
        // Only the help row is centred; the item rows keep left, vertically centred gravity.
        assertEquals(Gravity.CENTER, help.getGravity());
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.LEFT,
                ((TextView) App.row(list, 2).findViewById(R.id.tv_resource_name)).getGravity());

        // Entry i is for row i+1, and agents and teachers share page 12352, so only the title
        // tells them apart.
        int[] pages = {12352, 12352, 12353};
        String[] titles = {"机构", "老师", "班课"};
        for (int i = 0; i < 3; i++) {
            app.clickRow(list, i + 1);
            assertEquals(pages[i], app.pageId());
            assertEquals(titles[i], ((CustomTitle) app.find(R.id.commonTitle)).getTitleTxtView().getText().toString());
            app.back();
            assertEquals(1, app.pageId());
        }
        // The weekend-activity row opens no page and starts no activity.
        app.clickRow(list, 4);
        assertEquals(1, app.pageId());
        assertNull(shadowOf(app.activity).getNextStartedActivity());
        // The help row leaves the app through an ACTION_VIEW intent carrying its link.
        app.clickRow(list, 5);
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.learnhub.example/home/index/app?mark=instructions", intent.getDataString());
    }

    @Test
    public void hotCategoriesShowTheirNamesOverTheirIcons() {
        App app = App.start();
        ListView list = (ListView) app.tab(2).findViewById(R.id.lv_more_resource);
        GridView grid = (GridView) App.row(list, 0).findViewById(R.id.gv_hot_category);
        String[] names = {"艺术类", "兴趣类", "外语类", "早教类", "应试类", "运动类", "国学类", "出国类"};
        int[] icons = {R.drawable.selector_ic_art, R.drawable.selector_ic_interest, R.drawable.selector_ic_foreign,
                R.drawable.selector_ic_child, R.drawable.selector_ic_exam, R.drawable.selector_ic_sport,
                R.drawable.selector_ic_chinese, R.drawable.selector_ic_abroad};
        // Eight cells, matched in order to the names and icons above.
        assertEquals(8, grid.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], cell.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each icon sits above its
            // name.
            assertEquals(icons[i], shadowOf(cell.getCompoundDrawables()[1]).getCreatedFromResId());
        }
    }
}
