/*
 * Opens SetInkcaseInterval from the tab host and passes the shown interval text as "oldInterval".
 * The host itself receives the result under request code 1.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class IntervalClickListener implements View.OnClickListener{

    final FragmentTabHost host;

    IntervalClickListener(FragmentTabHost host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intervalIntent = new Intent(host, SetInkcaseInterval.class);
        intervalIntent.putExtra("oldInterval", host.intervalView.getText());
        host.startActivityForResult(intervalIntent, 1);
    }
}
