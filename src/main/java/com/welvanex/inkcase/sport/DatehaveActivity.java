package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageView;

import com.welvanex.inkcase.sport.adapter.ArrayWheelAdapter;
import com.welvanex.inkcase.sport.adapter.NumericWheelAdapter;
import com.welvanex.inkcase.sport.widget.WheelView;

public class DatehaveActivity extends Activity {

	String[] month = { "January", "February", "March", "April", "May", "June",
			"July", "August", "September", "October", "November", "December" };

	WheelView year;
	WheelView monthWheel;
	WheelView day;
	private ImageView imageView_ok,imageView_cancel;
	private String olddate = "";
	private int Month_index;
	
	//-------vibrate
	final void vibrateFeedback()
	{
		Vibrator vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = {100, 100};// OFF/ON/OFF/ON...
		vibrator.vibrate(pattern, -1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_havedate);

		olddate = getIntent().getStringExtra("olddate");
		// olddate is expected as "Month day,year", for example "March 5,2014". A space after the
		// comma makes Integer.valueOf throw.
		String[] temp0 = olddate.split("\\,", 0);
		String[] temp1 = temp0[0].split(" ");

		int year_have = Integer.valueOf(temp0[1]);
		String month_have = temp1[0];
		int day_have = Integer.valueOf(temp1[1]);
		
		

		year = (WheelView) findViewById(R.id.year);
		
		// Year range 1900 to 2100
		year.setAdapter(new NumericWheelAdapter(1900, 2100));
		year.setCyclic(true);
	
		// Show the initial year
		year.setCurrentItem(year_have - 1900);
		
		//  Get month string index by month name. param:month name String type    
		int monthIndex = 0;
		// A name that is not in the list leaves the index at 0, which is January.
		for (int i = 0; i < month.length; i++) {
			if (month_have.equals(month[i])) {
				monthIndex = i;
			}

		}
		
		monthWheel = (WheelView) findViewById(R.id.month);
		monthWheel.setAdapter(new ArrayWheelAdapter(month));
		monthWheel.setCyclic(true);
		
		// Remember the month index, restored in onResume
		Month_index = monthIndex;
		monthWheel.setCurrentItem(monthIndex);
		
		NumericWheelAdapter numericWheelAdapter = null;
		// Reads the year and month back from the wheels, so the day range matches what is
		// displayed.
		int year_ = year.getCurrentItem() + 1900;
		int month_ = monthWheel.getCurrentItem();  
		day = (WheelView) findViewById(R.id.day);
		//0,  January，2 March， 4 May，6July，7August ,9 October, 11 December,  1 February
		if(month_ == 0 || month_ == 2 || month_ == 4 || month_ == 6 ||month_ == 7|| month_ == 9||month_ == 11)
		{
			numericWheelAdapter = new NumericWheelAdapter(1, 31);	
			day.setAdapter(numericWheelAdapter);
		}
		else if (month_ == 1){
			// Gregorian leap rule. 2000 gives 29 days and 1900 gives 28.
			if ((((year_ % 4) == 0 && ((year_ % 100) != 0)) || (( year_ % 400 == 0 ))))
			{
				numericWheelAdapter = new NumericWheelAdapter(1, 29);
				day.setAdapter(numericWheelAdapter);
			}else{
				numericWheelAdapter = new NumericWheelAdapter(1, 28);
				day.setAdapter(numericWheelAdapter);
			}
		}else{
			numericWheelAdapter = new NumericWheelAdapter(1, 30);
			day.setAdapter(numericWheelAdapter);
		}
		
		// Show the initial day
		day.setCurrentItem(day_have-1);
		
		
		monthWheel.addChangedListener(new MonthChangedListener(this)); // Month change listener
		year.addChangedListener(new YearChangedListener(this));// Year change listener

		day.setCyclic(true);
		
		
		imageView_ok = (ImageView) findViewById(R.id.imageView_ok);
		imageView_ok.setOnClickListener(new DateConfirmListener(this));
		
		imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);
		imageView_cancel.setOnClickListener(new DateCancelListener(this));
		
		
	}

	@Override
	protected void onResume() {
		// Puts the month wheel back to the index stored in onCreate or at the last pause.
		monthWheel.setCurrentItem(Month_index);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Keeps the month the user turned to, so a resume does not undo it.
		Month_index = monthWheel.getCurrentItem();
		super.onPause();
	}

}
