/*
 * Button handler inside a session dialog. It cancels the dialog it was built with, then asks the
 * session activity to show its delete dialog.
 */
package com.welvanex.inkcase.sport;

import android.view.View;

import com.welvanex.inkcase.sport.widget.MyDialog;

class SessionCancelClickListener implements View.OnClickListener {
    final SessionActivity activity;
    private final MyDialog dialog;

    SessionCancelClickListener(SessionActivity activity, MyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.showDeleteDialog();
    }
}
