/*
 * Builds a height string from the three wheel positions of the height picker and returns it as the
 * "height" extra with result code 42, then closes the picker.
 */
package com.welvanex.inkcase.sport;

import android.content.Intent;
import android.view.View;

class HeightConfirmClickListener implements View.OnClickListener {
    final HeightgetActivity activity;

    HeightConfirmClickListener(HeightgetActivity heightgetActivity) {
        super();
        activity = heightgetActivity;
    }

    @Override
    public void onClick(View view) {
        int i = activity.one.getCurrentItem();
        int i2 = activity.two.getCurrentItem();
        int i3 = activity.three.getCurrentItem();
        // The first item, a dot, the next two items, then "m": item indexes 1, 7 and 5 give
        // "1.75m".
        String height = new StringBuilder(String.valueOf(String.valueOf(i))).append(".").append(String.valueOf(new StringBuilder(String.valueOf(i2)).append(String.valueOf(i3)).append("m").toString())).toString();
        Intent it = new Intent();
        it.putExtra("height", height);
        activity.setResult(42, it);
        activity.finish();
        activity.vibrateFeedback();
    }
}
