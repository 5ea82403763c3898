/*
 * Starts About_usActivity from the FragmentTabHost it holds, which serves both as the intent's
 * context and as the activity that starts it.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class TabHostAboutClickListener implements View.OnClickListener {
	final FragmentTabHost host;

	TabHostAboutClickListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// Start About Us activity
		Intent aboutIntent = new Intent(host, About_usActivity.class);
		// Uses plain startActivity because no result is read back, unlike the editors.
		host.startActivity(aboutIntent);
	}
}
