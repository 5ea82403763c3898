/*
 * Handler that moves the splash screen to its next step on every message, whatever its code. It
 * holds the screen only through a weak reference.
 */
package com.welvanex.inkcase.sport;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SplashHandler extends Handler{

    WeakReference screenRef;

    SplashHandler(SplashScreen screen){
        screenRef = new WeakReference(screen);
    }

    public void handleMessage(Message msg) {
        SplashScreen screen = (SplashScreen) screenRef.get();
        screen.advanceSplash();
    }
}
