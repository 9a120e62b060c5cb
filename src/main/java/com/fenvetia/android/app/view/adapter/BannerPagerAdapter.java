/*
 * Feeds a ViewPager with ad pages built on demand. instantiateItem inflates a page, loads the ad's
 * picture through ImageLoaderController with the event placeholder, and adds the page to the
 * container; destroyItem removes it. The page view itself is the key, so isViewFromObject compares
 * by identity.
 */
package com.fenvetia.android.app.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.startpic.model.AdConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages: one page per AdConfigBean, in list order, so a page's position is its index in
 * the list. Each page shows the ad's picture.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context mContext;

    /**
     * Holds its own list of the ads, so changes to the caller's list do not show until
     * notifyDataSetChanged(List) is called again.
     */
    private final List<Object> mDatas = new ArrayList<Object>();

    public BannerPagerAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the ads and rebuilds the pages. */
    public void notifyDataSetChanged(List<?> datas) {
        mDatas.clear();
        // Every element must be an AdConfigBean, because instantiateItem casts each one to that
        // type.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the inflated page is returned with the container's layout
        // params applied; it is added explicitly below.
        View page = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_adview, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.ad_image);
        AdConfigBean config = (AdConfigBean) mDatas.get(position);
        ImageLoaderController.getInstance().displayImage(config.getPicurl(), image, R.drawable.bg_event_default);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // New data rebuilds every page.
        return POSITION_NONE;
    }
}
