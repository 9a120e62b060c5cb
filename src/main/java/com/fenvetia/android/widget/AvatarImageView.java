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
 * The user's head picture on the mine tab; shows its image like a plain ImageView.
 */
public class AvatarImageView extends ImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
