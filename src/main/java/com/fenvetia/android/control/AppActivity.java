/*
 * Hosts the app's pages as a stack in one activity. Subclasses map page ids to PageObjects and
 * name the container. showPage moves an open page to the top or creates it, and showPrevious pops
 * and destroys the top. Both go through display, which swaps the container's view and then calls
 * the page's setFilterObj, viewWillAppear and viewDidAppear, in that order, before onPageActivity.
 * When the activity restarts, only the top page is told.
 */
package com.fenvetia.android.control;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.model.PageObject;
import com.xuetalk.mopen.basedata.BasedataManager;
import com.xuetalk.mopen.basedata.model.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that hosts pages. The open pages form a stack; the container with id
 * getAnimatorResId() holds the view of the current (top) page only.
 */
public abstract class AppActivity extends FragmentActivity implements ActivityInterface {

    /** The open pages, the current one last. */
    private final List<PageObject> mPages = new ArrayList<PageObject>();

    /** The page for an id, or null when no page has that id. */
    public abstract PageObject createPage(int pageId);

    /** Id of the view that holds the current page's view. */
    public abstract int getAnimatorResId();

    /** Id of the main page, the bottom of the stack. */
    public abstract int getMainPosition();

    public abstract int getOutPosition();

    /** A position that names no page. */
    public abstract int getNonePositioin();

    /**
     * Called once the activity is set up, after onCreate; flag is getNonePositioin(), as no page
     * has been shown yet.
     */
    public abstract void onFinishedInit(int flag);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass has set its content view in onCreate by now.
        onFinishedInit(getNonePositioin());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PageObject current = getCurrentPage();
        if (current != null) {
            // Pages below the top get no onRestart call.
            current.getPage().onRestart();
        }
    }

    /** The page shown now, or null before the first page. */
    public PageObject getCurrentPage() {
        return mPages.isEmpty() ? null : mPages.get(mPages.size() - 1);
    }

    /**
     * Shows page pageId on top of the stack: the open page with that id is moved to the top,
     * otherwise a new one is created. An id with no page changes nothing.
     */
    @Override
    public void showPage(int fromPosition, int pageId, FilterObj filter) {
        PageObject pageObject = null;
        // The loop has no break, so if two open pages shared an id, the last would be taken.
        // showPage adds a created page only when no open page had that id, and it removes an open
        // page before adding it again.
        for (PageObject open : mPages) {
            if (open.getPageId() == pageId) {
                pageObject = open;
            }
        }
        // isCache goes to viewDidAppear: true for a page taken from the stack, false for one just
        // created.
        boolean isCache = pageObject != null;
        if (isCache) {
            mPages.remove(pageObject);
        } else {
            pageObject = createPage(pageId);
            if (pageObject == null) {
                return;
            }
        }
        mPages.add(pageObject);
        display(pageObject, fromPosition, filter, isCache);
    }

    /**
     * Closes the current page and shows the one below, whose setFilterObj gets the closed page's
     * id. With no page below, nothing happens.
     */
    @Override
    public void showPrevious(FilterObj filter) {
        if (mPages.size() < 2) {
            return;
        }
        PageObject closed = mPages.remove(mPages.size() - 1);
        // The closed page is destroyed before the one below is displayed, and it is not kept, so
        // opening its id again creates a new page.
        closed.getPage().onDestroy();
        // The from position is the closed page's id, so the page below can tell which page it came
        // back from.
        display(getCurrentPage(), closed.getPageId(), filter, true);
    }

    private void display(PageObject pageObject, int from, FilterObj filter, boolean isCache) {
        BasePage page = pageObject.getPage();
        // The view goes in first: a list that setFilterObj refreshes must be attached, or the
        // refresh never reaches its rows.
        ViewGroup container = (ViewGroup) findViewById(getAnimatorResId());
        // Only the top page's view is attached; the other pages stay in mPages with their views
        // detached.
        container.removeAllViews();
        container.addView(pageObject.getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setFilterObj(from, filter);
        page.viewWillAppear(from);
        page.viewDidAppear(from, isCache);
        // Runs last, after the page has had both appear calls.
        onPageActivity();
    }

    /** The first of the supported cities. */
    @Override
    public CityBean getChooseCity() {
        // The supported city list must not be empty, or get(0) throws IndexOutOfBoundsException.
        return BasedataManager.getInstance().getSupport_city().get(0);
    }

    /** Shows a short toast with the string. */
    public void showAlert(int stringResId) {
        Toast.makeText(this, stringResId, Toast.LENGTH_SHORT).show();
    }
}
