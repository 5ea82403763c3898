/*
 * Closes CalorieshaveActivity on a cancel tap: it buzzes through the activity's vibrateFeedback,
 * then finishes it with RESULT_OK and a count extra only, so no calorie value goes back.
 */
package com.welvanex.inkcase.sport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CalorieCancelListener implements android.view.View.OnClickListener{

    final CalorieshaveActivity activity;

    CalorieCancelListener(CalorieshaveActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.vibrateFeedback();
        Intent intent = new Intent();
        intent.putExtra("count", 1);
        // The caller receives count 1 in the result intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
