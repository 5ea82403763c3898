/*
 * A worker thread that builds the host's share JSON and passes it, with the host and the value 1,
 * to ShareUtil.shareFile, so the JSON is built off the UI thread too.
 */
package com.welvanex.inkcase.sport;

import com.welvanex.inkcase.sport.util.ShareUtil;

class BackgroundTaskThread extends Thread {
	final FragmentTabHost host;

	BackgroundTaskThread(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void run() {
		ShareUtil.shareFile(this.host, 1, this.host.buildShareJson());
	}
}
