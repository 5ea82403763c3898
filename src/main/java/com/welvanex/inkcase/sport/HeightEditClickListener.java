/*
 * Opens HeightgetActivity with request code 1 and passes the height text shown as the "oldheight"
 * extra; the result returns to the host's onActivityResult.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class HeightEditClickListener implements View.OnClickListener {
	final FragmentTabHost host;

	HeightEditClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host, HeightgetActivity.class);
		intent.putExtra("oldheight", host.heightView.getText());
		host.startActivityForResult(intent, 1);
	}
}
