package com.fenvetia.android.frame;

/**
 * Passed to the FrameViewController view hooks. It carries nothing in this app.
 */
public class FrameMessage {
}
