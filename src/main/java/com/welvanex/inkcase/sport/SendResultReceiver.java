package com.welvanex.inkcase.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Broadcast receiver for send results; marks a successful send on the session. */
class SendResultReceiver extends BroadcastReceiver {
    final SessionActivity activity;

    SendResultReceiver(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. A missing send_result defaults to 1, so only an explicit -1
        // sets canSend. Nothing here sets it back.
        if ("com.Inkcase.SEND_RESULT".equals(intent.getAction())) {
            int result = intent.getIntExtra("send_result", 1);
            switch (result) {
                case -1: // send succeeded
                    System.out.println("***************RESULT_SEND_SUCCESS*******************");
                    activity.canSend = true;
                    break;
                default:
                    break;
            }
        }
    }
}
