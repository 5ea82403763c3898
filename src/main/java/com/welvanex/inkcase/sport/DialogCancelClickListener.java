/*
 * Dialog button handler that cancels the dialog, which also runs any cancel listener set on it;
 * the stored host is never read.
 */
package com.welvanex.inkcase.sport;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
	final FragmentTabHost host;

	DialogCancelClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
