/*
 * Holds static view helpers; getEmptyViewGroup always returns null for use as an inflate root.
 */
package com.fenvetia.android.frame;

import android.view.ViewGroup;

/**
 * View helpers for controllers.
 */
public class FrameView {

    /**
     * The root to inflate a controller's view with: none, so LayoutInflater.inflate(res, root)
     * returns the inflated view itself and every caller gets its own view.
     */
    public static ViewGroup getEmptyViewGroup() {
        return null;
    }
}
