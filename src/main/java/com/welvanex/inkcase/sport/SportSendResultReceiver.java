/*
 * Watches for the com.Inkcase.SEND_RESULT broadcast for one SportActivity and writes the
 * activity's canSend field directly; this receiver can only set it to true, never clear it.
 */
package com.welvanex.inkcase.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SportSendResultReceiver extends BroadcastReceiver{

    final SportActivity activity;
    SportSendResultReceiver(SportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Because the literal comes first, a null action just fails the comparison.
        if ("com.Inkcase.SEND_RESULT".equals(action)) {
            // The result defaults to 1 when the extra is absent. Only -1 re-enables sending; any
            // other result leaves canSend unchanged.
            int result = intent.getIntExtra("send_result", 1);
            switch(result){
                case -1:
                    activity.canSend = true;
                    break;
            }
        }
    }
}
