/*
 * Shows a message as a short toast; the caller must be on a thread with a looper, normally the
 * main thread.
 */
package com.fenvetia.android.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
