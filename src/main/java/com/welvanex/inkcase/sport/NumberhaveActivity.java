/*
 * A digit-wheel picker for a weight or a distance, started for a result. onCreate reads the type
 * and the old value from the intent and labels the wheels by type. It puts one
 * NumberWheelScrollListener on all four wheels and only then turns them to the old value's digits.
 * The OK image goes to NumberSubmitClickListener with the four wheels, while cancel and any key
 * press finish with RESULT_OK, count 1 and no value.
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

public class NumberhaveActivity extends Activity {
	/**
	 * Four digit wheels, shown as "d d d . d", because three carries the "." label.
	 */
	private WheelView one, two, three, four;

	/**
	 * 1 weight (returned as "ddd.d lb"), 2 distance, from the String extra "type".
	 */
	int numberType;
	/**
	 * While confirmed is false, NumberWheelScrollListener copies the wheels into the digits below.
	 */
	boolean confirmed = false;
	boolean checked = false;
	int thousandDigit, hundredDigit, tenDigit, decimalDigit;

	private ImageView imageView_ok, imageView_cancel;

	/**
	 * Called by the click listeners; the pattern waits 100 ms and vibrates 100 ms, and -1 plays it
	 * once without repeating.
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

		// The type extra must be a String holding an integer; parseInt throws
		// NumberFormatException on null or any other text.
		numberType = Integer.parseInt(getIntent().getStringExtra("type"));

		one = (WheelView) findViewById(R.id.one);
		one.setAdapter(new NumericWheelAdapter(0, 9));
		one.setCyclic(true);

		two = (WheelView) findViewById(R.id.two);
		two.setAdapter(new NumericWheelAdapter(0, 9));
		two.setCyclic(true);

		three = (WheelView) findViewById(R.id.three);
		three.setAdapter(new NumericWheelAdapter(0, 9));
		three.setCyclic(true);
		three.setLabel(".");

		four = (WheelView) findViewById(R.id.four);
		four.setAdapter(new NumericWheelAdapter(0, 9));
		four.setCyclic(true);
		// Any type other than 1 gets km.
		four.setLabel(numberType == 1 ? "lb" : "km");

		// Added before the old value is set, so the digit fields start from it.
		NumberWheelScrollListener scrollListener = new NumberWheelScrollListener(this, one, two, three, four);
		one.addChangedListener(scrollListener);
		two.addChangedListener(scrollListener);
		three.addChangedListener(scrollListener);
		four.addChangedListener(scrollListener);

		// Only type 1 reads oldweight; every other type reads oldDistance.
		String oldValue = numberType == 1 ? getIntent().getStringExtra("oldweight") : getIntent().getStringExtra("oldDistance");
		int count = 0;
		int[] temp = { 1, 2, 3, 4 };
		// Keeps only the digits of the old value, in order, e.g. "61.0lb" gives 6, 1, 0. The extra
		// must not be null and may hold at most four digits, or temp overflows.
		for (int i = 0; i < oldValue.length(); i++) {
			// A character equals at most one of the ten digit strings, so each digit adds exactly
			// one entry and letters, points and spaces add none.
			for (int j = 0; j < 10; j++) {
				if (String.valueOf(oldValue.charAt(i)).equals(
						String.valueOf(j))) {
					temp[count] = j;
					count++;
				}

			}
		}
		// The digits fill the wheels from the right: "61.0lb" shows 0 6 1 . 0.
		WheelView[] wheels = { one, two, three, four };
		for (int i = 0; i < count; i++) {
			// 4 - count + i right-aligns the digits: with count 3 they go to wheels 1, 2 and 3,
			// and wheel 0 keeps its default.
			wheels[4 - count + i].setCurrentItem(temp[i]);
		}

		imageView_ok = (ImageView) findViewById(R.id.imageView_ok);
		imageView_ok.setOnClickListener(new NumberSubmitClickListener(this, one, two, three, four));

		imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);
		imageView_cancel.setOnClickListener(new NumberCancelClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, closes the screen with count 1 and no value.
		Intent intent = new Intent();
		intent.putExtra("count", 1);
		setResult(RESULT_OK, intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}
}
