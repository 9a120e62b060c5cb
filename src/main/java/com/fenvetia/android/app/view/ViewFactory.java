/*
 * Supplies a null parent for inflation, so callers get back an unattached view owned only by them.
 */
package com.fenvetia.android.app.view;

import android.view.ViewGroup;

/**
 * Parents for inflating views.
 */
public class ViewFactory {

    /**
     * No parent: LayoutInflater.inflate(resId, getEmptyViewGroup()) returns the inflated view
     * itself, never a group shared between callers.
     */
    public static ViewGroup getEmptyViewGroup() {
        return null;
    }
}
