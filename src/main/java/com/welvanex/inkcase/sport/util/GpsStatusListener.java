/*
 * Receives GPS engine events for a LocationTracker. Start and stop events only print a console
 * line, while the first fix sets the tracker's gpsFixed flag to 1.
 */
package com.welvanex.inkcase.sport.util;

import android.location.GpsStatus;

class GpsStatusListener implements GpsStatus.Listener {
    final LocationTracker tracker;

    GpsStatusListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onGpsStatusChanged(final int event) {

        // Events other than these three, such as satellite status updates, match no case and are
        // ignored.
        switch (event) {

            case GpsStatus.GPS_EVENT_STARTED:
                System.out.println("--------------->\u951f\u65a4\u62f7\u4f4d\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                System.out.println("--------------->\u951f\u65a4\u62f7\u4f4d\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
                break;
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                System.out.println("--------------->\u951f\u65a4\u62f7\u4e00\u951f\u8f7f\u8bb9\u62f7\u4f4d");
                // Nothing in this listener sets the flag back to 0.
                tracker.gpsFixed = 1;
                break;
        }
    }
}
