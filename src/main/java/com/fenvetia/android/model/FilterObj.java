/*
 * Generic carrier of a typed tag, an untyped parameter and a Bundle between pages.
 */
package com.fenvetia.android.model;

import android.os.Bundle;

/**
 * What one page hands to another with showPage / showPrevious: a tag, a parameter and a bundle.
 */
public class FilterObj<T> {

    private T tag;
    /**
     * Untyped, so receivers must cast to whatever the sender put in.
     */
    private Object param;
    /** Never null for a new object, so callers can put values straight in. */
    private Bundle bundle = new Bundle();

    public FilterObj() {
    }

    public T getTag() {
        return tag;
    }

    public void setTag(T tag) {
        this.tag = tag;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * A null passed here makes getBundle() return null afterwards.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
