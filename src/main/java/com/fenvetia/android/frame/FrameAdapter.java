/*
 * List adapter that owns a copy of its items plus a paging state for the trailing "more" row:
 * MORE_END hides it, MORE_SHOW shows it clickable, and a click moves it to MORE_LOADING until
 * notifyDataSetChanged(bean) or onFailure() settles it. getView sends the last position to
 * getMoreView and every other one through newRow/newHolder once per row and bindView on every
 * call, then reattaches the per-view click listeners. Adapters in this package change row layouts
 * and types through getRowTypeCount, getRowType, newRow and newHolder.
 */
package com.fenvetia.android.frame;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetia.android.bean.FrameAdapterBean;
import com.telvifen.android.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items, one row each, followed by a "more" row while further pages
 * can be loaded. The "more" row is an extra position at the end: getCount() - 1 is then the
 * number of items, and getItem() gives null for it.
 * <p>
 * A row is made once (createView, then createViewHolder, kept as the row's tag) and bound on
 * every getView (bindView). A plain adapter passes its row layout to the constructor.
 */
public abstract class FrameAdapter extends BaseAdapter {

    /** A "more" row; a click on it asks for the next page. */
    public static final int MORE_SHOW = 1;
    /** The "more" row while the next page loads. */
    private static final int MORE_LOADING = 2;
    /** No "more" row: nothing is loaded yet, or the last page is shown. */
    public static final int MORE_END = 3;

    protected Context mContext;

    /**
     * Used only by the default newRow; 0 is allowed when newRow or createView is overridden and
     * never inflates it.
     */
    private final int mLayoutResId;
    private final List<Object> mItems = new ArrayList<Object>();
    /**
     * Starts at MORE_END, so a new adapter shows no "more" row until a page result or setMoreState
     * says otherwise.
     */
    private int mMoreState = MORE_END;
    private View.OnClickListener mOnMoreClickListener;
    private final SparseArray<OnItemViewClickListener> mItemViewClickListeners = new SparseArray<OnItemViewClickListener>();

    /** Row holder; subclasses keep the row's views in theirs. */
    public static class BaseViewHolder {
    }

    /** A click on a view inside a row. */
    public interface OnItemViewClickListener {
        /**
         * @param convertView the row
         * @param view        the clicked view in it
         * @param position    the item's position in this adapter
         */
        void onItemClick(FrameAdapter adapter, View convertView, View view, int position, long id);
    }

    /**
     * @param datas       the first items, or null
     * @param layoutResId the row layout, or 0 when createView builds the row
     */
    public FrameAdapter(Context context, List<?> datas, int layoutResId) {
        mContext = context;
        mLayoutResId = layoutResId;
        if (datas != null) {
            // The elements are copied into mItems, so later changes to the caller's list do not
            // reach the adapter.
            mItems.addAll(datas);
        }
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        // Example: 10 items in MORE_SHOW or MORE_LOADING give 11 positions, in MORE_END 10.
        return mItems.size() + (hasMoreRow() ? 1 : 0);
    }

    /** The item at position; null for the "more" row. */
    @Override
    public Object getItem(int position) {
        // With 10 items, position 10 is the "more" row and yields null.
        return position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The "more" row has a type of its own, after the item row types.
        return getRowTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With the default single item type, items get type 0 and the "more" row type 1, out of
        // getViewTypeCount() == 2.
        return isMoreRow(position) ? getRowTypeCount() : getRowType(getItem(position));
    }

    /** Number of item row types. */
    int getRowTypeCount() {
        // Package-private, so only adapters in this package, such as FrameMultiTypeAdapter, can
        // widen it.
        return 1;
    }

    /** Row type of an item, below getRowTypeCount(). */
    int getRowType(Object item) {
        return 0;
    }

    /** Makes a new row for the item. */
    View newRow(int position, Object item, ViewGroup parent) {
        // Inflates the constructor's layout without attaching it to parent, since an adapter row
        // must be returned unattached.
        return createView(position, mLayoutResId, parent, false);
    }

    /** Makes the holder of a new row. */
    BaseViewHolder newHolder(View row, Object item) {
        return createViewHolder(row);
    }

    /** Makes a row view: by default inflates resId. */
    public View createView(int position, int resId, ViewGroup rootView, boolean attachToRoot) {
        return LayoutInflater.from(mContext).inflate(resId, rootView, attachToRoot);
    }

    /** Makes the holder of a new row; once per row, not per bind. */
    protected BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder();
    }

    /** Shows obj in the row that holder belongs to; runs on every getView. */
    public abstract void bindView(BaseViewHolder holder, Object obj);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isMoreRow(position)) {
            return getMoreView(convertView, parent);
        }
        Object item = getItem(position);
        View row = convertView;
        // A recycled row comes from a position of the same view type, so its tag already holds the
        // matching holder.
        if (row == null) {
            row = newRow(position, item, parent);
            row.setTag(newHolder(row, item));
        }
        // Binding runs on every call because a recycled row may now show another item.
        bindView((BaseViewHolder) row.getTag(), item);
        // Reattached on every bind so a recycled row's listeners carry its new position instead of
        // the old one.
        bindItemViewClicks(row, position);
        return row;
    }

    private void bindItemViewClicks(final View row, final int position) {
        for (int i = 0; i < mItemViewClickListeners.size(); i++) {
            View child = row.findViewById(mItemViewClickListeners.keyAt(i));
            if (child != null) {
                final OnItemViewClickListener listener = mItemViewClickListeners.valueAt(i);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(FrameAdapter.this, row, v, position, getItemId(position));
                    }
                });
            }
        }
    }

    private boolean hasMoreRow() {
        return mMoreState == MORE_SHOW || mMoreState == MORE_LOADING;
    }

    private boolean isMoreRow(int position) {
        return position >= mItems.size();
    }

    private View getMoreView(View convertView, ViewGroup parent) {
        View more = convertView;
        if (more == null) {
            // The click listener is set once per inflated row; it reads mMoreState at click time,
            // so a recycled "more" row still acts on the current state.
            more = LayoutInflater.from(mContext).inflate(R.layout.item_listview_course_more, parent, false);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks while MORE_LOADING, or with no listener, do nothing, so a page is not
                    // requested twice.
                    if (mMoreState == MORE_SHOW && mOnMoreClickListener != null) {
                        // The listener runs first: a request it sends checks isLoadingMore(),
                        // which is still false here. From now until the answer it is true.
                        mOnMoreClickListener.onClick(v);
                        // Checked again because the listener may already have settled the state,
                        // for example by calling onFailure() or setMoreState(MORE_END), which must
                        // not be overwritten with MORE_LOADING.
                        if (mMoreState == MORE_SHOW) {
                            mMoreState = MORE_LOADING;
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        // Label and progress are set on every getView so they follow the current state.
        boolean loading = mMoreState == MORE_LOADING;
        ((TextView) more.findViewById(R.id.item_listview_course_more_name_id)).setText(loading ? "正在加载..." : "更多");
        more.findViewById(R.id.item_listview_course_more_progress_id).setVisibility(loading ? View.VISIBLE : View.GONE);
        return more;
    }

    /**
     * Shows one page of results: appended when bean.isLoadMore() and it answers a click on "more",
     * else in place of the rows shown (a new search or filter starts the list again). The "more"
     * row follows unless it is the last page. Ends a load in progress.
     */
    public void notifyDataSetChanged(FrameAdapterBean bean) {
        // Items are appended only for a load-more answer while a "more" click is pending. Example:
        // 20 items, a click, then a bean with isLoadMore(), 20 items and not isEndPage() gives 40
        // items, MORE_SHOW and 41 positions; the same bean with no click pending replaces the list
        // with its 20.
        if (!bean.isLoadMore() || !isLoadingMore()) {
            mItems.clear();
        }
        // A null list leaves the list empty after a replace, or unchanged after an append.
        if (bean.getList() != null) {
            mItems.addAll(bean.getList());
        }
        // Always ends in MORE_END or MORE_SHOW, which ends any MORE_LOADING.
        mMoreState = bean.isEndPage() ? MORE_END : MORE_SHOW;
        notifyDataSetChanged();
    }

    /** Appends the items and shows them. */
    public void notifyDataSetChanged(List<?> list) {
        // Leaves the "more" state as it is, so a pending load stays pending.
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends the items; the caller then calls notifyDataSetChanged(). */
    public void addItems(List<?> items) {
        mItems.addAll(items);
    }

    /** Removes the item (matched by equals); the caller then calls notifyDataSetChanged(). */
    public void removeItem(Object item) {
        mItems.remove(item);
    }

    /** Removes every item and shows the empty list. */
    public void clear() {
        // The "more" state is kept: in MORE_SHOW the list then has one position, the "more" row
        // alone.
        mItems.clear();
        notifyDataSetChanged();
    }

    /** True from a click on "more" until the next page arrives or onFailure(). */
    public boolean isLoadingMore() {
        return mMoreState == MORE_LOADING;
    }

    /** The request for a page failed: a load in progress ends and "more" can be clicked again. */
    public void onFailure() {
        // MORE_SHOW and MORE_END stay as they are; redrawing resets the row's label and progress.
        if (mMoreState == MORE_LOADING) {
            mMoreState = MORE_SHOW;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the "more" row: MORE_SHOW shows it ("more"), MORE_END removes it (the last page is
     * shown). The caller then calls notifyDataSetChanged().
     */
    public void setMoreState(int state) {
        // Any value other than MORE_SHOW or MORE_LOADING hides the row.
        mMoreState = state;
    }

    /** Called on a click on the "more" row. */
    public void setOnMoreClickListener(View.OnClickListener listener) {
        mOnMoreClickListener = listener;
    }

    /** Called on a click on the view with id viewId in any row; one listener per id. */
    public void setOnItemViewClickListener(int viewId, OnItemViewClickListener listener) {
        // A second listener for the same id replaces the first; rows pick it up on their next
        // getView.
        mItemViewClickListeners.put(viewId, listener);
    }
}
