/*
 * Resume button in the session dialog. It cancels the dialog, then sets pauseCount to 1 and
 * resumeFromService to true on the activity, the same flags SessionDialogCancelListener sets.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

import com.welvanex.inkcase.sport.widget.MyDialog;

class SessionResumeClickListener implements View.OnClickListener {
    final SessionActivity activity;
    private final MyDialog dialog;

    SessionResumeClickListener(SessionActivity activity, MyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.pauseCount = 1;
        activity.resumeFromService = true;
    }
}
