/*
 * Timer task that sends empty message 1 to the host's tabHandler from the Timer thread each time
 * it runs.
 */
package com.welvanex.inkcase.sport;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final FragmentTabHost host;

	RefreshTimerTask(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void run() {
		this.host.tabHandler.sendEmptyMessage(1);
	}
}
