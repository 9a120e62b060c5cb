/*
 * Turns a device fix and a latitude/longitude from the server into a straight-line distance in
 * metres with Location.distanceBetween.
 */
package com.fenvetia.android.thirdsdk.location;

import android.location.Location;

/**
 * Distances between the device and the positions the server sends.
 */
public class LocationTools {

    /**
     * Metres from from to the point lat/lng (decimal degrees); 0 when from is null or the point is
     * unknown, which the server sends as 0/0.
     */
    public static double distance(Location from, double lat, double lng) {
        // Only the exact pair 0/0 is skipped; a point with just one coordinate at 0 is still
        // measured.
        if (from == null || (lat == 0 && lng == 0)) {
            return 0;
        }
        // With a one-element array, distanceBetween writes only the distance into results[0] and
        // no bearings.
        float[] results = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), lat, lng, results);
        return results[0];
    }
}
