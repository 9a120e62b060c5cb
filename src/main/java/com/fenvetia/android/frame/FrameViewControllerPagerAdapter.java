/*
 * FragmentStatePagerAdapter that serves controllers from a subclass-filled list and never lets the
 * pager remove them, because destroyItem is empty. The controllers are instead removed together by
 * destory() when the adapter is done.
 */
package com.fenvetia.android.frame;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of controllers, which the subclass puts in mList. The
 * controllers stay added to the fragment manager, views and data included, while the adapter is
 * in use, also when the pager scrolls far from them; destory() releases them.
 */
public abstract class FrameViewControllerPagerAdapter extends FragmentStatePagerAdapter {

    /** The pages in order; the subclass sets it in its constructor. */
    protected List<FrameViewControllerPagerModel> mList;

    private final FragmentManager mFragmentManager;

    public FrameViewControllerPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance every time, so the pager reuses the controller kept in the
        // list.
        return mList.get(position).controller;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Keeps the controller: it is shown again as it was when the pager comes back to it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /** Removes every controller of the list from the fragment manager. */
    public void destory() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (FrameViewControllerPagerModel model : mList) {
            // Controllers never added are skipped.
            if (model.controller.isAdded()) {
                transaction.remove(model.controller);
            }
        }
        // Commits at once and without a state-saved check, so the controllers are gone when the
        // method returns, even after the activity saved its state.
        transaction.commitNowAllowingStateLoss();
    }
}
