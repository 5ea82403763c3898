/*
 * Thread that sends one prebuilt Message to the summary activity's handler, then sleeps 100 ms; an
 * interrupt during the sleep is only printed. A Message already sent cannot be sent again, so each
 * thread needs its own.
 */
package com.welvanex.inkcase.sport;

import android.os.Message;

class SummaryMessageThread extends Thread {
    final Session_summary_activity activity;
    private final Message message;

    SummaryMessageThread(Session_summary_activity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.handler.sendMessage(message);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
    }
}
