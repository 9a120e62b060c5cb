/*
 * Turns an ad click into navigation. Only ads of the web link type open anything, through an
 * ACTION_VIEW intent started from the calling activity.
 */
package com.fenvetia.android.app.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenvetia.android.model.ActivityInterface;
import com.xuetalk.mopen.startpic.model.AdConfigBean;

/**
 * Acts on a click on an ad (banner, help entry).
 */
public class AdConfigHandler {

    /** link_type of an ad that opens the web page in link_content. */
    public static final String LINK_TYPE_WEB = "3";

    /**
     * A web ad (link_type "3") opens its link_content in the browser from the activity aif; other
     * link types do nothing. viewPosition is the page the click came from.
     */
    public void handleAdEvent(ActivityInterface aif, int viewPosition, AdConfigBean config) {
        if (LINK_TYPE_WEB.equals(config.getLink_type())) {
            // Uri.parse does not validate the address; the system chooses which app handles the
            // ACTION_VIEW intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getLink_content()));
            ((Activity) aif).startActivity(intent);
        }
    }
}
