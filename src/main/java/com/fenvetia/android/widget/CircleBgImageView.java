/*
 * An ImageView subclass that adds nothing. Its three constructors only pass through to ImageView,
 * so layout XML can declare it through the two-argument form and it draws its image as ImageView
 * does.
 */
package com.fenvetia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round head picture of a list row; shows its image like a plain ImageView.
 */
public class CircleBgImageView extends ImageView {

    public CircleBgImageView(Context context) {
        super(context);
    }

    public CircleBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleBgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
