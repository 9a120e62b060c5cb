/*
 * Thin wrapper that binds one default image resource to ImageLoaderController.displayImage calls.
 */
package com.fenvetia.android.frame;

import android.widget.ImageView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;

/**
 * Loads images into views, showing one default image while loading, for an empty url and on
 * failure.
 */
public class FrameImageLoader {

    private final int mDefaultImageResId;

    private FrameImageLoader(int defaultImageResId) {
        mDefaultImageResId = defaultImageResId;
    }

    /** The loader for a default image. */
    public static FrameImageLoader getInstance(int defaultImageResId) {
        // A new loader is made on every call; nothing is cached or shared between them.
        return new FrameImageLoader(defaultImageResId);
    }

    public void displayImage(String url, ImageView view) {
        ImageLoaderController.getInstance().displayImage(url, view, mDefaultImageResId);
    }
}
