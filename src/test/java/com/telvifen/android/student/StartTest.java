/*
 * Robolectric tests for the splash screen, its cached start picture and link, the skip button, and
 * the press-back-twice exit on the main page. App.launch() stops at the splash, so the tests move
 * the clock with idleFor() to reach the main page, while App.start() begins on the main page. The
 * cached-picture test writes a file at the path the start-picture manager expects before
 * launching, then deletes it at the end.
 */
package com.telvifen.android.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvetia.android.tools.FileUtils;
import com.xuetalk.mopen.startpic.StartPicManager;
import com.xuetalk.mopen.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash, leaving it for the main page, and the two-press exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    @Test
    public void splashShowsTheDefaultPictureForThreeSecondsThenTheMainPage() {
        App app = App.launch();
        ImageView splash = (ImageView) app.activity.findViewById(R.id.img_welcome);
        // With no cached picture the splash shows the packaged splash drawable and the ad view
        // stays hidden.
        assertEquals(R.drawable.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, app.activity.findViewById(R.id.ivAdView).getVisibility());
        // At 2900 ms no page is shown yet; the next 100 ms reaches 3000 ms, when the main page (id
        // 1) appears and the splash is hidden.
        app.idleFor(2900);
        assertNull(app.activity.getCurrentPage());
        app.idleFor(100);
        assertEquals(1, app.pageId());
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void cachedStartAdShowsAndOpensItsLink() throws Exception {
        String url = StartPicManager.getInstance().getConfigInfo().getStart().getPicurl();
        // The cached file is named by the MD5 of the configured picture URL under
        // FileUtils.SD_PATH, so launch finds it only if both match what StartPicManager reports.
        File pic = new File(FileUtils.SD_PATH, MD5Util.getMD5String(url));
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        App app = App.launch();
        ImageView splash = (ImageView) app.activity.findViewById(R.id.img_welcome);
        // A decoded bitmap replaces the packaged drawable once the file exists, and the ad view
        // turns visible.
        assertTrue(splash.getDrawable() instanceof BitmapDrawable);
        View ad = app.activity.findViewById(R.id.ivAdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        // Tapping the ad starts a view intent for the link in the start configuration.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.learnhub.example/activity/spring", intent.getDataString());
        pic.delete();
    }

    @Test
    public void skipLeavesTheSplashOnceAndTheTimerThenDoesNothing() {
        App app = App.launch();
        app.click(app.activity.findViewById(R.id.ivPassView));
        assertEquals(1, app.pageId());
        app.back();
        // The first back press on the main page only shows the exit toast.
        assertEquals("再按一次退出程序", App.toast());
        // A second showing of the main page would re-arm the exit; the timer must not show it again.
        app.idleFor(3000);
        app.back();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void backTwiceOnTheMainPageExitsAndPageActivityInBetweenRearms() {
        App app = App.start();
        app.back();
        assertFalse(app.activity.isFinishing());
        assertEquals("再按一次退出程序", App.toast());
        app.click(R.id.head_bar_search);
        assertEquals(4104, app.pageId());
        // Opening another page and coming back re-arms the exit, so the next back only toasts
        // again and a second press is needed to finish.
        app.back();
        assertEquals(1, app.pageId());
        app.back();
        assertFalse(app.activity.isFinishing());
        app.back();
        assertTrue(app.activity.isFinishing());
    }
}
