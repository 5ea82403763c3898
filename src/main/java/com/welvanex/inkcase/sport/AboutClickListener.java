/*
 * Click handler for the settings screen that opens About_usActivity from the activity it was built
 * with, passing no extras and expecting no result.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    AboutClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, About_usActivity.class);
        activity.startActivity(intent);

    }

}
