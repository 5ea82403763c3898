/*
 * A thread that posts its one Message to the host's chartHandler and then sleeps 100 ms before
 * ending; the sleep delays only this thread, not the delivery.
 */
package com.welvanex.inkcase.sport;

import android.os.Message;

class DelayedMessageSender extends Thread {
	final FragmentTabHost host;
	private final Message message;

	DelayedMessageSender(FragmentTabHost host, Message message) {
		this.host = host;
		this.message = message;
	}

	@Override
	public void run() {
		this.host.chartHandler.sendMessage(this.message);
		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
