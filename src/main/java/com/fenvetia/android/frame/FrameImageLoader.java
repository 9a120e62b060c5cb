package com.fenvetia.android.frame;

import android.util.SparseArray;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads images into views through Universal Image Loader, showing one default image while
 * loading, for an empty url and on failure.
 */
public class FrameImageLoader {

    private static final SparseArray<FrameImageLoader> sLoaders = new SparseArray<FrameImageLoader>();

    private final DisplayImageOptions mOptions;

    private FrameImageLoader(int defaultImageResId) {
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageResId)
                .showImageForEmptyUri(defaultImageResId)
                .showImageOnFail(defaultImageResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** The loader for a default image. */
    public static FrameImageLoader getInstance(int defaultImageResId) {
        FrameImageLoader loader = sLoaders.get(defaultImageResId);
        if (loader == null) {
            loader = new FrameImageLoader(defaultImageResId);
            sLoaders.put(defaultImageResId, loader);
        }
        return loader;
    }

    public void displayImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, mOptions);
    }
}
