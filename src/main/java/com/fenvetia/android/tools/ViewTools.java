/*
 * Sizes views in code from the screen width found in the view's own resources, writing the result
 * into its layout params through setSize. It also fits a ViewPager's height to the page it shows.
 * The time helpers only choose DateUtil patterns, so they share its handling of empty input and
 * its time-zone behaviour.
 */
package com.fenvetia.android.tools;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvetia.android.frame.FrameViewControllerPagerAdapter;

/**
 * View sizing from the screen width, and time texts for the course views.
 */
public class ViewTools {

    /** Full screen width at 16:9, for banners and header pictures. */
    public static void resizeSlideImageSize16_9(View view) {
        int width = getScreenWidth(view);
        // Integer math: a 1080 px screen gives 1080 * 9 / 16 = 607 px of height, with the half
        // pixel dropped.
        setSize(view, width, width * 9 / 16);
    }

    /** 16:9 course cover, the screen width wide. */
    public static void resizeCoverImageSize16_9(ImageView view) {
        resizeSlideImageSize16_9(view);
    }

    /** Gallery thumbnail: a quarter of the screen width at 4:3. */
    public static void resizeThumbnailGallerySize(ImageView view) {
        int width = getScreenWidth(view) / 4;
        // On a 1080 px screen this gives 270 px wide and 270 * 3 / 4 = 202 px high.
        setSize(view, width, width * 3 / 4);
    }

    /**
     * Sets the pager's height to the content height of the page at position, so a pager inside a
     * scroll view is as tall as the page shown. The page is the view of the adapter's controller at
     * position: a pager lays its pages out from the current one, so their offsets don't tell them
     * apart. Nothing changes before that view is laid out, nor for a page that is not the current one.
     */
    public static void resetViewPagerHeight(ViewPager pager, int position) {
        // Width a page gets inside the pager's horizontal padding; it is 0 or less before the
        // pager has been laid out.
        int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        // Casting the adapter means any adapter other than FrameViewControllerPagerAdapter throws
        // ClassCastException.
        View page = ((FrameViewControllerPagerAdapter) pager.getAdapter()).getItem(position).getView();
        if (pageWidth <= 0 || pager.getCurrentItem() != position || page == null || !ViewCompat.isLaidOut(page)) {
            return;
        }
        // Exact width with unspecified height makes the page report the full height of its
        // content, not the pager's current height.
        page.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // Vertical padding is added back so the page gets all of its measured height inside the
        // pager.
        params.height = page.getMeasuredHeight() + pager.getPaddingTop() + pager.getPaddingBottom();
        // setLayoutParams asks for a new layout, so the new height takes effect.
        pager.setLayoutParams(params);
    }

    /** Lesson time of day from start and end epoch seconds, e.g. "09:00-11:00". */
    public static String getTeachTime(String startSeconds, String endSeconds) {
        // Either side may be empty, so only an end time gives a text such as "-11:00".
        return DateUtil.formatSeconds(startSeconds, "HH:mm") + "-" + DateUtil.formatSeconds(endSeconds, "HH:mm");
    }

    /** Publish date from epoch seconds, e.g. "2014-05-13". */
    public static String getDisplayPushTime(String createSeconds) {
        return DateUtil.getMidFormatDateBySeconds(createSeconds);
    }

    /**
     * Uses the current configuration, so the value changes with orientation.
     */
    private static int getScreenWidth(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params yet gets new plain ViewGroup.LayoutParams; existing params keep
        // their type and margins and only their width and height change.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
