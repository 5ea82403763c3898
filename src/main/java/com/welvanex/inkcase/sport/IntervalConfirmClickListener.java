/*
 * Confirm button for the interval screen. It joins the tens and units wheel positions into a
 * number of seconds and returns it as text with result code 44.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class IntervalConfirmClickListener implements View.OnClickListener {
    final SetInkcaseInterval activity;

    IntervalConfirmClickListener(SetInkcaseInterval activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tens 3 and units 5 give "35". A tens position of 0 keeps its digit, giving "05", and the
        // extra below becomes "05 sec".
        String intervalString = String.valueOf(new StringBuilder(
                String.valueOf(activity.tensWheel.getCurrentItem()))
				.append(String.valueOf(activity.unitsWheel
						.getCurrentItem())).toString());
        Intent it = new Intent();
        it.putExtra("interval", new StringBuilder(String.valueOf(intervalString)).append(" sec")
                .toString());
        activity.setResult(44, it);
        activity.finish();
        activity.vibrateFeedback();
    }
}
