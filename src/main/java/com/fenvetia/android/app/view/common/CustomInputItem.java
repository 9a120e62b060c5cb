/*
 * A compound view that inflates view_input_item into itself and keeps its label and input fields.
 * Callers set both through setters instead of looking up the views. Only text can be set here;
 * nothing reads the input back.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvifen.android.student.R;

/**
 * Form row: a label (inputName) and a text input (inputValue).
 */
public class CustomInputItem extends LinearLayout {

    private TextView mLabelView;

    private EditText mEditText;

    public CustomInputItem(Context context) {
        this(context, null);
    }

    public CustomInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's children under this LinearLayout, so the two ids are
        // found on this view.
        LayoutInflater.from(context).inflate(R.layout.view_input_item, this, true);
        mLabelView = (TextView) findViewById(R.id.inputName);
        mEditText = (EditText) findViewById(R.id.inputValue);
    }

    public void setLabelName(String name) {
        mLabelView.setText(name);
    }

    public void setEditText(String text) {
        mEditText.setText(text);
    }
}
