/*
 * Reacts to GPS engine status events for the session. Start and stop events only print a console
 * line. The first fix also sets the activity's sessionActive flag, which SessionTickHandler reads
 * on each tick to choose between showing the figures and the GPS notice.
 */
package com.welvanex.inkcase.sport;

import android.location.GpsStatus;

class SessionGpsStatusListener implements GpsStatus.Listener {
    final SessionActivity activity;

    SessionGpsStatusListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                System.out.println("--------------->\u951f\u65a4\u62f7\u4f4d\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                System.out.println("--------------->\u951f\u65a4\u62f7\u4f4d\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
                break;
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                System.out.println("--------------->\u951f\u65a4\u62f7\u4e00\u951f\u8f7f\u8bb9\u62f7\u4f4d");
                // This listener never clears the flag, so it stays set after the first fix.
                activity.sessionActive = true;
                break;
            default:
                break;
        }
    }
}
