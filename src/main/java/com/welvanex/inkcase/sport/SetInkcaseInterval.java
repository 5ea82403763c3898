/*
 * Lets the user pick an interval in seconds with two cyclic wheels, tens from 0 to 5 and units
 * from 0 to 9, shown with an "s" label. The previous interval arrives as the "oldInterval" string
 * extra, defaulting to "10". Its digit characters are pulled out in order and used to preset the
 * wheels. The OK and cancel images get separate listeners, and any key closes the screen with
 * RESULT_OK and count 1.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.welvanex.inkcase.sport.adapter.NumericWheelAdapter;
import com.welvanex.inkcase.sport.widget.WheelView;

public class SetInkcaseInterval extends Activity{
    WheelView unitsWheel, tensWheel;
    private ImageView okButton,cancelButton;
    private String oldInterval = "";
	final void vibrateFeedback() {
		Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(new long[] {100, 100 }, -1);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setinterval);
		tensWheel = (WheelView) findViewById(R.id.two);
        tensWheel.setAdapter(new NumericWheelAdapter(0, 5));
        tensWheel.setCyclic(true);
        unitsWheel = (WheelView) findViewById(R.id.three);
        unitsWheel.setAdapter(new NumericWheelAdapter(0, 9));
        unitsWheel.setCyclic(true);
        unitsWheel.setLabel("s");
        int[] oldIntervals = {1,2};
		int count = 0;
		Intent intent = getIntent();
		if (intent.getStringExtra("oldInterval")!= null) {
			oldInterval = intent.getStringExtra("oldInterval");
		} else {
			oldInterval = "10";
		}
		// Each character is compared with the digits 0 to 9. Matches are stored in order and
		// non-digits are skipped. For example, "10" gives oldIntervals {1, 0} and a count of 2, so
		// the tens wheel is set to 1 and the units wheel to 0.
		for(int j = 0; j < oldInterval.length(); j++){        	
			for(int k = 0; k < 10; k++)
				if(String.valueOf(oldInterval.charAt(j)).equals(String.valueOf(k))){
					oldIntervals[count] = k;
					count++;
				}
		}
		if(count == 3){
			tensWheel.setCurrentItem(oldIntervals[0]);
	        unitsWheel.setCurrentItem(oldIntervals[1]);
		} else if (count == 2) {
			tensWheel.setCurrentItem(oldIntervals[0]);
	        unitsWheel.setCurrentItem(oldIntervals[1]);
		} else if (count == 1) {
			tensWheel.setCurrentItem(oldIntervals[0]);
	        unitsWheel.setCurrentItem(oldIntervals[1]);
		}

        
		okButton = (ImageView) findViewById(R.id.imageView_ok);
		okButton.setOnClickListener(new IntervalConfirmClickListener(this));
		cancelButton = (ImageView) findViewById(R.id.imageView_cancel);
		cancelButton.setOnClickListener(new IntervalCancelClickListener(this));
		
		
	}
	 @Override   
	    public boolean onKeyDown(int keyCode, KeyEvent event) {   
	          // Any key, not just Back, returns RESULT_OK with count 1 before finishing. The event
	          // is then still passed to the superclass.
	          Intent data = new Intent(); 
	          data.putExtra("count", 1);
	          setResult(RESULT_OK, data);
	        finish();
	        return super.onKeyDown(keyCode, event);
	    }

}
