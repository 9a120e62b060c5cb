/*
 * Prints what the started app shows, with no assertions: the city title, the bottom bar and each
 * row of the teacher tab's list, one line per row.
 */
package com.telvifen.android.student;

import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from the command line and prints what it shows: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        App app = App.start();
        System.out.println("[title] " + ViewTexts.of(app.find(R.id.btn_city)));
        System.out.println("[bottom bar] " + ViewTexts.of(app.find(R.id.lly_bottom_bar)));
        // App.rows() gives one list of texts per row, so the header, every teacher and the paging
        // row each print on their own line.
        for (List<String> row : App.rows((ListView) app.tabView(0).findViewById(R.id.lv_more_resource))) {
            System.out.println("[teacher list] " + row);
        }
    }
}
