/*
 * Opens DatehaveActivity with request code 1, the same code the other editors here use, and passes
 * the birthday text shown as the "olddate" extra.
 */
package com.welvanex.inkcase.sport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class DateEditClickListener implements View.OnClickListener {
	final FragmentTabHost host;

	DateEditClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		Intent intent = new Intent(host, DatehaveActivity.class);
		intent.putExtra("olddate", host.birthdayView.getText());
		host.startActivityForResult(intent, 1);
	}
}
