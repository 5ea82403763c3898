/*
 * Dialog button handler that opens the system location source settings with request code 1, so
 * returning from it reaches the host's onActivityResult.
 */
package com.welvanex.inkcase.sport;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final FragmentTabHost host;

	LocationSettingsClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		this.host.startActivityForResult(intent, 1);
	}
}
