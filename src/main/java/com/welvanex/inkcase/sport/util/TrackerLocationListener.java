/*
 * Keeps a LocationTracker's lastLocation current from location callbacks. A new fix replaces it,
 * disabling a provider clears it, and enabling a provider seeds it from that provider's last known
 * location when one exists.
 */
package com.welvanex.inkcase.sport.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class TrackerLocationListener implements LocationListener {
    final LocationTracker tracker;

    TrackerLocationListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Keeps the latest location, which GpsService reads each second.
        if (location != null) {
            tracker.lastLocation = location;
        }
    }

    @Override
    public void onProviderDisabled(final String provider) {
        // Any disabled provider clears the value, not only the one the tracker registered with.
        tracker.lastLocation = null;
    }

    @Override
    public void onProviderEnabled(final String provider) {

        // Reads through the tracker's manager. A null result keeps whatever location is already
        // stored.
        final Location lastKnown = tracker.locationManager.getLastKnownLocation(provider);
        if (lastKnown != null) {
            tracker.lastLocation = lastKnown;
        }
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {

    }
}
