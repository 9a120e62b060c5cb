/*
 * Standard title bar that inflates custom_title into itself and exposes its parts. It offers
 * setters for the title and the right button, getters for the title view and the image button, and
 * a slot for the back listener. Until a page sets its own listener, a back click walks the context
 * chain to the hosting Activity. It then feeds that activity a synthetic back key-down, so the
 * activity's onKeyDown decides what back means.
 */
package com.fenvetia.android.app.view.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvifen.android.student.R;

/**
 * Title bar of a page: back control (iv_back), title (tv_title), image button (iv_search) and a
 * right text button (tv_right_btn, hidden until it gets a text).
 */
public class CustomTitle extends RelativeLayout {

    private View mBackView;

    private TextView mTitleView;

    private View mImgBtn;

    private TextView mRightTxtBtn;

    /** Without a listener of the page, the back control sends a back key to the activity. */
    private final View.OnClickListener mDefaultBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = findActivity();
            if (activity != null) {
                // Only a key-down is sent, by calling onKeyDown directly, so onKeyUp never runs
                // for it. With no Activity in the context chain, the click does nothing.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        }
    };

    public CustomTitle(Context context) {
        this(context, null);
    }

    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_title, this, true);
        mBackView = findViewById(R.id.iv_back);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mImgBtn = findViewById(R.id.iv_search);
        mRightTxtBtn = (TextView) findViewById(R.id.tv_right_btn);
        // Back works by default; pages replace this with setOnTitleBackClickListener.
        mBackView.setOnClickListener(mDefaultBackListener);
    }

    public void setTitleTxt(String title) {
        mTitleView.setText(title);
    }

    public void setTitleTxt(int resId) {
        mTitleView.setText(resId);
    }

    /** listener gets clicks on the back control (the iv_back view); null restores the back key. */
    public void setOnTitleBackClickListener(View.OnClickListener listener) {
        mBackView.setOnClickListener(listener != null ? listener : mDefaultBackListener);
    }

    public View getTitleImgBtn() {
        return mImgBtn;
    }

    public TextView getTitleTxtView() {
        return mTitleView;
    }

    /** Sets the right button's text; an empty text hides the button. */
    public void setRightTxtBtn(String text) {
        mRightTxtBtn.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either hides the button, while " " leaves
        // it visible.
        mRightTxtBtn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Sets the right button's text and click listener; an empty text hides the button. */
    public void setRightTxtBtn(String text, View.OnClickListener listener) {
        setRightTxtBtn(text);
        // The listener is set even when the text hides the button, so it takes effect once a later
        // text shows the button.
        mRightTxtBtn.setOnClickListener(listener);
    }

    private Activity findActivity() {
        Context context = getContext();
        // Views inside themed or other wrappers get a ContextWrapper rather than the Activity, so
        // base contexts are unwrapped until an Activity appears. A chain that ends without one
        // returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
