/*
 * Click handler for settings rows that have no action: it only shows a short toast saying the
 * setting cannot be supported yet.
 */
package com.welvanex.inkcase.sport;

import android.view.View;
import android.widget.Toast;

class UnsupportedSettingListener implements View.OnClickListener{

    final SettingActivity activity;

    UnsupportedSettingListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Now cannot support setting", Toast.LENGTH_SHORT).show();
    }

}
