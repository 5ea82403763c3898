/*
 * On a tap, calls logRecords, showDeleteDialog and vibrateFeedback on Session_summary_activity in
 * that order, so the buzz is asked for after the dialog.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

// Shows the delete dialog for the summary
class SummaryDeleteClickListener implements View.OnClickListener {
    final Session_summary_activity activity;

    SummaryDeleteClickListener(Session_summary_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Logs records, then defers to the delete dialog. Nothing is saved here.
        activity.logRecords();

        activity.showDeleteDialog();

        activity.vibrateFeedback();
    }
}
