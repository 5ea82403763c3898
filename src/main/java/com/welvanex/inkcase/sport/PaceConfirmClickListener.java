/*
 * Builds a pace string from the pace picker's three wheels and returns it as numhundred with who
 * 3, count 1 and result code 14, vibrating first.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class PaceConfirmClickListener implements View.OnClickListener {
    final PacehaveActivity activity;

    PaceConfirmClickListener(PacehaveActivity paceget) {
        super();
        activity = paceget;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateFeedback();
        String pace;
        // A zero first wheel is dropped, but the second wheel is always kept: 0, 5, 3 gives "5.3",
        // and 1, 2, 0 gives "12.0".
        if(activity.firstWheel.getCurrentItem()!=0){
        pace = new StringBuilder(String.valueOf(activity.firstWheel.getCurrentItem())).append(activity.secondWheel.getCurrentItem()).append(".").append(activity.thirdWheel.getCurrentItem()).toString();
        }else{
        pace =new StringBuilder(String.valueOf(activity.secondWheel.getCurrentItem())).append(".").append(activity.thirdWheel.getCurrentItem()).toString();
        }

        Intent intent = new Intent();
        intent.putExtra("count", 1);
        intent.putExtra("numhundred", pace);
        intent.putExtra("who", 3);
        activity.setResult(14, intent);
        activity.finish();
    }
}
