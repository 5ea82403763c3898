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

/**
 * Six digit wheels form hh:mm:ss. The tens of minutes and the tens of seconds run only from 0 to
 * 5.
 */
public class DurationhaveActivity extends Activity implements View.OnClickListener{

	private WheelView thirteen;
	private WheelView fourteen;
	private WheelView fifteen;
	private WheelView sixteen;
	private WheelView seventeen;
	private WheelView eightteen;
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
		case R.id.imageView_ok: 
			vibrateFeedback();
			// Builds "HH:MM:SS" from the wheels. For example, 0,1,3,0,0,5 gives "01:30:05".
			String numhundred = String.valueOf(thirteen.getCurrentItem()) + String.valueOf(fourteen.getCurrentItem()) +
					":"
					+ String.valueOf(fifteen.getCurrentItem()) + String.valueOf(sixteen.getCurrentItem())
					+ ":" + String.valueOf(seventeen.getCurrentItem()) + String.valueOf(eightteen.getCurrentItem());
			
			 intent = new Intent();
			intent.putExtra("count", 1);
			intent.putExtra("numhundred", numhundred);
			intent.putExtra("who", 4);
			// Result code 13 with who=4 marks a confirmed duration. Cancel and key presses return
			// RESULT_OK without a value.
			setResult(13, intent);

			finish();
			break;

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
		thirteen = (WheelView) findViewById(R.id.one);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(0, 9);
		thirteen.setAdapter(numericWheelAdapter1);
		// 设置可以循环
		thirteen.setCyclic(true);
		
		fourteen = (WheelView) findViewById(R.id.two);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(0, 9);
		fourteen.setAdapter(numericWheelAdapter2);
		// 设置可以循环
		fourteen.setCyclic(true);
		// 添加“h”
		fourteen.setLabel("h");

		fifteen = (WheelView) findViewById(R.id.three);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 5);
		fifteen.setAdapter(numericWheelAdapter3);
		// 设置可以循环
		fifteen.setCyclic(true);
		
		sixteen = (WheelView) findViewById(R.id.four);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 9);
		sixteen.setAdapter(numericWheelAdapter4);
		// 设置可以循环
		sixteen.setCyclic(true);
		// 添加“min”
		sixteen.setLabel("min");

		seventeen = (WheelView) findViewById(R.id.five);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(0, 5);
		seventeen.setAdapter(numericWheelAdapter5);
		// 设置可以循环
		seventeen.setCyclic(true);
		
		eightteen = (WheelView) findViewById(R.id.six);
		// 设置最大最小值
		NumericWheelAdapter numericWheelAdapter6 = new NumericWheelAdapter(0, 9);
		eightteen.setAdapter(numericWheelAdapter6);
		// 设置可以循环
		eightteen.setCyclic(true);
		// 添加“s”
		eightteen.setLabel("s");

		
		oldduration = getIntent().getStringExtra("oldduration");
		int count = 0;
		int[] temp = { 1, 2, 3, 4, 5, 6 };
		// Collects only the digits of oldduration and skips the colons. The extra must not be
		// null, and more than six digits overflow temp.
		for (int i = 0; i < oldduration.length(); i++) {
			for (int j = 0; j < 10; j++) {
				if (String.valueOf(oldduration.charAt(i)).equals(
						String.valueOf(j))) {
					temp[count] = j;
					count++;
				}

			}
		}

		
		
			// Always applied. With fewer than six digits, the remaining wheels take the
			// placeholder values 1 to 6 from temp.
			thirteen.setCurrentItem(temp[0]);
			fourteen.setCurrentItem(temp[1]);

			fifteen.setCurrentItem(temp[2]);
			sixteen.setCurrentItem(temp[3]);
			seventeen.setCurrentItem(temp[4]);
			eightteen.setCurrentItem(temp[5]);

		
		imageView_ok = (ImageView) findViewById(R.id.imageView_ok);
		imageView_ok.setOnClickListener(this);
		
		imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);
		imageView_cancel.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Intent intent = new Intent();
		intent.putExtra("count", 1);
		setResult(RESULT_OK, intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}

}
