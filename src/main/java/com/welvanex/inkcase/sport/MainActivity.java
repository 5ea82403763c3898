/*
 * Sets up the launcher screen. The sport-type spinner shows a cursor over the stored types and the
 * interval spinner shows a string array, and each spinner has its own SpinnerSelectListener on
 * this activity. The weight and wheel inputs start from PreferenceStore and may be hidden by
 * stored flags, and the start button goes to StartClickListener. The database and the cursor stay
 * open for the activity's whole life and are closed together in onDestroy.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.welvanex.inkcase.sport.storage.PreferenceStore;
import com.welvanex.inkcase.sport.storage.SportDatabase;

/**
 * Launcher of the tracker: pick a sport type and send interval, enter weight and wheel diameter,
 * then start SportActivity.
 */
public class MainActivity extends Activity {
	static String TAG = "MainActivity";

	SportDatabase sportDatabase;
	/**
	 * The Type rows (_id, name, sport_type) seeded by SplashScreen.initSportConfig, in spinner order.
	 */
	Cursor cursor;
	/**
	 * The picked row's sport_type; -1 until a spinner pick.
	 */
	int selectedSportType = -1;
	EditText weightEditText, wheelEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// A fresh install may start here before SplashScreen ever ran.
		SplashScreen.initSportConfig(this);
		// Opened only after initSportConfig, so the seeded type rows are there when queryTypes
		// reads them.
		sportDatabase = new SportDatabase(this);
		cursor = sportDatabase.queryTypes();

		Spinner sportTypeSpinner = (Spinner) findViewById(R.id.sportTypeSpinner);
		// SimpleCursorAdapter needs the cursor's _id column and shows name as each item's text;
		// flags 0 turns off automatic requery.
		SimpleCursorAdapter typeAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cursor,
				new String[] { "name" }, new int[] { android.R.id.text1 }, 0);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sportTypeSpinner.setAdapter(typeAdapter);
		// The type and interval spinners each get their own listener instance, both pointing back
		// to this activity.
		sportTypeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

		Spinner sendIntervalSpinner = (Spinner) findViewById(R.id.sendIntervalSpinner);
		ArrayAdapter<CharSequence> intervalAdapter = ArrayAdapter.createFromResource(this, R.array.send_interval_value,
				android.R.layout.simple_spinner_item);
		intervalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sendIntervalSpinner.setAdapter(intervalAdapter);
		sendIntervalSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

		// StartClickListener saves both inputs on every start, hidden or not, so they hold the
		// stored values (SportActivity's defaults when none) to keep them parseable.
		PreferenceStore store = PreferenceStore.getInstance(this);
		weightEditText = (EditText) findViewById(R.id.weightEditText);
		weightEditText.setText(store.getString("weight", "60.0"));
		wheelEditText = (EditText) findViewById(R.id.wheelEditText);
		wheelEditText.setText(store.getString("wheel_diameter", "0.7"));
		// Asked once: StartClickListener sets both flags on the first start.
		if (store.getBoolean("hide_weight_edittext", false)) {
			weightEditText.setVisibility(View.GONE);
		}
		if (store.getBoolean("hide_wheel_diameter_edittext", false)) {
			wheelEditText.setVisibility(View.GONE);
		}

		findViewById(R.id.startBtn).setOnClickListener(new StartClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database that produced it.
		cursor.close();
		sportDatabase.closeAll();
	}
}
