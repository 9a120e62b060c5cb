/*
 * Carries one page of list results to the adapter. ClassCourseFragment fills it with the server's
 * schedule and sets endPage when the page number equals the page count.
 */
package com.fenvetia.android.bean;

import java.util.List;

/**
 * One page of list results for FrameAdapter.notifyDataSetChanged(FrameAdapterBean): the rows,
 * whether they follow the rows already shown, and whether this is the last page.
 */
public class FrameAdapterBean<T> {

    /**
     * Null until setList is called.
     */
    private List<T> list;
    /** True: a following page, appended to the rows shown when it answers a click on "more". */
    private boolean loadMore;
    /** True on the last page: no "more" row after it. */
    private boolean endPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isEndPage() {
        return endPage;
    }

    public void setEndPage(boolean endPage) {
        this.endPage = endPage;
    }
}
