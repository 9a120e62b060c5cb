package com.telvifen.android.student;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fenvetia.android.student.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from the command line and prints what it shows: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("[splash] " + ViewTexts.of(main.findViewById(R.id.img_welcome).getRootView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        View page = main.findViewById(R.id.animator);
        System.out.println("[title] " + ViewTexts.of(page.findViewById(R.id.btn_city)));
        System.out.println("[bottom bar] " + ViewTexts.of(page.findViewById(R.id.lly_bottom_bar)));
        ListView list = (ListView) page.findViewById(R.id.lv_more_resource);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("[teacher list] " + ViewTexts.of(list.getChildAt(i)));
        }
    }
}
