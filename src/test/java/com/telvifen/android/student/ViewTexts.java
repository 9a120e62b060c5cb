/*
 * Gathers, depth-first in child order, the non-empty texts of the TextViews in a view tree,
 * leaving out every view that is not VISIBLE.
 */
package com.telvifen.android.student;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Collects the texts of the visible TextViews (Buttons included) in a view tree, in layout order. */
public final class ViewTexts {
    public static List<String> of(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Returning here also skips the children, so nothing under an INVISIBLE or GONE view is
        // collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
