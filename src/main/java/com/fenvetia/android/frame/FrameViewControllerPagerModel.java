package com.fenvetia.android.frame;

/**
 * One page of a FrameViewControllerPagerAdapter.
 */
public class FrameViewControllerPagerModel {

    /** The controller shown on the page. */
    public FrameViewController controller;
}
