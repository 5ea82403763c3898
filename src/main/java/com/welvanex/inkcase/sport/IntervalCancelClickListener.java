/*
 * Closes an interval-setting screen without setting any result, then gives vibration feedback
 * through the activity.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

class IntervalCancelClickListener implements View.OnClickListener {
    final SetInkcaseInterval activity;

    IntervalCancelClickListener(SetInkcaseInterval activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.vibrateFeedback();
    }
}
