/*
 * Converts dp to pixels with the display density of the given context.
 */
package com.fenvetia.android.tools;

import android.content.Context;

/**
 * Unit conversion for the screen density.
 */
public class DisplayUtil {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the value: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dpValue * density + 0.5f);
    }
}
