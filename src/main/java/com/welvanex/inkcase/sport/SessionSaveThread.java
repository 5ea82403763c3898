/*
 * Background thread that passes the JSON from the activity's buildShareJson to ShareUtil.shareFile
 * with type 1. Both calls run on this thread once it is started.
 */
package com.welvanex.inkcase.sport;

import com.welvanex.inkcase.sport.util.ShareUtil;

class SessionSaveThread extends Thread {
    final SessionActivity activity;

    SessionSaveThread(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareUtil.shareFile(activity, 1, activity.buildShareJson());
    }
}
