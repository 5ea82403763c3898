package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class CalorieSaveListener implements android.view.View.OnClickListener{

    final CalorieshaveActivity activity;

    CalorieSaveListener(CalorieshaveActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.vibrateFeedback();
        Intent intent = new Intent();
        intent.putExtra("count", 1);
        // -1 is Activity.RESULT_OK. The caller receives count 1 in the result intent.
        activity.setResult(-1, intent);
        activity.finish();
    }

}
