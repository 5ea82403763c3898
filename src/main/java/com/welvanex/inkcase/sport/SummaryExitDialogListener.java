/*
 * Any button wired to this listener cancels the dialog, then ends the summary with result code 11
 * and no data. That is the same code the done button returns, but no saveRecord call is made here.
 */
package com.welvanex.inkcase.sport;

import android.content.DialogInterface;

/** Dialog button listener that closes the summary. */
class SummaryExitDialogListener implements DialogInterface.OnClickListener {
    final Session_summary_activity activity;

    SummaryExitDialogListener(Session_summary_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.setResult(11);
        activity.finish();
    }
}
