/*
 * Background thread that builds the activity's result JSON and passes it to ShareUtil.shareFile
 * with argument 1, so the work runs off the UI thread.
 */
package com.welvanex.inkcase.sport;

import com.welvanex.inkcase.sport.util.ShareUtil;

class SportUploadThread extends Thread{


    final SportActivity activity;

    SportUploadThread(SportActivity activity){
        this.activity = activity;
    }

    public void run() {
        ShareUtil.shareFile(activity, 1, activity.buildResultJson());
    }
}
