/*
 * A compound view that inflates view_double_text_item into itself and holds its two text views. A
 * row's label and value are set through setters. It adds no click handling of its own.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvifen.android.student.R;

/**
 * Clickable row: a label (textName) and a value (textValue).
 */
public class CustomTextDoubleItem extends LinearLayout {

    private TextView mLabelView;

    private TextView mValueView;

    public CustomTextDoubleItem(Context context) {
        this(context, null);
    }

    public CustomTextDoubleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated attached to this view, so both ids resolve through findViewById
        // straight afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_double_text_item, this, true);
        mLabelView = (TextView) findViewById(R.id.textName);
        mValueView = (TextView) findViewById(R.id.textValue);
    }

    public void setLabelName(String name) {
        mLabelView.setText(name);
    }

    public void setLabelValue(String value) {
        mValueView.setText(value);
    }
}
