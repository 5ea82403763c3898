/*
 * Duration picker with six cyclic digit wheels, holding tens and units for hours, minutes and
 * seconds, preset from the digits of the "oldduration" extra. The activity is its own click
 * listener. Confirm packs the wheels into an hh:mm:ss string and returns it with result code 13.
 * Cancel, and any key press, return RESULT_OK with only a count of 1, so the caller tells a new
 * value apart by the result code.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.welvanex.inkcase.sport.adapter.NumericWheelAdapter;
import com.welvanex.inkcase.sport.widget.WheelView;

public class DurationhaveActivity extends Activity implements View.OnClickListener{

	/**
	 * The wheels are taken in order, pairing tens with units for hours, minutes and seconds. The
	 * hour tens wheel takes 0-9, while both tens wheels for minutes and seconds take 0-5, which
	 * caps minutes and seconds at 59.
	 */
	private WheelView hourTensWheel;
	private WheelView hourUnitsWheel;
	private WheelView minuteTensWheel;
	private WheelView minuteUnitsWheel;
	private WheelView secondTensWheel;
	private WheelView secondUnitsWheel;
	private ImageView imageView_ok,imageView_cancel;
	private String oldduration = "";
	//-------vibrate
	private void vibrateFeedback()
	{
		Vibrator vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = {100, 100};// OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Each wheel index is used as its digit, because every adapter here starts at 0. Wheels
		// showing 0,1,3,0,4,5 give "01:30:45".
		case R.id.imageView_ok: 
			vibrateFeedback();
			String numhundred = String.valueOf(hourTensWheel.getCurrentItem()) + String.valueOf(hourUnitsWheel.getCurrentItem()) +
					":"
					+ String.valueOf(minuteTensWheel.getCurrentItem()) + String.valueOf(minuteUnitsWheel.getCurrentItem())
					+ ":" + String.valueOf(secondTensWheel.getCurrentItem()) + String.valueOf(secondUnitsWheel.getCurrentItem());
			
			 // Besides the string, the result carries count 1 and who 4, and it uses the custom
			 // result code 13 instead of RESULT_OK.
			 intent = new Intent();
			intent.putExtra("count", 1);
			intent.putExtra("numhundred", numhundred);
			intent.putExtra("who", 4);
			setResult(13, intent);

			finish();
			break;

		// Cancel returns no duration, only count 1 with RESULT_OK.
		case R.id.imageView_cancel:
			vibrateFeedback();
			 intent = new Intent();
			intent.putExtra("count", 1);
			setResult(RESULT_OK, intent);
			finish();
		}
		
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haveduration);
		
		// 第一位，十时
		hourTensWheel = (WheelView) findViewById(R.id.one);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(0, 9);
		hourTensWheel.setAdapter(numericWheelAdapter1);
		// 设置可以循环
		hourTensWheel.setCyclic(true);
		
		hourUnitsWheel = (WheelView) findViewById(R.id.two);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(0, 9);
		hourUnitsWheel.setAdapter(numericWheelAdapter2);
		// 设置可以循环
		hourUnitsWheel.setCyclic(true);
		// 添加“h”
		hourUnitsWheel.setLabel("h");

		minuteTensWheel = (WheelView) findViewById(R.id.three);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 5);
		minuteTensWheel.setAdapter(numericWheelAdapter3);
		// 设置可以循环
		minuteTensWheel.setCyclic(true);
		
		minuteUnitsWheel = (WheelView) findViewById(R.id.four);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 9);
		minuteUnitsWheel.setAdapter(numericWheelAdapter4);
		// 设置可以循环
		minuteUnitsWheel.setCyclic(true);
		// 添加“min”
		minuteUnitsWheel.setLabel("min");

		secondTensWheel = (WheelView) findViewById(R.id.five);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(0, 5);
		secondTensWheel.setAdapter(numericWheelAdapter5);
		// 设置可以循环
		secondTensWheel.setCyclic(true);
		
		secondUnitsWheel = (WheelView) findViewById(R.id.six);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter6 = new NumericWheelAdapter(0, 9);
		secondUnitsWheel.setAdapter(numericWheelAdapter6);
		// 设置可以循环
		secondUnitsWheel.setCyclic(true);
		// 添加“s”
		secondUnitsWheel.setLabel("s");

		
		// The caller must supply this extra, because its length is read. Each digit character
		// fills the next slot of temp, and separators are skipped, so at most six digits may
		// appear.
		oldduration = getIntent().getStringExtra("oldduration");
		int count = 0;
		// All six wheels are set below whatever count is, so unfilled slots keep these presets.
		// For "1:30" temp becomes {1, 3, 0, 4, 5, 6}.
		int[] temp = { 1, 2, 3, 4, 5, 6 };
		for (int i = 0; i < oldduration.length(); i++) {
			for (int j = 0; j < 10; j++) {
				if (String.valueOf(oldduration.charAt(i)).equals(
						String.valueOf(j))) {
					temp[count] = j;
					count++;
				}

			}
		}

		
		
			hourTensWheel.setCurrentItem(temp[0]);
			hourUnitsWheel.setCurrentItem(temp[1]);

			minuteTensWheel.setCurrentItem(temp[2]);
			minuteUnitsWheel.setCurrentItem(temp[3]);
			secondTensWheel.setCurrentItem(temp[4]);
			secondUnitsWheel.setCurrentItem(temp[5]);

		
		imageView_ok = (ImageView) findViewById(R.id.imageView_ok);
		imageView_ok.setOnClickListener(this);
		
		imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);
		imageView_cancel.setOnClickListener(this);
	}

	/**
	 * Any key, not only Back, finishes with RESULT_OK and count 1 before passing the event to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Intent intent = new Intent();
		intent.putExtra("count", 1);
		setResult(RESULT_OK, intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}

}
