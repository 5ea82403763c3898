/*
 * ActivityGroup hosting the workout tab through one child slot with the id FirstActivity. Results
 * from pickers arrive in onActivityResult, which forwards them to the shown child and stores
 * numhundred, who and count in this group. On every resume, a nonzero count opens the detail page
 * with the stored number and then resets count. Otherwise the detail page opens when
 * Targetsporttype is set, and the workout list opens when it is not. activeGroup is set in
 * onCreate, and the back handling and page switching go through it.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.welvanex.inkcase.sport.listener.ActivityResultListener;

public class Workout_GroupTabActivity extends ActivityGroup implements ActivityResultListener{	
	
	/**
	 * A static field, so it points at the most recently created group. onResume and onBackPressed
	 * use it rather than this.
	 */
	public static ActivityGroup activeGroup;
	private String numberHundred;
	/**
	 * Nonzero after a result that carries count arrives. onResume then opens the detail page with
	 * the stored number and clears it.
	 */
	private int count = 0;
	private int backCount;
	private String group = "";
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		
		// data must be non-null and have extras. numberHundred and backCount change only when
		// numhundred is present, but count is read every time and is 0 when absent.
		Bundle extras=data.getExtras();
		if(extras.getString("numhundred")!=null){		
		numberHundred = extras.getString("numhundred");	
		backCount=extras.getInt("who");
		}
		count = extras.getInt("count");
	}
	/**
	 * Passes the result to the shown child if it implements ActivityResultListener. The detail page
	 * starts its pickers through this group, so the result is also kept here for onResume.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Activity activity = getLocalActivityManager().getCurrentActivity();
			if (activity instanceof ActivityResultListener) {
				((ActivityResultListener) activity).onTabActivityResult(requestCode,
					  resultCode, data);
			}
		// The child is told first, then this group stores the values. Android delivers results
		// before onResume, so the page chosen there sees them.
		onTabActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onBackPressed() {
		// Back is handed to the current child of activeGroup, so this group does not close on its
		// own.
		activeGroup.getLocalActivityManager().getCurrentActivity()
				.onBackPressed();
	}   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activeGroup = this;
		System.out.println("Workout_GroupTabActivity--+backcount-------->"+backCount);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK){			
			// The back key is passed to the current child and its return value is used. Other keys
			// take the default path.
			return getCurrentActivity().onKeyDown(keyCode, event);
		}else{
		  return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = getSharedPreferences("Sportinfo", MODE_PRIVATE);
		Intent listIntent = new Intent(this, WorkoutActivity.class);
		listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		Intent resultIntent = new Intent(this,WorkoutDetailActivity.class);
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// backcount is sent as a String, so the detail page must read it with getString.
		resultIntent.putExtra("hundred", numberHundred);
		resultIntent.putExtra("backcount", String.valueOf(backCount));
		Intent target = new Intent(this,WorkoutDetailActivity.class);
		target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The extra defaults to "1", while the check below treats a missing or empty value as not
		// set.
		target.putExtra("type", preferences.getString("Targetsporttype", "1"));
		System.out.println("Group----------->"+numberHundred);
		if(count==0){
			//已设置过Target时直接打开详情页
			if(!preferences.getString("Targetsporttype", "").equals("")){
				
			// Every branch reuses the id FirstActivity with CLEAR_TOP, so the new page replaces
			// the child in that slot instead of stacking on it.
			Window w = activeGroup.getLocalActivityManager().startActivity("FirstActivity",
					target);
			View localView = w.getDecorView();			
			activeGroup.setContentView(localView);
			}else{
			Window w = activeGroup.getLocalActivityManager().startActivity("FirstActivity",
					listIntent);
			View localView = w.getDecorView();			
			activeGroup.setContentView(localView);
			}

		}else{
			
			Window w = activeGroup.getLocalActivityManager().startActivity("FirstActivity",
					resultIntent);
			View localView = w.getDecorView();			
			activeGroup.setContentView(localView);
			// Reset so that a later resume with no new result falls back to the target or list
			// page.
			count = 0;
		}
	}
}
