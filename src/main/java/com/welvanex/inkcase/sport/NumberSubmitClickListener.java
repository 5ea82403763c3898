/*
 * When the number picker is confirmed, reads its four wheels and returns a number string;
 * numberType chooses the format, extra key and result code. Type 1 returns "weight" with " lb" and
 * code 43. Type 2 returns "numhundred" without leading zero wheels and code 12. Type 3 returns
 * "numhundred" with RESULT_OK, dropping the first digit when thousandDigit is 0. Types 2 and 3
 * also put count 1 and who 1. vibrateFeedback runs first. Any other numberType leaves the picker
 * open with no result.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvanex.inkcase.sport.widget.WheelView;

class NumberSubmitClickListener implements View.OnClickListener {
    final NumberhaveActivity activity;

    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private final WheelView thirdWheel;
    private final WheelView fourthWheel;

    
    NumberSubmitClickListener(NumberhaveActivity numberhaveActivity, WheelView wheel1,WheelView wheel2,WheelView wheel3,WheelView wheel4) {
        super();
        activity = numberhaveActivity;
        this.firstWheel = wheel1;
        this.secondWheel = wheel2;
        this.thirdWheel = wheel3;
        this.fourthWheel = wheel4;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateFeedback();

        if (activity.numberType == 1) {
            int i = firstWheel.getCurrentItem();
			int i2 = secondWheel.getCurrentItem();
			int i3 = thirdWheel.getCurrentItem();
			int i4 = fourthWheel.getCurrentItem();
            
			// Three whole digits, a dot, one decimal, then " lb". Leading zeros are kept: items 1,
			// 5, 0, 5 give "150.5 lb", and 0, 7, 0, 2 give "070.2 lb".
			String numberRaw=i+""+i2+""+i3+"."+i4+" "+"lb";
            Intent it = new Intent();
            it.putExtra("weight", numberRaw);
            activity.setResult(43, it);
            activity.finish();
        } else if (activity.numberType == 2) {

            Intent intent = new Intent();
            intent.putExtra("count", 1);
            String number;
			// Both leading wheels at zero drop both of them: 0, 0, 7, 5 gives "7.5". The third
			// wheel is always kept, so 0, 0, 0, 5 gives "0.5".
			if(secondWheel.getCurrentItem()==0&&firstWheel.getCurrentItem()==0){
				number=new StringBuilder(String.valueOf(String.valueOf(thirdWheel.getCurrentItem()))).append(".").append(String.valueOf(fourthWheel.getCurrentItem())).toString();
				
			}else if(firstWheel.getCurrentItem()==0&&secondWheel.getCurrentItem()!=0){
				// Only the first wheel is zero here: 0, 3, 7, 5 gives "37.5".
				number=new StringBuilder(String.valueOf(String.valueOf(secondWheel.getCurrentItem()))).append(String.valueOf(thirdWheel.getCurrentItem())).append(".").append(String.valueOf(fourthWheel.getCurrentItem())).toString();
			}else{
				// A nonzero first wheel keeps all four digits, zeros included: 1, 0, 7, 5 gives
				// "107.5".
				number=new StringBuilder(String.valueOf(String.valueOf(firstWheel.getCurrentItem()))).append(String.valueOf(secondWheel.getCurrentItem())).append(String.valueOf(thirdWheel.getCurrentItem())).append(".").append(String.valueOf(fourthWheel.getCurrentItem())).toString();
			}			
			
			intent.putExtra("numhundred", number);
            intent.putExtra("who", 1);
            activity.setResult(12, intent);
            activity.finish();

        } else if (activity.numberType == 3) {
            Intent intent = new Intent();
            intent.putExtra("count", 1);
            
            
			String number;
			// This reads thousandDigit, which the scroll listener copies from the first wheel, not
			// the wheel itself. With it at zero, the hundreds digit is always kept: 0, 0, 5, 0
			// gives "05.0", and 0, 4, 2, 8 gives "42.8".
			if(activity.thousandDigit==0){
				number=new StringBuilder(String.valueOf(String.valueOf(secondWheel.getCurrentItem()))).append(String.valueOf(thirdWheel.getCurrentItem())).append(".").append(String.valueOf(fourthWheel.getCurrentItem())).toString();
				
			}else{
				number=new StringBuilder(String.valueOf(String.valueOf(firstWheel.getCurrentItem()))).append(String.valueOf(secondWheel.getCurrentItem())).append(String.valueOf(thirdWheel.getCurrentItem())).append(".").append(String.valueOf(fourthWheel.getCurrentItem())).toString();
			}			
			
			intent.putExtra("numhundred", number);
            intent.putExtra("who", 1);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
