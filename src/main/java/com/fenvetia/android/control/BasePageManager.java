/*
 * Abstract factory for pages: a subclass turns a page id into a PageObject in createAppPage and
 * can inflate layouts through createViewFromResId, whose inflater is taken from the context passed
 * in.
 */
package com.fenvetia.android.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.PageObject;

/**
 * Builds pages by id: the app's manager maps each id to a layout and a page class.
 */
public abstract class BasePageManager {

    private final LayoutInflater mInflater;

    public BasePageManager(Context context, ActivityInterface activity) {
        mInflater = LayoutInflater.from(context);
    }

    /** The page for an id, or null when no page has that id. */
    public abstract PageObject createAppPage(int index);

    /** Inflates a page layout with the activity's context; with a null root the new view is returned. */
    protected View createViewFromResId(int layoutResId, ViewGroup root) {
        // With a non-null root, inflate attaches the view to root and returns root instead of the
        // new view.
        return mInflater.inflate(layoutResId, root);
    }
}
