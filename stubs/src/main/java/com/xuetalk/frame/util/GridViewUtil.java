/* Stand-in for the maker's utility library: the common GridView setup. */
package com.xuetalk.frame.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

public final class GridViewUtil {

    private GridViewUtil() {
    }

    /** No press highlight, no fading edges or cache-colour flash. */
    public static void setDefaultSetting(GridView gridView) {
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setVerticalFadingEdgeEnabled(false);
    }
}
