/*
 * Receives the InkCase screen size in a broadcast and stores it in SportImageGenerator's static
 * fields. It then sets a matching drawing canvas size and saves which canvas was chosen in the
 * Sportinfo preferences.
 */
package com.welvanex.inkcase.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvanex.inkcase.sport.util.LogUtil;
import com.welvanex.inkcase.sport.util.SportImageGenerator;

class ScreenSizeReceiver extends BroadcastReceiver{

    final SplashScreen screen;

    ScreenSizeReceiver(SplashScreen screen){
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras must carry int "width" and "height". Bundle.getInt returns 0 for a missing
        // key, and a width of 0 falls into the 480x800 branch below.
        Bundle bundle = intent.getExtras();
        SportImageGenerator.inkcaseWidth = bundle.getInt("width");
        SportImageGenerator.inkcaseHeight = bundle.getInt("height");
        // The preferences come from the splash screen, not from the context argument. The commit
        // in each branch writes the choice synchronously before the log line runs.
        SharedPreferences.Editor editor = screen.getSharedPreferences("Sportinfo", Context.MODE_PRIVATE).edit();
        // Only a width of exactly 600 selects the 720x960 canvas. Any other value selects
        // 480x800. The choice is saved as inkcaseScreen.
        if (SportImageGenerator.inkcaseWidth == 600) {
            SportImageGenerator.canvasWidth = 720;
            SportImageGenerator.canvasHeight = 960;
            editor.putString("inkcaseScreen", "720");
            editor.commit();
        } else {
            SportImageGenerator.canvasWidth = 480;
            SportImageGenerator.canvasHeight = 800;
            editor.putString("inkcaseScreen", "480");
            editor.commit();
        }
        LogUtil.logInfo("SplashScreen", "inkcase info:" + SportImageGenerator.inkcaseWidth + "*" + SportImageGenerator.inkcaseHeight);
    }

}
