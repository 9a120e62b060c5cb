/*
 * Base page class: it keeps the context and host interface passed in, and the creation id
 * PageObject stores into it, which doubles as the page's position. Lifecycle and key hooks are
 * empty or neutral by default; goBack and the toast helpers are the behavior it adds.
 */
package com.fenvetia.android.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Base of every page: a root view shown in the activity's page container, with the hooks the
 * activity calls while it shows, hides and closes the page.
 */
public class BasePage {

    private final Context mContext;
    private final ActivityInterface mActivityInterface;
    /** The id the page was created under, set by PageObject. */
    private int mCreatedId;

    public BasePage(Context context, View view, ActivityInterface aif) {
        mContext = context;
        mActivityInterface = aif;
    }

    /**
     * Package-private, so only model classes such as PageObject can set it.
     */
    void setCreatedId(int id) {
        mCreatedId = id;
    }

    /** The hosting activity. */
    protected Context getContext() {
        return mContext;
    }

    protected ActivityInterface getActivityInterface() {
        return mActivityInterface;
    }

    /** This page's position, passed as the caller position to the pages it opens. */
    public int getMyViewPosition() {
        // Same value as the PageObject's page id.
        return mCreatedId;
    }

    /**
     * Receives what the other page sent: flag is that page's position (the caller on showPage,
     * the closed page on showPrevious). Runs before viewWillAppear.
     */
    public void setFilterObj(int flag, FilterObj filter) {
    }

    /** Leaves this page for the previous one. */
    public void goBack() {
        // Sends a null filter back to the previous page.
        getActivityInterface().showPrevious(null);
    }

    /** Returns true when the page takes the key; the default takes none. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets MainController apply its default back handling.
        return false;
    }

    /** Called once the page's view is in the page container, after setFilterObj. */
    public void viewWillAppear(int fromView) {
    }

    /** Called once the page's view is in the container; isCache is true for a page shown before. */
    public void viewDidAppear(int requestFrom, boolean isCache) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    /** Called when the page is closed. */
    public void onDestroy() {
    }

    /** Shows a request's success message, if it has one, as a short toast. */
    protected void showSuccessTip(String msg) {
        showTip(msg);
    }

    /** Shows a request's error message, if it has one, as a short toast. */
    protected void showErrorView(String msg) {
        showTip(msg);
    }

    private void showTip(String msg) {
        // Null or empty messages show nothing; mContext is held by the page itself, so no detached
        // check is made.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
