/*
 * Contract a page host implements; pages reach it through BasePage.getActivityInterface(), and
 * FilterObj carries data between pages on showPage and showPrevious.
 */
package com.fenvetia.android.model;

import com.xuetalk.mopen.basedata.model.CityBean;

/**
 * What pages and fragments ask of the activity that hosts them: navigation between pages, the
 * chosen city, exit and dialogs.
 */
public interface ActivityInterface {

    /**
     * Shows page pageId. fromPosition is the caller's own position; the page receives it with the
     * filter in setFilterObj.
     */
    void showPage(int fromPosition, int pageId, FilterObj filter);

    /** Closes the current page and shows the one below it, passing the filter back. */
    void showPrevious(FilterObj filter);

    /** The city the user works in. */
    CityBean getChooseCity();

    /** Asked when the back key would leave the main page; true lets the app exit. */
    boolean canExit();

    /** Called whenever a page is shown. */
    void onPageActivity();

    /**
     * Dialog with a style and a resource id besides title, content and the two button labels.
     */
    void showDialog(int style, int resId, String title, String content, String cancelText, String okText,
            OnDialogListener listener);

    /**
     * Dialog with title, content and the two button labels only.
     */
    void showDialog(String title, String content, String cancelText, String okText, OnDialogListener listener);

    void showProgressDialog(int msgId);

    void hideProgressDialog();
}
