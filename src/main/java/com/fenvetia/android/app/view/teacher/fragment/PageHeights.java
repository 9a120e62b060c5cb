/*
 * Sizes the pages of a view pager placed in a scroll view. fitPagerLater delays the pager fit with
 * post, so it runs after the pending layout. fitList measures every adapter row directly, sets the
 * list to their total height and fits the pager at once. It is called from data callbacks, after
 * the list has its rows.
 */
package com.fenvetia.android.app.view.teacher.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvetia.android.tools.ViewTools;

/**
 * The teacher's pager sits in a scroll view and takes the height of its current page's content,
 * measured without a height limit. A list measured so shows one row, so the list pages set their
 * list as high as all its rows.
 */
final class PageHeights {

    private PageHeights() {
    }

    /** Fits the pager to its page pageIndex once the page has been laid out, if it is still the current one. */
    static void fitPagerLater(final ViewPager pager, final int pageIndex) {
        // post queues the runnable on the pager's UI thread, so it runs after the current callback
        // returns rather than inside it.
        pager.post(new Runnable() {
            @Override
            public void run() {
                ViewTools.resetViewPagerHeight(pager, pageIndex);
            }
        });
    }

    /**
     * Sets the list as high as all its rows at the pager's width, then fits the pager to the page
     * if it is the current one.
     */
    static void fitList(ListView listView, ViewPager pager, int pageIndex) {
        ListAdapter adapter = listView.getAdapter();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, heightSpec);
            height += row.getMeasuredHeight();
        }
        if (adapter.getCount() > 1) {
            // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 300 +
            // 2 × 2 = 304.
            height += listView.getDividerHeight() * (adapter.getCount() - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        ViewTools.resetViewPagerHeight(pager, pageIndex);
    }
}
