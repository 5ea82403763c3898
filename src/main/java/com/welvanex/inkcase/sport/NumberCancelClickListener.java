/*
 * Cancel handler of NumberhaveActivity: after a vibration it finishes the picker with RESULT_OK
 * and only a count extra, matching what the activity's onKeyDown returns for any key.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NumberCancelClickListener implements View.OnClickListener {
    final NumberhaveActivity activity;

    NumberCancelClickListener(NumberhaveActivity numberhaveActivity) {
        super();
        activity = numberhaveActivity;
    }

    /**
     * Returns RESULT_OK (-1) with count 1 but no numhundred, so a receiver reading numhundred
     * finds nothing new.
     */
    @Override
    public void onClick(View view) {
        activity.vibrateFeedback();

        Intent i = new Intent();
        i.putExtra("count", 1);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
