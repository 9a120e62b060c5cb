/*
 * Fills HelpListAdapter through setData with hot and common question lists, shown in a ListView of
 * its own, and reads back each row's text and view type. With both lists the types run 0 for
 * titles, 1 for questions and 2 for the spacer. The second adapter shows the order rows take when
 * the two groups arrive in separate calls.
 */
package com.telvifen.android.student;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.app.view.setting.adapter.HelpListAdapter;
import com.xuetalk.mopen.help.model.HelpListItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * HelpListAdapter. Nothing in the app hosts it (the app has no help page), so the test uses it
 * directly, in a ListView of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpListAdapterTest {
    @Test
    public void hotAndCommonQuestionsShowUnderTheirTitlesWithASpacerBetween() {
        HelpListAdapter adapter = new HelpListAdapter(RuntimeEnvironment.getApplication());
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        adapter.setData(asList(new HelpListItemBean("11", "如何预约试听？"), new HelpListItemBean("12", "如何取消订单？")),
                asList(new HelpListItemBean("21", "如何修改密码？")));
        // The spacer has no text, so App.firsts reads it as an empty string.
        assertEquals(asList("热门问题", "如何预约试听？", "如何取消订单？", "", "常见问题", "如何修改密码？"), App.firsts(list));
        assertEquals(asList(0, 1, 1, 2, 0, 1), types(adapter));
        View spacer = App.row(list, 3);
        assertFalse(spacer instanceof TextView);
        // The spacer is a plain view with its height fixed at 30.
        assertEquals(30, spacer.getLayoutParams().height);

        // Without hot questions: no hot title and no spacer; a later call appends.
        adapter = new HelpListAdapter(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        adapter.setData(null, asList(new HelpListItemBean("21", "如何修改密码？")));
        adapter.setData(asList(new HelpListItemBean("11", "如何预约试听？")), null);
        // The later call adds the hot title, its question and a trailing spacer even though its
        // common list is null, so the spacer follows the hot group.
        assertEquals(asList("常见问题", "如何修改密码？", "热门问题", "如何预约试听？", ""), App.firsts(list));
    }

    /**
     * Collects getItemViewType for every position, in order.
     */
    private static List<Integer> types(HelpListAdapter adapter) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getItemViewType(i));
        }
        return out;
    }
}
