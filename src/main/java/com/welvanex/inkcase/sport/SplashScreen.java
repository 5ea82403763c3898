/*
 * Shows the splash layout while a SplashHandler counts progress up with delayed messages, then
 * opens FragmentTabHost and finishes. onCreate initializes the app core, seeds the sport types on
 * first launch and registers a receiver for the InkCase config query action. The receiver is
 * unregistered in onDestroy. onResume restarts the count from 0, and onPause drops every pending
 * message.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.welvanex.inkcase.sport.storage.PreferenceStore;
import com.welvanex.inkcase.sport.storage.SportDatabase;

public class SplashScreen extends Activity{
	private int progress = 0;
	public int startWhat = 1;
	public boolean enabled = true;

	SplashHandler handler = new SplashHandler(this);

	BroadcastReceiver configReceiver = new ScreenSizeReceiver(this);

	/**
	 * Writes the three sport types once with codes 0, 1 and 2, then closes the database.
	 * first_load defaults to true, so they are seeded only on the first launch of either launcher
	 * (this one or MainActivity). The flag is then cleared.
	 */
	static void initSportConfig(Context context) {
		if (!PreferenceStore.getInstance(context).getBoolean("first_load", true)) {
			return;
		}
		SportDatabase sportConfig = new SportDatabase(context);
		sportConfig.insertType("Walking",
				0);
		sportConfig.insertType("Running",
				1);
		sportConfig.insertType("Cycling",
				2);
		sportConfig.closeAll();
		PreferenceStore.getInstance(context).putBoolean("first_load", false);
	}
	protected void advanceSplash() {
		// Each call below 120 adds 20 and posts a message 300 ms later. Starting from 0, six posts
		// (20 to 120) give 1.8 s of delays before a call at 120 launches the next screen.
		if (progress < 120) {
			progress += 20;
			handler.sendEmptyMessageDelayed(progress, 300);
		} else {

			Intent intent = new Intent(this, FragmentTabHost.class);
			// With CLEAR_TOP, an existing FragmentTabHost in the task is brought forward, with the
			// activities above it cleared, instead of being stacked again.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			SplashScreen.this.overridePendingTransition(0, 0);
			finish();
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		com.app.core.AppInitializer.init(this);
		this.getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_splash);
		overridePendingTransition(0, 0);

		initSportConfig(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.InkCase.ACTION_QUERY_INKCASE_CONFIG");
		registerReceiver(configReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(configReceiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing null removes every pending callback and message. A pause mid-count therefore
		// stops the launch until onResume starts over from 0.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		progress = 0;
		handler.sendEmptyMessageDelayed(startWhat, 0);
	}
}
