/*
 * Works out which page to ask the server for next from how many rows a list adapter already holds.
 */
package com.fenvetia.android.tools;

import com.fenvetia.android.frame.FrameAdapter;

/**
 * Paging helpers for the list pages.
 */
public class Tools {

    /** Rows per page the server answers with when a request sets no page size. */
    public static final int PAGE_SIZE = 5;

    /**
     * Page number of the next request: 1 when the list starts over, else the page after the rows
     * the adapter already holds. While more pages exist the adapter counts one "more" footer row,
     * so the loaded rows are getCount() - 1.
     */
    public static int getNextPage(boolean loadMore, FrameAdapter adapter) {
        if (!loadMore) {
            return 1;
        }
        // For example, 11 counted rows (10 data rows plus the footer) give 10 / 5 + 1 = 3.
        return getNextPage(adapter.getCount() - 1, PAGE_SIZE);
    }

    /**
     * Page after loadedCount rows, e.g. 10 rows of 5 per page give page 3.
     */
    public static int getNextPage(int loadedCount, int pageSize) {
        // Integer division drops a partial page, so 7 loaded rows give page 2 again; a pageSize of
        // 0 throws ArithmeticException.
        return loadedCount / pageSize + 1;
    }
}
