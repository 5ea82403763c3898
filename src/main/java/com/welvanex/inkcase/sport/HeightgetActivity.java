/*
 * Height picker: three cyclic digit wheels, with a "." label on the first and an "m" label on the
 * last, preset from the digits of the "oldheight" extra. Listeners built with this activity handle
 * confirm and cancel. Any key press finishes with RESULT_OK and only a count of 1.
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

public class HeightgetActivity extends Activity {

	WheelView one, two, three;

	String oldheight = "";
	
	private ImageView imageView_ok,imageView_cancel;
	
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

		one = (WheelView) findViewById(R.id.one);
		one.setAdapter(new NumericWheelAdapter(0, 9));
		one.setCyclic(true);
		one.setLabel(".");

		two = (WheelView) findViewById(R.id.two);
		two.setAdapter(new NumericWheelAdapter(0, 9));
		two.setCyclic(true);

		three = (WheelView) findViewById(R.id.three);
		three.setAdapter(new NumericWheelAdapter(0, 9));
		three.setCyclic(true);
		three.setLabel("m");

		// The extra must be present, and it may hold at most three digits, since temp has three
		// slots. Characters that are not digits are skipped.
		oldheight = getIntent().getStringExtra("oldheight");
		int count = 0;
		// Unfilled slots stay 0, so "1.7" shows as 1.70.
		int[] temp = { 0, 0, 0};
		for (int i = 0; i < oldheight.length(); i++) {
			for (int j = 0; j < 10; j++) {
				if (String.valueOf(oldheight.charAt(i)).equals(
						String.valueOf(j))) {
					temp[count] = j;
					count++;
				}

			}
		}
		// The three branches set the wheels the same way; "1.75" gives 1, 7, 5. With no digits, no
		// branch runs and the wheels keep their defaults.
		if (count == 3) {
			one.setCurrentItem(temp[0]);
			two.setCurrentItem(temp[1]);

			three.setCurrentItem(temp[2]);
		}

		else if (count == 2) {
			one.setCurrentItem(temp[0]);
			two.setCurrentItem(temp[1]);
			three.setCurrentItem(temp[2]);
		}

		else if (count == 1) {
			one.setCurrentItem(temp[0]);
			two.setCurrentItem(temp[1]);
			three.setCurrentItem(temp[2]);

		}

		imageView_ok = (ImageView) findViewById(R.id.imageView_ok);
		imageView_ok.setOnClickListener(new HeightConfirmClickListener(this));
		
		imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);
		imageView_cancel.setOnClickListener(new HeightCancelClickListener(this));
	}

	/**
	 * Any key, not only Back, ends the picker with RESULT_OK, count 1 and no height, and the event
	 * still goes to the superclass.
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
