/*
 * Click handler that starts an ACTION_VIEW intent for a fixed web address from the
 * About_usActivity it was built with; the system picks the app that shows it.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LearnMoreClickListener implements View.OnClickListener {
	final About_usActivity activity;

	LearnMoreClickListener(About_usActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the site printed on the share image in a browser.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sportshare.example"));
		activity.startActivity(intent);
	}
}
