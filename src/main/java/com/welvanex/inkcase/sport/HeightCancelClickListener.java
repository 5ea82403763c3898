/*
 * Closes the height picker without setting a result, then calls the activity's vibrateFeedback
 * after finish.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

class HeightCancelClickListener implements View.OnClickListener {
    final HeightgetActivity activity;

    HeightCancelClickListener(HeightgetActivity heightgetActivity) {
        super();
        activity = heightgetActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.vibrateFeedback();
    }
}
