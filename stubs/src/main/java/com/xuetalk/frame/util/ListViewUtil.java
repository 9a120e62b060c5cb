/* Stand-in for the maker's utility library: the common ListView setup. */
package com.xuetalk.frame.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

public final class ListViewUtil {

    private ListViewUtil() {
    }

    /** No press highlight, no fading edges or cache-colour flash; dividers kept only when showDivider. */
    public static void setDefaultSetting(ListView listView, boolean showDivider) {
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalFadingEdgeEnabled(false);
        if (!showDivider) {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
    }
}
