/*
 * Dialog button handler whose sole action is resetSession on the activity. The dialog and the
 * button index are ignored, so any button wired to it resets.
 */
package com.welvanex.inkcase.sport;

import android.content.DialogInterface;

/** Dialog button listener that resets the session. */
class SessionExitDialogListener implements DialogInterface.OnClickListener {
    final SessionActivity activity;

    SessionExitDialogListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSession();
    }
}
