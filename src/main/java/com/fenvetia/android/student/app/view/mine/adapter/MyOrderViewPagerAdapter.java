/*
 * Supplies the two pages of the my-orders pager: position 0 builds a private-order fragment and
 * position 1 a class-order fragment. Each is created through its own getInstance with the same
 * view position given to the constructor.
 */
package com.fenvetia.android.student.app.view.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvetia.android.student.app.view.mine.fragment.MyClassOrderFragment;
import com.fenvetia.android.student.app.view.mine.fragment.MyPrivateOrderFragment;

/**
 * ClassName: MyOrderViewPagerAdapter 
 * Description: 我的订单页适配器
 */
public class MyOrderViewPagerAdapter  extends FragmentStatePagerAdapter {
    
    private static final int FRAGMENT_COUNT = 2;
    private static final int PRIVATE_FRAGMENT = 0;
    private static final int CLASS_FRAGMENT = 1;
    
    /**
     * Passed unchanged to whichever fragment getItem builds; it is separate from the pager
     * position argument.
     */
    private int mViewPosition = 0;
    
    public MyOrderViewPagerAdapter(FragmentManager fm,int viewPosition) {
        super(fm);
        mViewPosition = viewPosition;
    }
    
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
        case PRIVATE_FRAGMENT:
            fragment = MyPrivateOrderFragment.getInstance(mViewPosition);
            break;
        case CLASS_FRAGMENT:
            fragment = MyClassOrderFragment.getInstance(mViewPosition);
            break;

        // getCount reports two pages, so this null branch only runs for a position outside 0 and
        // 1.
        default:
            break;
        }
        return fragment;
    }
    
    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }
}
