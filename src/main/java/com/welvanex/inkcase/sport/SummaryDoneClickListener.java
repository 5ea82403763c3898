/*
 * Done button on the summary. It calls saveRecord and then logRecords, sets result code 11 with no
 * data, and finishes. setResult runs before finish so the caller receives 11, and vibration
 * feedback comes last.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

// Saves the record and closes the summary
class SummaryDoneClickListener implements View.OnClickListener {
    final Session_summary_activity activity;

    SummaryDoneClickListener(Session_summary_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveRecord();
        activity.logRecords();
        activity.setResult(11);
        activity.finish();
        activity.vibrateFeedback();
    }
}
