/*
 * Builds a TabHost of four activity-backed tabs, publishes it in the static tabHost field and
 * watches tab switches with a TabChangeListener. onActivityResult is the only bridge for results
 * between this host and its tabs.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.welvanex.inkcase.sport.listener.ActivityResultListener;

/**
 * Tab host of the session, workout, history and settings screens. The tabs start their pickers
 * through getParent(), so the results arrive here and go on to the shown tab.
 */
public class Main_TabhostActivity extends TabActivity {

	/**
	 * Set in onCreate; the tabs switch pages through it, so it refers to the most recently created
	 * host.
	 */
	public static TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any tab is added, so the field already refers to this host while the
		// tabs are built.
		tabHost = getTabHost();
		// The order gives the indexes TabChangeListener switches on.
		tabHost.addTab(tabHost.newTabSpec("Session").setIndicator("Session")
				.setContent(new Intent(this, SessionActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Workout").setIndicator("Workout")
				.setContent(new Intent(this, Workout_GroupTabActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("History").setIndicator("History")
				.setContent(new Intent(this, HistoryActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Settings").setIndicator("Settings")
				.setContent(new Intent(this, SettingActivity.class)));
		// Attached after the tabs are added, so selecting the first tab during setup, which
		// TabHost does on the first addTab, never reaches TabChangeListener.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	/**
	 * Passes the result to the shown tab only if it implements ActivityResultListener; otherwise
	 * it is dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The tab shown when the result arrives gets it, even if a different tab started the
		// picker.
		Activity activity = getCurrentActivity();
		if (activity instanceof ActivityResultListener) {
			((ActivityResultListener) activity).onTabActivityResult(requestCode,
					resultCode, data);
		}
	}
}
