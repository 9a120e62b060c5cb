/*
 * Fragment base that splits view creation into three hooks run in a fixed order inside one
 * onCreateView, sharing a single FrameMessage, and turns the resume, pause and visibility-hint
 * callbacks into onShowView reports. Two flags are its state: mShowing stops a show from being
 * reported twice, mShownBefore picks isFirst and is reset with the view. Subclasses also get toast
 * helpers that skip empty messages.
 */
package com.fenvetia.android.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * A fragment built in steps: onCreateView(..., FrameMessage) makes the view, onFindViews looks up
 * its parts, onInitViews fills them. onShowView(true) follows the first time the view is shown,
 * onShowView(false) every later time.
 * <p>
 * "Shown" means resumed and visible to the user: a fragment added or replaced by a transaction
 * is shown once it resumes; one in a ViewPager once it is also the pager's current page. A
 * fragment that becomes the current page before its view exists is shown once its view has been
 * built. Hiding (another page selected, or the activity paused) ends a show. A rebuilt view
 * starts over with onShowView(true).
 */
public abstract class FrameViewController extends Fragment {

    /** The current show has been reported. */
    private boolean mShowing;
    /** onShowView(true) has been sent for the current view. */
    private boolean mShownBefore;

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public FrameViewController() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameMessage message = new FrameMessage();
        View view = onCreateView(inflater, container, message);
        onFindViews(view, message);
        onInitViews(view, message);
        return view;
    }

    /** Makes the controller's view. */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg);

    /** Looks up the parts of the view; runs right after the view is made. */
    protected void onFindViews(View view, FrameMessage message) {
    }

    /** Fills the view; runs after onFindViews. */
    protected void onInitViews(View view, FrameMessage message) {
    }

    /** The view is shown: isFirst for the first show of this view. */
    protected void onShowView(boolean isFirst) {
    }

    /** Asks the controller to show its data again. */
    public void refreshView() {
    }

    /** Asks the controller to show its data again after obj changed. */
    public void refreshView(Object obj) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a fragment in a ViewPager whose page is not current, the hint is false here, so
        // nothing is reported until it is selected.
        dispatchShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only mShowing is cleared: the next resume reports onShowView(false).
        mShowing = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A hint that arrives before the view exists is ignored here; onResume reports the
            // show once the view is built.
            dispatchShow();
        } else {
            mShowing = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mShowing = false;
        // Cleared so a rebuilt view reports onShowView(true) again.
        mShownBefore = false;
    }

    private void dispatchShow() {
        // All four must hold: a view, no show already reported, resumed, and a visible hint.
        // Example: resume with hint true gives onShowView(true); hint false and then true gives
        // onShowView(false).
        if (getView() != null && !mShowing && isResumed() && getUserVisibleHint()) {
            mShowing = true;
            boolean isFirst = !mShownBefore;
            mShownBefore = true;
            onShowView(isFirst);
        }
    }

    /** Shows a request's success message, if it has one, as a short toast. */
    protected void showSuccessTip(String msg) {
        showTip(msg);
    }

    /** Shows a request's error message, if it has one, as a short toast. */
    protected void showErrorView(String msg) {
        showTip(msg);
    }

    private void showTip(String msg) {
        // A late answer may come after the controller left its activity.
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
