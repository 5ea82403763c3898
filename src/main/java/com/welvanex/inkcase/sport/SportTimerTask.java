package com.welvanex.inkcase.sport;

import java.util.TimerTask;

/**
 * Posts message 1 to the activity's handler on each run, so the work happens on the handler's
 * thread rather than the timer thread.
 */
class SportTimerTask extends TimerTask{

    final SportActivity activity;

    SportTimerTask(SportActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
