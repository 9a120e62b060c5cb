/*
 * Draws banner position dots in a GridView. The owner sets the current banner with
 * setCurrentPosition and then calls notifyDataItemChanged. That call repaints the dot views
 * already on screen in place instead of rebuilding the grid. getView makes the same selection
 * choice for newly created cells.
 */
package com.fenvetia.android.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvetia.android.tools.DisplayUtil;
import com.telvifen.android.student.R;

import java.util.List;

/**
 * Index dots under a banner: one cell per banner in a single grid row, the current banner's dot
 * selected (bg_position_focus) and the others not (bg_position_unfocus).
 */
public class ArticleBannerIndexAdapter extends BaseAdapter {

    private final GridView mGrid;

    private final Context mContext;

    private final List<?> mItems;

    /**
     * Starts at 0, so the first dot is selected before any call; a value outside the list selects
     * no dot.
     */
    private int mCurrentPosition;

    public ArticleBannerIndexAdapter(GridView grid, Context context, List<?> items) {
        mGrid = grid;
        mContext = context;
        mItems = items;
        // One column per banner keeps all dots in one row, centred by the grid's gravity.
        mGrid.setNumColumns(items.size());
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    /** Moves the selection to the current position on the dots already shown. */
    public void notifyDataItemChanged() {
        for (int i = 0; i < mGrid.getChildCount(); i++) {
            // Child i sits at adapter position firstVisible + i. With every dot in one row the
            // offset is 0, so child 2 shows banner 2.
            bindDot(mGrid.getChildAt(i), mGrid.getFirstVisiblePosition() + i);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView dot = (ImageView) convertView;
        if (dot == null) {
            // Dots are created once per cell at a fixed size taken from 8 through
            // DisplayUtil.dip2px. Recycled cells keep that size and only get a new image.
            int size = DisplayUtil.dip2px(mContext, 8);
            dot = new ImageView(mContext);
            dot.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        bindDot(dot, position);
        return dot;
    }

    private void bindDot(View dot, int position) {
        boolean current = position == mCurrentPosition;
        ((ImageView) dot).setImageResource(current ? R.drawable.bg_position_focus : R.drawable.bg_position_unfocus);
    }
}
