/*
 * Opens HeightgetActivity and passes the currently shown height text as "oldheight". The parent
 * activity starts the request, so the result comes back to the parent under request code 1.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class HeightClickListener implements View.OnClickListener{

    final SettingActivity activity;

    HeightClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent heightIntent = new Intent(activity, HeightgetActivity.class);
        heightIntent.putExtra("oldheight", activity.heightText.getText());
        activity.getParent().startActivityForResult(heightIntent, 1);
    }

}
