/*
 * Runs one Runnable on the main looper that moves the pager and posts itself again, so at most one
 * move is pending. Every touch passes through dispatchTouchEvent before ViewPager sees it. A press
 * removes the pending move, and a release or cancel posts it again once startAutoScroll has been
 * called. A press that never moves past the touch slop becomes performClick, which hands the
 * current item to the page listener. Attaching posts the move again and detaching removes it.
 */
package com.fenvetia.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Banner pager: moves to the next page every interval once started (from the last page back to
 * the first), pauses while touched, and reports a tap on a page as a page click.
 */
public class ScrollViewPager extends ViewPager {

    public interface OnPageClickListener {
        /** position is the data index of the tapped page. */
        void onPageClick(ScrollViewPager pager, int position);
    }

    /**
     * The task changes the view, so it is posted to the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The default gap is 4000 ms; a new value applies from the next time a move is scheduled.
     */
    private long mInterval = 4000;

    /**
     * Only startAutoScroll sets this, and nothing clears it, so once true, touches and
     * reattachment always resume scrolling.
     */
    private boolean mAutoScroll;

    private OnPageClickListener mOnPageClickListener;

    /**
     * How far in pixels a finger may move before a press stops counting as a tap, scaled for this
     * context's density.
     */
    private final int mTouchSlop;

    private float mDownX;

    private float mDownY;

    /**
     * True from the press until the finger passes the slop or the gesture is cancelled.
     */
    private boolean mIsTap;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With 0 or 1 page there is nothing to move, but the task still posts itself again.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    setCurrentItem(next, true);
                } else {
                    // Jumps back without animation: with 3 pages, page 2 is followed directly by
                    // page 0 instead of a scroll back across page 1.
                    setCurrentItem(0, false);
                }
            }
            // Posting again from inside run keeps the cycle going for as long as the view stays
            // attached and untouched.
            scheduleNext();
        }
    };

    public ScrollViewPager(Context context) {
        this(context, null);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Time between two automatic page moves, in milliseconds. */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    /**
     * May be called before the view is attached; the first move then comes one interval later.
     */
    public void startAutoScroll() {
        mAutoScroll = true;
        scheduleNext();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    /**
     * Removing first means repeated calls still leave one pending move, timed from the latest
     * call.
     */
    private void scheduleNext() {
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the timer so the page doesn't move under the finger.
                mHandler.removeCallbacks(mScrollTask);
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement past the slop on either axis ends the tap: with a 16 px slop, 20 px
                // sideways counts as a swipe.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mIsTap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release still goes on to ViewPager below after the click.
                if (mIsTap) {
                    performClick();
                }
                // The full interval restarts after every release, so a page reached by a swipe
                // stays for a whole interval.
                if (mAutoScroll) {
                    scheduleNext();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, such as one a parent takes over, never counts as a tap.
                mIsTap = false;
                if (mAutoScroll) {
                    scheduleNext();
                }
                break;
            default:
                break;
        }
        // Every event still reaches ViewPager, so swiping works as usual.
        return super.dispatchTouchEvent(ev);
    }

    /** A click on the pager is a click on the page shown. */
    @Override
    public boolean performClick() {
        // The base call runs any ordinary OnClickListener and the view's click feedback first.
        boolean handled = super.performClick();
        PagerAdapter adapter = getAdapter();
        // Whenever the page listener gets the current item, the click counts as handled.
        if (mOnPageClickListener != null && adapter != null && adapter.getCount() > 0) {
            mOnPageClickListener.onPageClick(this, getCurrentItem());
            return true;
        }
        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes scrolling when the view is attached again.
        if (mAutoScroll) {
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending move so the handler keeps no reference to a detached view.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
