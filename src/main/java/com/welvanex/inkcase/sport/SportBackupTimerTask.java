/*
 * Timer task that posts an empty message with what 1 to the sport activity's handler on each run,
 * moving the work onto that handler's thread.
 */
package com.welvanex.inkcase.sport;

import java.util.TimerTask;

class SportBackupTimerTask extends TimerTask{

    final SportActivity activity;

    SportBackupTimerTask(SportActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
