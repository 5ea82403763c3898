/*
 * Reset button handler. It clears the saved target sport type and the memorytrue counter in the
 * Sportinfo preferences, switches the main tab host to tab 1, then resets the session.
 */
package com.welvanex.inkcase.sport;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SessionResetClickListener implements View.OnClickListener {
    final SessionActivity activity;

    SessionResetClickListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sportInfo = activity.getSharedPreferences("Sportinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sportInfo.edit();
        editor.putString("Targetsporttype", "");
        activity.resumeCount = 0;
        editor.putInt("memorytrue", activity.resumeCount);
        // commit writes synchronously, so the cleared values are stored before the tab switch and
        // the reset run.
        editor.commit();
        Main_TabhostActivity.tabHost.setCurrentTab(1);
        activity.resetSession();
    }
}
