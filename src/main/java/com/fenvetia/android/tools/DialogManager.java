/*
 * Shows a list dialog built with AlertDialog.Builder and sends the user's answer to an
 * OnItemClickListener. A tapped item reports its index. The negative button and the back key both
 * end in the dialog's cancel listener, so onCancel is the only path for "no choice". The shared
 * instance holds no state.
 */
package com.fenvetia.android.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Choice dialogs.
 */
public class DialogManager {

    private static DialogManager sInstance;

    public interface OnItemClickListener {
        /** The item at position was chosen. */
        void onItemClick(int position);

        /** The dialog was closed without a choice. */
        void onCancel();
    }

    public static DialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new DialogManager();
        }
        return sInstance;
    }

    /**
     * Shows the title and the items; choosing item i calls onItemClick(i), the cancel button or
     * the back key calls onCancel(). The anchor is the view that was clicked.
     */
    public void showMorePopupWindow(Context context, View anchor, String[] items, String title,
            final OnItemClickListener listener) {
        // show() both creates and displays the dialog, so the context must be able to host a
        // window, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in items, so the second entry gives 1; an item tap
                        // dismisses the dialog without going through the cancel listener.
                        listener.onItemClick(which);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // It calls cancel rather than dismiss so that the OnCancelListener below
                        // runs and the listener hears onCancel.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Reached from the negative button above and from the back key, which both
                        // cancel the dialog.
                        listener.onCancel();
                    }
                })
                .show();
    }
}
