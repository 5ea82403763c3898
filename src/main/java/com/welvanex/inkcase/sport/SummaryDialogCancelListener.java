/*
 * Ignores the button index and cancels the dialog, leaving the summary screen open and setting no
 * result.
 */
package com.welvanex.inkcase.sport;

import android.content.DialogInterface;

/** Dialog button listener that only dismisses the dialog. */
class SummaryDialogCancelListener implements DialogInterface.OnClickListener {
    final Session_summary_activity activity;

    SummaryDialogCancelListener(Session_summary_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
