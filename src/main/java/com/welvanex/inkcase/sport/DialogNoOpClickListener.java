/*
 * Dialog button handler with an empty body; the host it stores is never read.
 */
package com.welvanex.inkcase.sport;

import android.content.DialogInterface;

class DialogNoOpClickListener implements DialogInterface.OnClickListener {
	final FragmentTabHost host;

	DialogNoOpClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
