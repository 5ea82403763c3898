/*
 * Whenever any wheel changes, copies all four wheel positions into the number picker's digit
 * fields, unless the activity's confirmed flag is set. The changed wheel and its old and new
 * values are not used. checked is true only while the four copies run.
 */
package com.welvanex.inkcase.sport;

import com.welvanex.inkcase.sport.listener.WheelChangedListener;
import com.welvanex.inkcase.sport.widget.WheelView;

class NumberWheelScrollListener implements WheelChangedListener {
    final NumberhaveActivity activity;

	private final WheelView firstWheel;
	private final WheelView secondWheel;
	private final WheelView thirdWheel;
	private final WheelView fourthWheel;

    NumberWheelScrollListener(NumberhaveActivity numberhaveActivity,WheelView wheel1,WheelView wheel2,WheelView wheel3,WheelView wheel4) {
        super();
        activity=numberhaveActivity;
		this.firstWheel = wheel1;
        this.secondWheel=wheel2;
        this.thirdWheel=wheel3;
        this.fourthWheel=wheel4;
		
    }

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		if(!activity.confirmed){
			activity.checked = true;
			
			// Every wheel is read, not just the one that moved, so the four fields match the whole
			// display after each change.
			activity.thousandDigit=firstWheel.getCurrentItem();
			activity.hundredDigit=secondWheel.getCurrentItem();
			activity.tenDigit=thirdWheel.getCurrentItem();
			activity.decimalDigit=fourthWheel.getCurrentItem();
			activity.checked = false;
		}
	}

}
