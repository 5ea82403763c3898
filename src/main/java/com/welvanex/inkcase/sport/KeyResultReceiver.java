/*
 * Broadcast receiver that reads the int extra "inkcase.keycode", prints it and shows it in a short
 * toast as "result=" followed by the code.
 */
package com.welvanex.inkcase.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

class KeyResultReceiver extends BroadcastReceiver {
	final FragmentTabHost host;

	KeyResultReceiver(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// getInt yields 0 when the key is absent, so "result=0" can also mean that no code was
		// sent.
		int keyCode = bundle.getInt("inkcase.keycode");
		System.out.println("keyResult--------------->" + keyCode);
		Toast.makeText(this.host, "result=" + keyCode, Toast.LENGTH_SHORT).show();
	}
}
