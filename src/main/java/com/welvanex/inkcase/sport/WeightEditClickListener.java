/*
 * Opens NumberhaveActivity with request code 1 and passes the weight text shown as "oldweight".
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class WeightEditClickListener implements View.OnClickListener {
	final FragmentTabHost host;

	WeightEditClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host, NumberhaveActivity.class);
		// String.valueOf makes "type" the String "1", so the receiver must read it as a string
		// extra, not an int.
		intent.putExtra("type", String.valueOf(1));
		intent.putExtra("oldweight", host.weightView.getText());
		host.startActivityForResult(intent, 1);
	}
}
