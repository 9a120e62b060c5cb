package com.fenvetia.android.model;

/**
 * Listener handed to ActivityInterface.showDialog. The app's dialogs call nothing on it.
 */
public interface OnDialogListener {
}
