/*
 * A plain ListView subclass whose three constructors only pass through to ListView, so it behaves
 * exactly like ListView and can be used from layout XML.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The field list of the identity check page.
 */
public class FooterButtonListView extends ListView {

    public FooterButtonListView(Context context) {
        super(context);
    }

    public FooterButtonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterButtonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
