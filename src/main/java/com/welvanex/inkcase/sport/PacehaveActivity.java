/*
 * A three-wheel digit picker for a pace, started for a result with the old value in the oldpace
 * extra. onCreate gives every wheel the digits 0 to 9, labels the second one "." and turns the
 * wheels to the old value's digits. It wires OK to PaceConfirmClickListener and cancel to
 * PaceCancelClickListener. Any key press finishes with RESULT_OK, count 1 and no pace.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.welvanex.inkcase.sport.adapter.NumericWheelAdapter;
import com.welvanex.inkcase.sport.widget.WheelView;

public class PacehaveActivity extends Activity {

	/**
	 * Three digit wheels shown as "d d . d". For example, 12.5 uses 1, 2 and 5.
	 */
	WheelView firstWheel, secondWheel, thirdWheel;

	private ImageView imageView_ok, imageView_cancel;

	/**
	 * Called by the click listeners; waits 100 ms, vibrates 100 ms and, with -1, does not repeat.
	 */
	final void vibrateFeedback()
	{
		Vibrator vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = {100, 100};// OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haveheight);

		firstWheel = (WheelView) findViewById(R.id.one);
		firstWheel.setAdapter(new NumericWheelAdapter(0, 9));
		firstWheel.setCyclic(true);

		secondWheel = (WheelView) findViewById(R.id.two);
		secondWheel.setAdapter(new NumericWheelAdapter(0, 9));
		secondWheel.setCyclic(true);
		secondWheel.setLabel(".");

		thirdWheel = (WheelView) findViewById(R.id.three);
		thirdWheel.setAdapter(new NumericWheelAdapter(0, 9));
		thirdWheel.setCyclic(true);

		String oldpace = getIntent().getStringExtra("oldpace");
		int count = 0;
		// The start values are placeholders; only the first count slots are written and read.
		int[] temp = { 1, 2, 3};
		// Only the digits of oldpace are kept. The extra must not be null and may hold at most
		// three digits, or temp overflows.
		for (int i = 0; i < oldpace.length(); i++) {
			for (int j = 0; j < 10; j++) {
				if (String.valueOf(oldpace.charAt(i)).equals(
						String.valueOf(j))) {
					temp[count] = j;
					count++;
				}

			}
		}
		// The digits fill the wheels from the right: "5.3" shows 0 5 . 3. A count of zero leaves
		// all wheels at their defaults.
		WheelView[] wheels = { firstWheel, secondWheel, thirdWheel };
		for (int i = 0; i < count; i++) {
			// 3 - count + i right-aligns: with count 2 the digits land on the second and third
			// wheels and the first keeps its default.
			wheels[3 - count + i].setCurrentItem(temp[i]);
		}

		imageView_ok = (ImageView) findViewById(R.id.imageView_ok);
		imageView_ok.setOnClickListener(new PaceConfirmClickListener(this));

		imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);
		imageView_cancel.setOnClickListener(new PaceCancelClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Sent for every key code, not just back.
		Intent intent = new Intent();
		intent.putExtra("count", 1);
		setResult(RESULT_OK, intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}

}
