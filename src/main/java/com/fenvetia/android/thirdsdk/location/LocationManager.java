/*
 * Gives one shared instance whose getLastLocation asks the system location service for every
 * provider's cached fix and keeps the newest one by timestamp. No updates are requested, so the
 * answer is only as fresh as the newest fix some provider already holds.
 */
package com.fenvetia.android.thirdsdk.location;

import android.content.Context;
import android.location.Location;

import com.fenvetia.android.control.BaseApplication;

/**
 * The device's position as Android's location service last knew it.
 */
public class LocationManager {

    private static LocationManager sInstance;

    public static LocationManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocationManager();
        }
        return sInstance;
    }

    /**
     * The newest last known location over all providers; null when no provider has one or the app
     * may not read the location.
     */
    public Location getLastLocation() {
        // The service is taken from the application object, so callers need no context.
        android.location.LocationManager service = (android.location.LocationManager) BaseApplication
                .getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : service.getAllProviders()) {
                Location location = service.getLastKnownLocation(provider);
                // Fix times are epoch milliseconds, so a gps fix at time 1000 loses to a network
                // fix at time 2000; a null fix is skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
