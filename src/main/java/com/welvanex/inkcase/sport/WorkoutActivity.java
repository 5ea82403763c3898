/*
 * Shows the walking, running and cycling rows. A tap swaps the content of
 * Workout_GroupTabActivity.activeGroup for a WorkoutDetailActivity started through its
 * LocalActivityManager, with the row's type as a string extra. The back key switches the tab host
 * to its first tab instead of finishing this screen.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * 运动列表页面
 */
public class WorkoutActivity extends Activity implements View.OnClickListener { 

	private LinearLayout walking, running,cycling; 

	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.relative_walking:
			Intent intent = new Intent(WorkoutActivity.this, WorkoutDetailActivity.class);
			// The type goes as a string, "1" for walking, "2" for running and "3" for cycling,
			// read with getStringExtra on the detail screen.
			intent.putExtra("type", "1");
			// All three rows use the id SecondActivity, the same id that the back key of
			// WorkoutDetailActivity uses to put this list back.
			Window subActivity = Workout_GroupTabActivity.activeGroup.getLocalActivityManager().startActivity("SecondActivity", intent);
			View subView = subActivity.getDecorView();
			Workout_GroupTabActivity.activeGroup.setContentView(subView);
			break;
		case R.id.relative_running:
			// Running and cycling add FLAG_ACTIVITY_CLEAR_TOP; walking does not.
			Intent RunIntent = new Intent(WorkoutActivity.this, WorkoutDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			RunIntent.putExtra("type", "2");
			Window subActivityr = Workout_GroupTabActivity.activeGroup.getLocalActivityManager().startActivity("SecondActivity", RunIntent);
			View subViewr = subActivityr.getDecorView();
			Workout_GroupTabActivity.activeGroup.setContentView(subViewr);
			break;
		case R.id.relative_cycling:
			Intent CycIntent = new Intent(WorkoutActivity.this, WorkoutDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			CycIntent.putExtra("type", "3");
			Window subActivityc = Workout_GroupTabActivity.activeGroup.getLocalActivityManager().startActivity("SecondActivity", CycIntent);
			View subViewc = subActivityc.getDecorView();
			Workout_GroupTabActivity.activeGroup.setContentView(subViewc);
			break;

		default:
			break;
		} 
	} 

	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		System.out.println("WorkoutActivity------------->onCreate");
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_workout); 

		walking = (LinearLayout)findViewById(R.id.relative_walking); 
		running = (LinearLayout)findViewById(R.id.relative_running); 
		cycling = (LinearLayout)findViewById(R.id.relative_cycling); 
		
		walking.setOnClickListener(this); 
		running.setOnClickListener(this); 
		cycling.setOnClickListener(this); 

		System.out.println("WorkoutActivity------------>oncreate()");
	} 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("WorkoutActivity------------->onDestroy");
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back so the embedded screen is not finished; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Main_TabhostActivity.tabHost.setCurrentTab(0);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("WorkoutActivity------------->onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("WorkoutActivity------------->onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("WorkoutActivity------------->onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("WorkoutActivity------------->onStop");
	}

}
