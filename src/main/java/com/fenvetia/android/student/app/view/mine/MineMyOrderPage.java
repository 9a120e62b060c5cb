/*
 * Shows the student's orders in two ViewPager tabs, with two header texts acting as tab selectors
 * that are kept in step with the pager both ways. setFilterObj reads a class-page flag from the
 * incoming bundle. When the source page is 65571, it calls onReflash on the fragments whose type
 * matches that flag. viewWillAppear then moves the pager to index 1 when the flag is set. The
 * pager's fragments come from MyOrderViewPagerAdapter on the activity's support fragment manager.
 */
package com.fenvetia.android.student.app.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.mine.adapter.MyOrderViewPagerAdapter;
import com.fenvetia.android.student.app.view.mine.fragment.MyClassOrderFragment;
import com.fenvetia.android.student.app.view.mine.fragment.MyPrivateOrderFragment;

import java.util.List;

public class MineMyOrderPage extends BasePage implements View.OnClickListener {

    private ViewPager mineMyOrderViewPager;
    private FragmentManager fragmentManager;
    private TextView tvLeft, tvRight;
    private Context mContext;
    private ActivityInterface mAif;
    /**
     * Set only from a bundle in setFilterObj, and it keeps its last value when a later filter has
     * no bundle.
     */
    private boolean isClassPage = false;
    /**
     * Bundle key read as a boolean; Bundle.getBoolean gives false when the key is absent.
     */
    public final static String CLASS_INDEX_FLAG = "classpage";

    public MineMyOrderPage(Context context, View rootview, ActivityInterface aif) {
        super(context, rootview, aif);
        mContext = context;
        mAif = aif;
        initView(rootview);
    }

    @Override
    public void setFilterObj(int fromId, FilterObj filter) {
        if (filter != null) {
            final Bundle bundle = filter.getBundle();
            if (bundle != null) {
                isClassPage = bundle.getBoolean(CLASS_INDEX_FLAG);
            }
            // Fragments are refreshed only when the source page is 65571; any other source only
            // updates the flag.
            if (65571 == fromId) {
                // The activity's fragment manager is searched, and the instanceof checks pick out
                // the two order fragment types.
                List<Fragment> listFragment = fragmentManager.getFragments();
                for (Fragment fragment : listFragment) {
                    if (fragment instanceof MyClassOrderFragment) {
                        // With the flag true, each MyClassOrderFragment is refreshed and each
                        // MyPrivateOrderFragment is skipped; with it false, the reverse.
                        if (isClassPage) {
                            ((MyClassOrderFragment) fragment).onReflash();
                        }
                    } else if (fragment instanceof MyPrivateOrderFragment) {
                        if (!isClassPage) {
                            ((MyPrivateOrderFragment) fragment).onReflash();
                        }
                    }
                }

            }
        }

    }


    private void initView(View rootview) {
        CustomTitle title = (CustomTitle) rootview.findViewById(R.id.mineMyOrderTitle);
        title.setTitleTxt("我的订单");
        title.getTitleImgBtn().setVisibility(View.GONE);
        title.setOnTitleBackClickListener(this);

        tvLeft = (TextView) rootview.findViewById(R.id.mineMyOrderLeftTip);
        tvRight = (TextView) rootview.findViewById(R.id.mineMyOrderRightTip);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Starts with the left text selected, to match pager page 0.
        tvLeft.setSelected(true);
        tvRight.setSelected(false);

        mineMyOrderViewPager = (ViewPager) rootview
                .findViewById(R.id.mineMyOrderViewPager);
        // The cast requires this page's context to be a FragmentActivity.
        fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        MyOrderViewPagerAdapter mAdapter = new MyOrderViewPagerAdapter(fragmentManager, getMyViewPosition());
        mineMyOrderViewPager.setPageMargin(40);
        mineMyOrderViewPager.setAdapter(mAdapter);
        // Swiping updates the headers: page 0 selects the left text and page 1 the right.
        mineMyOrderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int currPage) {
                tvLeft.setSelected(currPage == 0);
                tvRight.setSelected(currPage == 1);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }


    @Override
    public int getMyViewPosition() {
        return 36884;
    }

    @Override
    public void viewWillAppear(int fromView) {
        super.viewWillAppear(fromView);
        Log.e("MainPage", "MineMyOrderPage=>viewWillAppear");
        // Only a true class flag moves the pager, to index 1; otherwise the current tab is kept.
        if (null != mineMyOrderViewPager && isClassPage) {
            mineMyOrderViewPager.setCurrentItem(1);
        }

    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    /**
     * Back returns to the previous page and is reported as handled; other keys go on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title's back button was given this listener, and its iv_back id leads to goBack.
            case R.id.iv_back:
                goBack();
                break;
            case R.id.mineMyOrderLeftTip:
                tvLeft.setSelected(true);
                tvRight.setSelected(false);
                // A header tap sets the selection and moves the pager; the page-change listener
                // then sets the same selection again.
                mineMyOrderViewPager.setCurrentItem(0);
                break;
            case R.id.mineMyOrderRightTip:
                tvLeft.setSelected(false);
                tvRight.setSelected(true);
                mineMyOrderViewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

}
