/*
 * Immutable record tying a page id to its root view and page, and stamping that id into the page.
 */
package com.fenvetia.android.model;

import android.view.View;

/**
 * A page as the activity keeps it: the id it was created under, its root view and the page.
 */
public class PageObject {

    private final int pageId;
    private final View view;
    private final BasePage page;

    /**
     * page must not be null, since the constructor calls setCreatedId on it.
     */
    public PageObject(int index, View view, BasePage page) {
        this.pageId = index;
        this.view = view;
        this.page = page;
        // The id becomes the page's default position.
        page.setCreatedId(index);
    }

    public int getPageId() {
        return pageId;
    }

    public View getView() {
        return view;
    }

    public BasePage getPage() {
        return page;
    }
}
