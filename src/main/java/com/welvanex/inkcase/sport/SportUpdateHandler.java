/*
 * Handles every message, whatever its code, in two steps: it first processes the activity's last
 * stored location, then calls sendToInkCase.
 */
package com.welvanex.inkcase.sport;

import android.os.Handler;
import android.os.Message;

class SportUpdateHandler extends Handler{

    final SportActivity activity;
    SportUpdateHandler(SportActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.handleLocation(activity.lastLocation);
        activity.sendToInkCase();
    }
}
