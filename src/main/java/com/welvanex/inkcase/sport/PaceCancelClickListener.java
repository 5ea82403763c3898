/*
 * Cancel for the pace picker: vibrates, then returns RESULT_OK with only count 1 and no
 * numhundred. A receiver that checks numhundred, as the workout group does, keeps its earlier
 * number.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PaceCancelClickListener implements View.OnClickListener {
    final PacehaveActivity activity;

    PaceCancelClickListener(PacehaveActivity paceget) {
        super();
        activity = paceget;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateFeedback();
        Intent intent = new Intent();
        intent.putExtra("count", 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
