package com.welvanex.inkcase.sport;

import android.content.DialogInterface;

/** Dialog button listener that flags a resume and dismisses the dialog. */
class SessionDialogCancelListener implements DialogInterface.OnClickListener {
    final SessionActivity activity;

    SessionDialogCancelListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sets the same flags as SessionResumeClickListener, so both resume paths leave identical
        // state. The flags are set before the dialog closes.
        activity.pauseCount = 1;
        activity.resumeFromService = true;
        dialog.cancel();
    }
}
