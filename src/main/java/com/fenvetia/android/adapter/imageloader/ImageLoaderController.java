/*
 * Wraps the Universal Image Loader singleton so every screen loads pictures with the same options.
 * One placeholder resource covers the loading, blank-URL and failure states, and memory and disk
 * caching are always on. Callers get the shared controller from getInstance. They then either bind
 * a URL straight to an ImageView or fetch a sized bitmap through a listener. Both paths trim the
 * URL first and build fresh options on each call.
 */
package com.fenvetia.android.adapter.imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads pictures through Universal Image Loader (initialised by the application), with a
 * placeholder while loading, for a blank URL and when loading fails.
 */
public class ImageLoaderController {

    /**
     * Created on the first getInstance call and kept from then on; the controller holds no other
     * state.
     */
    private static ImageLoaderController sInstance;

    public static ImageLoaderController getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoaderController();
        }
        return sInstance;
    }

    /**
     * Shows url in view. A blank url keeps the placeholder defaultResId and loads nothing; it also
     * drops a load still running for the view, so a reused row does not get the old picture.
     */
    public void displayImage(String url, ImageView view, int defaultResId) {
        if (view == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(trim(url), view, buildOptions(defaultResId));
    }

    /** Loads url at about width x height pixels and hands the bitmap to listener. */
    public void loadImage(String url, int width, int height, int defaultResId, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(trim(url), new ImageSize(width, height), buildOptions(defaultResId), listener);
    }

    private static String trim(String url) {
        // null passes through as null; otherwise only surrounding whitespace is cut, so " a.jpg "
        // becomes "a.jpg".
        return url == null ? null : url.trim();
    }

    private static DisplayImageOptions buildOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
