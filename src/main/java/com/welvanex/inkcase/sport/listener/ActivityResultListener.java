package com.welvanex.inkcase.sport.listener;

import android.content.Intent;

/**
 * The distinct name onTabActivityResult keeps implementers from overriding
 * Activity.onActivityResult.
 */
public interface ActivityResultListener {

    /**
     * Receives the result of an activity.
     * @param requestCode The request code.
     * @param resultCode The result code.
     * @param data Returned data.
     */
    void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
