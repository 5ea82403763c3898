/*
 * Sends one message to the history activity's handler from a new thread, then sleeps 100 ms. The
 * message is queued, so the handling runs on the handler's looper thread, not on this one.
 */
package com.welvanex.inkcase.sport;

import android.os.Message;

class MessageSender extends Thread {
    final HistoryActivity activity;
    private final Message message;

    MessageSender(HistoryActivity historyActivity, Message message) {
        super();
        activity = historyActivity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.handler.sendMessage(message);
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
