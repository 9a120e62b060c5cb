/*
 * Owned by MainActivity: it leaves the splash once, by timer or at once, then shows the main page,
 * and forwards resume, pause, destroy and key events to the activity's current page. One
 * main-thread Handler holds the splash timer, and the mSplashLeft flag makes only the first leave
 * count.
 */
package com.fenvetia.android.student.app.control;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.PageObject;
import com.fenvetia.android.student.MainActivity;
import com.telvifen.android.student.R;

/**
 * Drives MainActivity: leaves the splash for the main page, builds pages through PageManager,
 * and passes lifecycle calls and keys to the current page.
 */
public class MainController {

    private final MainActivity mActivity;
    private final PageManager mPageManager;
    /**
     * Main-looper handler, so the splash timer runs on the UI thread where the views are touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Set once the splash has been left; a later skip or timer does nothing. */
    private boolean mSplashLeft;

    public MainController(MainActivity activity) {
        mActivity = activity;
        mPageManager = new PageManager(activity, activity);
    }

    public PageObject createPage(int pageId) {
        return mPageManager.createAppPage(pageId);
    }

    /**
     * Leaves the splash after delayMs (at once for 0) and shows the main page, with flag as the
     * position it comes from. Only the first of these calls to arrive has an effect.
     */
    public void onResume(final int flag, long delayMs) {
        // Example: a call of onResume(flag, 0) while a 3000 ms timer is pending leaves the splash
        // now; leaveSplash then removes the timer.
        if (delayMs <= 0) {
            leaveSplash(flag);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leaveSplash(flag);
                }
            }, delayMs);
        }
    }

    private void leaveSplash(int flag) {
        // Guards against a second call, such as a timer posted by an earlier onResume(flag,
        // delay).
        if (mSplashLeft) {
            return;
        }
        mSplashLeft = true;
        // Drops every pending callback on this handler, that is any splash timer still waiting.
        mHandler.removeCallbacksAndMessages(null);
        mActivity.findViewById(R.id.img_welcome).setVisibility(View.GONE);
        mActivity.findViewById(R.id.ivPassView).setVisibility(View.GONE);
        mActivity.findViewById(R.id.ivAdView).setVisibility(View.GONE);
        // flag reaches the main page as the caller position.
        mActivity.showPage(flag, mActivity.getMainPosition(), null);
    }

    public void onResume() {
        BasePage page = getCurrentPage();
        if (page != null) {
            page.onResume();
        }
    }

    public void onPause() {
        BasePage page = getCurrentPage();
        if (page != null) {
            page.onPause();
        }
    }

    public void onDestroy() {
        // A splash timer still pending must not fire on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        BasePage page = getCurrentPage();
        if (page != null) {
            page.onDestroy();
        }
    }

    /**
     * The current page gets the key first. A back key it leaves goes to its goBack(); on the main
     * page it asks canExit() and finishes the activity on yes. Both count as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no current page the key is left unhandled, so the system handles it.
        PageObject current = mActivity.getCurrentPage();
        if (current == null) {
            return false;
        }
        BasePage page = current.getPage();
        if (page.onKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: back on another page calls its goBack(); on the main page with canExit()
            // false nothing happens, but the key is still consumed so the activity stays.
            if (current.getPageId() != mActivity.getMainPosition()) {
                page.goBack();
            } else if (mActivity.canExit()) {
                mActivity.finish();
            }
            return true;
        }
        return false;
    }

    private BasePage getCurrentPage() {
        PageObject current = mActivity.getCurrentPage();
        return current == null ? null : current.getPage();
    }
}
