/*
 * Opens NumberhaveActivity for weight entry. It sets the "type" extra to the string "1" and passes
 * the shown weight text as "oldweight". The parent activity starts the request, so the result
 * returns to the parent under request code 1.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class WeightClickListener implements View.OnClickListener {

    final SettingActivity activity;

    WeightClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent weightIntent = new Intent(activity, NumberhaveActivity.class);
        weightIntent.putExtra("type", String.valueOf(1));
        weightIntent.putExtra("oldweight", activity.weightText.getText());
        activity.getParent().startActivityForResult(weightIntent, 1);
    }

}
