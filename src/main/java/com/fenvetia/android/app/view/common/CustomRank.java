/*
 * A compound view that only inflates custom_rank into itself. It has no setters, so the stars
 * shown are whatever that layout defines.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telvifen.android.student.R;

/**
 * A rating shown as stars (custom_rank).
 */
public class CustomRank extends LinearLayout {

    public CustomRank(Context context) {
        this(context, null);
    }

    public CustomRank(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_rank, this, true);
    }
}
