package com.welvanex.inkcase.sport;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
	final FragmentTabHost host;

	DialogOkClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// OK on the delete question resets the session.
		this.host.resetSession();
	}
}
