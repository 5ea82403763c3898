/*
 * Confirm button handler for a calorie-setting screen. It reads four wheel positions from the
 * activity, builds a decimal string from them, returns that string to the caller as a result and
 * closes the screen.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class CalorieSetConfirmListener implements View.OnClickListener {
    final CalorieshaveActivity activity;

    CalorieSetConfirmListener(CalorieshaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrateFeedback();
        // When the first wheel is at 0 it is dropped. Wheels 0,5,2,0 give "5.20", while 1,2,3,4
        // give "12.34". Either way, two digits always follow the point.
        if (activity.one.getCurrentItem() == 0) {
            activity.oldcalories = new StringBuilder(String.valueOf(activity.two.getCurrentItem()))
                    .append(".").append(activity.three.getCurrentItem())
                    .append(activity.four.getCurrentItem()).toString();
        } else {
            activity.oldcalories = new StringBuilder(String.valueOf(activity.one.getCurrentItem()))
					.append(activity.two.getCurrentItem()).append(".")
					.append(activity.three.getCurrentItem())
					.append(activity.four.getCurrentItem()).toString();
        }
        // The caller gets result code 11 with extras count=1, numhundred (the string) and who=2.
        // setResult runs before finish so the result is delivered.
        Intent intent = new Intent();
        intent.putExtra("count", 1);
        intent.putExtra("numhundred", activity.oldcalories);
        intent.putExtra("who", 2);
        activity.setResult(11, intent);
        activity.finish();
    }
}
