/*
 * The FragmentTabHost counterpart of SportSendResultReceiver: it reacts to the same
 * com.Inkcase.SEND_RESULT broadcast but writes the host's canSaveSample field directly. The
 * println calls only trace arrivals and successes on standard output.
 */
package com.welvanex.inkcase.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabHostSendResultReceiver extends BroadcastReceiver {
	final FragmentTabHost host;

	TabHostSendResultReceiver(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("broadcast------------------------>");
		final String action = intent.getAction();
		if ("com.Inkcase.SEND_RESULT".equals(action)) {
			// Only -1, the value of Activity.RESULT_OK, sets canSaveSample. A missing extra
			// defaults to 1 and changes nothing, and nothing here sets it back to false.
			switch (intent.getIntExtra("send_result", 1)) {
			case -1:
				System.out.println("RESULT_SEND_SUCCESS*****************");
				host.canSaveSample = true;
				break;

			default:
				break;
			}
		}

	}
}
