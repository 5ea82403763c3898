/*
 * Location listener for the session activity. Location updates are ignored, and provider enable,
 * disable and status changes are only written to standard output, so nothing here changes session
 * state.
 */
package com.welvanex.inkcase.sport;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class SessionLocationListener implements LocationListener {
    final SessionActivity activity;

    SessionLocationListener(SessionActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty on purpose: a new location updates no figure here. The distance and speeds shown come
     * from SessionDataReceiver broadcasts and SessionTickHandler's own calculation.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        System.out.println("---------->gps\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u6b62\u951f\u65a4\u62f7");
    }

    @Override
    public void onProviderEnabled(String provider) {
        System.out.println("------------->gps\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Each of the three provider states prints its own console line. Any other status falls to
        // default and does nothing.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                System.out.println("--------------->\u6ca1\u951f\u65a4\u62f7gps");
                break;

            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                System.out.println("---------------->gps\u951f\u65a4\u62f7\u505c\u951f\u65a4\u62f7");
                break;

            case LocationProvider.AVAILABLE:
                System.out.println("------------->\u951f\u65a4\u62f7GPS");

                break;

            default:
                break;
        }
    }
}
