/*
 * Multi-layout list adapter: it overrides FrameAdapter's package-private row hooks so each item's
 * layout comes from getViewResId, its row type from the order layouts are first met, and its
 * holder from createViewHolder(view, item). It can also hold one set of image display options for
 * displayImage.
 */
package com.fenvetia.android.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameAdapter whose row layout depends on the item (getViewResId). Rows are reused only for
 * items of the same layout.
 */
public abstract class FrameMultiTypeAdapter extends FrameAdapter {

    /** How many different row layouts the items may use. */
    private final int mTypeCount;
    /** The row layouts met so far; the index is the row type. */
    private final List<Integer> mLayouts = new ArrayList<Integer>();
    /**
     * Null until createImageDisplay runs.
     */
    private DisplayImageOptions mDisplayOptions;

    /**
     * @param typeCount how many different row layouts the items may use
     */
    public FrameMultiTypeAdapter(Context context, List<?> datas, int typeCount) {
        // Layout 0 is passed because newRow below never uses the base layout.
        super(context, datas, 0);
        mTypeCount = typeCount;
    }

    /** The row layout for an item. */
    public abstract int getViewResId(Object item);

    /** Makes the holder of a new row for an item; once per row, not per bind. */
    protected abstract BaseViewHolder createViewHolder(View view, Object item);

    @Override
    int getRowTypeCount() {
        return mTypeCount;
    }

    @Override
    int getRowType(Object item) {
        // Types are numbered in the order layouts first appear: items with layouts A, B, A get
        // types 0, 1, 0, and the "more" row gets typeCount. The number of distinct layouts must
        // stay at or below typeCount, since every type must be below getViewTypeCount().
        Integer resId = getViewResId(item);
        // indexOf compares the boxed ids by equals, so the same layout always finds the same
        // index.
        int type = mLayouts.indexOf(resId);
        if (type < 0) {
            mLayouts.add(resId);
            type = mLayouts.size() - 1;
        }
        return type;
    }

    @Override
    View newRow(int position, Object item, ViewGroup parent) {
        return createView(position, getViewResId(item), parent, false);
    }

    @Override
    BaseViewHolder newHolder(View row, Object item) {
        return createViewHolder(row, item);
    }

    /**
     * Sets the images displayImage shows while loading, for an empty url and when loading fails.
     * 创建图片加载控件
     */
    protected void createImageDisplay(ListView listView, int loadingResId, int emptyResId, int failResId) {
        mDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageForEmptyUri(emptyResId)
                .showImageOnFail(failResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** Loads the image at url into view, with the images set by createImageDisplay. */
    protected void displayImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, mDisplayOptions);
    }
}
