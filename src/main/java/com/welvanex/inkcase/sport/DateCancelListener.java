/*
 * Cancel handler for the date picker: it closes the activity without setting any result, then
 * gives vibration feedback.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

class DateCancelListener implements View.OnClickListener{

    final DatehaveActivity activity;

    DateCancelListener(DatehaveActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.vibrateFeedback();
    }

}
