/*
 * Calorie picker: four cyclic digit wheels, with a "." label on wheel two and a "kcal" label on
 * wheel four, start from the digits of the "oldcalories" extra. Confirm and cancel are handled by
 * listeners built with this activity, which gives them its wheels. Any key press ends the picker
 * without a value.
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

public class CalorieshaveActivity extends Activity{
	WheelView one, two, three, four;

	String oldcalories = "";
	private ImageView imageView_ok, imageView_cancel;
	
	/**
	 * The pattern waits 100 ms and then vibrates for 100 ms; repeat index -1 plays it once.
	 */
	final void vibrateFeedback()
	{
		Vibrator vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 100, 100 };// OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_havecalories);

		one = (WheelView) findViewById(R.id.one);
		one.setAdapter(new NumericWheelAdapter(0, 9));
		one.setCyclic(true);

		two = (WheelView) findViewById(R.id.two);
		two.setAdapter(new NumericWheelAdapter(0, 9));
		two.setCyclic(true);
		two.setLabel(".");

		three = (WheelView) findViewById(R.id.three);
		three.setAdapter(new NumericWheelAdapter(0, 9));
		three.setCyclic(true);

		four = (WheelView) findViewById(R.id.four);
		four.setAdapter(new NumericWheelAdapter(0, 9));
		four.setCyclic(true);
		four.setLabel("kcal");

		// The caller must supply this extra, because the loop below reads its length.
		oldcalories = getIntent().getStringExtra("oldcalories");
		int count = 0;
		// Unfilled slots stay 0, so "0" or "7.5" show as 0.00 and 7.50.
		int[] temp = { 0, 0, 0, 0 };
		// Each character is compared with the ten digit strings, so only digits reach temp, in
		// order, and characters such as '.' are skipped. temp has four slots, so the string may
		// hold at most four digits.
		for (int i = 0; i < oldcalories.length(); i++) {
			for (int j = 0; j < 10; j++) {
				if (String.valueOf(oldcalories.charAt(i)).equals(
						String.valueOf(j))) {
					temp[count] = j;
					count++;
				}

			}
		}
		// Three or four digits fill the wheels from the right. For "12.5", count is 3 and wheels
		// two, three and four show 1, 2 and 5. Wheel one keeps its default.
		if (count == 4) {
			one.setCurrentItem(temp[0]);
			two.setCurrentItem(temp[1]);

			three.setCurrentItem(temp[2]);
			four.setCurrentItem(temp[3]);
		}

		else if (count == 3) {
			two.setCurrentItem(temp[0]);
			three.setCurrentItem(temp[1]);
			four.setCurrentItem(temp[2]);
		}

		else if (count == 2) {
			// Same placement as three digits; for "7.5" temp is {7, 5, 0, 0}, so the third wheel
			// gets a 0. With no digits at all, no branch runs and every wheel keeps its default.
			two.setCurrentItem(temp[0]);
			three.setCurrentItem(temp[1]);
			four.setCurrentItem(temp[2]);

		}

		else if (count == 1) {
			two.setCurrentItem(temp[0]);
			three.setCurrentItem(temp[1]);
			four.setCurrentItem(temp[2]);
		}

		imageView_ok = (ImageView) findViewById(R.id.imageView_ok);
		imageView_ok.setOnClickListener(new CalorieSetConfirmListener(this));

		imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);
		imageView_cancel.setOnClickListener(new CalorieCancelListener(this));
		
	}

	/**
	 * Any key, not only Back, ends the picker with RESULT_OK and a count of 1 but no calorie
	 * value, and the event still goes to the superclass.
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
