/*
 * Lets the user view and set one workout target (distance, calories, pace or duration) for the
 * chosen sport type and persists it in the Sportinfo preferences. Each row opens its editor
 * through the parent activity. A later resume whose intent carries backcount and hundred shows the
 * new value, resets the other three rows and saves the choice. onCreate restores the saved target
 * so a rebuilt screen shows it again. Back puts WorkoutActivity into the same group slot, and Done
 * switches the tab host to its first tab.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 运动详情页面
 */
public class WorkoutDetailActivity extends Activity implements View.OnClickListener { 

	private LinearLayout linearCalories, linearDistance, linearDuration, linearPace; 
	private Button doneButton;
	private TextView caloriesText, distanceText, durationText, paceText;
	private int targetType = 0;
	private int pendingCount = 0;
	/**
	 * String type from WorkoutActivity, "1" to "3", or the one saved earlier.
	 */
	String sportType="";

	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.LinearLayout_calories:
			Intent intent = new Intent(WorkoutDetailActivity.this, CalorieshaveActivity.class);
			// The current text goes along as the editor's starting value.
			intent.putExtra("oldcalories", caloriesText.getText());
			// Started from the parent because this activity is embedded in a group; all four
			// editors share request code 1.
			getParent().startActivityForResult(intent, 1);
			break;

		case R.id.LinearLayout_distance:
			Intent distanceIntent = new Intent(WorkoutDetailActivity.this, NumberhaveActivity.class);
			// Only the distance editor also gets a type, always "2".
			distanceIntent.putExtra("type", "2");
			distanceIntent.putExtra("oldDistance", distanceText.getText());
			getParent().startActivityForResult(distanceIntent, 1);
			break;

		case R.id.LinearLayout_duration:
			Intent durationIntent = new Intent(WorkoutDetailActivity.this, DurationhaveActivity.class);
			durationIntent.putExtra("oldduration", durationText.getText());
			getParent().startActivityForResult(durationIntent, 1);
			break;

		case R.id.LinearLayout_pace:
			Intent paceIntent = new Intent(WorkoutDetailActivity.this, PacehaveActivity.class);
			paceIntent.putExtra("oldpace", paceText.getText());
			getParent().startActivityForResult(paceIntent, 1);
			break;

		case R.id.button_done:
			// Done only switches tabs; nothing is saved here.
			Main_TabhostActivity.tabHost.setCurrentTab(0);
			break;

		default:
			break;
		} 
	} 

	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		Intent intent = getIntent();
		setContentView(R.layout.activity_walking_details); 
		// Null when the intent lacks the extra; the last saved type is then used, or "" when none
		// was saved.
		sportType = intent.getStringExtra("type"); 
		SharedPreferences preferences = this.getSharedPreferences("Sportinfo", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = preferences.edit();
		if (sportType==null) {
			sportType=preferences.getString("sporttype", "");
		}
		// Stored on every create so a later start without the extra can recover it.
		editor.putString("sporttype", sportType);
		editor.commit();
		System.out.println("type----------------->"+sportType);

		linearCalories = (LinearLayout)findViewById(R.id.LinearLayout_calories);
		caloriesText = (TextView)findViewById(R.id.running_calories_values);
		linearCalories.setOnClickListener(this);

		linearDistance = (LinearLayout)findViewById(R.id.LinearLayout_distance);
		distanceText = (TextView)findViewById(R.id.running_distance_values);
		linearDistance.setOnClickListener(this);

		linearDuration = (LinearLayout)findViewById(R.id.LinearLayout_duration);
		durationText = (TextView)findViewById(R.id.running_duration_values);
		linearDuration.setOnClickListener(this);

		linearPace = (LinearLayout)findViewById(R.id.LinearLayout_pace);
		paceText = (TextView)findViewById(R.id.running_pace_values);
		linearPace.setOnClickListener(this);

		doneButton = (Button)findViewById(R.id.button_done);

		doneButton.setOnClickListener(this);

		// Targettype codes are 1 distance, 2 calories, 3 pace and 4 duration, matching backcount
		// in onResume; 0 or any other value leaves the layout's own text.
		switch (preferences.getInt("Targettype", 0)) {
		case 1:
			distanceText.setText(preferences.getString("Targetvalue", "0000"));
			break;
		case 2:
			caloriesText.setText(preferences.getString("Targetvalue", "0.0"));
			break;
		case 3:
			paceText.setText(preferences.getString("Targetvalue", "0.0"));
			break;
		case 4:
			durationText.setText(preferences.getString("Targetvalue", "00:00:00"));
			break;
		default:
			break;
		}
	} 


	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("WorkDetail------------->onDestroy");
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Restarts WorkoutActivity under the same SecondActivity id and shows its view in the
			// group, replacing this screen; returning true stops the event here.
			Intent intent = new Intent(WorkoutDetailActivity.this, WorkoutActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window subActivity = Workout_GroupTabActivity.activeGroup.getLocalActivityManager().startActivity("SecondActivity", intent);
			View subView = subActivity.getDecorView();
			Workout_GroupTabActivity.activeGroup.setContentView(subView);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("WorkDetail------------->onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// hundred holds the edited value, and backcount says which row it is for, with the same 1
		// to 4 codes.
		String hundred = intent.getStringExtra("hundred"); 
		String strbackcount = intent.getStringExtra("backcount"); 
		System.out.println("strbackcount------------->"+strbackcount);
		if (strbackcount != null) {	
			if (strbackcount.equals("1")) {
				// With no value only this row is set to zero and the others keep their text; with
				// a value the other three go back to their empty defaults, so only one target is
				// kept.
				if (hundred == null) {
					distanceText.setText("0");
				} else {
					distanceText.setText(hundred);
					caloriesText.setText("0000");
					paceText.setText("0.0");
					durationText.setText("00:00:00");
				}
			} else if (strbackcount.equals("2")) {
				if (hundred == null) {
					caloriesText.setText("0");
				} else {
					caloriesText.setText(hundred);
					distanceText.setText("0000");
					paceText.setText("0.0");
					durationText.setText("00:00:00");
				}
			} else if (strbackcount.equals("3")) {
				if (hundred == null) {
					paceText.setText("0");
				} else {
					paceText.setText(hundred);
					caloriesText.setText("0000");
					distanceText.setText("0000");
					durationText.setText("00:00:00");
				}
			} else if (strbackcount.equals("4")) {
				if (hundred == null) {
					durationText.setText("00:00:00");
				} else {
					durationText.setText(hundred);
					paceText.setText("0.0");
					caloriesText.setText("0000");
					distanceText.setText("0000");
				}
			}


		} 
		SharedPreferences preferences = this.getSharedPreferences("Sportinfo", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = preferences.edit();
		int temptype;
		if (strbackcount != null) {
			// Integer.valueOf throws NumberFormatException when backcount is not a number.
			temptype = Integer.valueOf(strbackcount);
			editor.putString("Targetsporttype", sportType);
			editor.putInt("Targettype", temptype);
			// A null hundred removes Targetvalue, because putString with null acts as remove, so
			// onCreate then shows that row's default.
			editor.putString("Targetvalue", hundred);
			editor.commit();
		} else {
			// Serves only as the default in the log line below.
			hundred="";
		}
		System.out.println("WorkDetail------------->onResume    "+preferences.getString("Targetvalue", hundred));
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("WorkDetail------------->onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("WorkDetail------------->onStop");
	}
}
