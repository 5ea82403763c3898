/*
 * Wraps android.util.Log so output appears only while debugEnabled is true; every message is
 * logged under the single TAG, with the caller's tag joined to the text by dashes.
 */
package com.welvanex.inkcase.sport.util;

import android.util.Log;

public class LogUtil {

	public static String TAG = "InkCaseSport";
	public static boolean debugEnabled = false;

	public static void logError(String tag, String msg) {
		if (debugEnabled) {
			// Any exception from Log is swallowed, so logging never reaches the caller.
			try {
				Log.e(TAG, tag + "------" + msg);
			} catch (Exception e) {
			}
		}
	}

	public static void logException(Throwable ex) {
		if (LogUtil.debugEnabled) {
			ex.printStackTrace();
		}
	}

	public static void logInfo(String tag, String msg) {
		if (LogUtil.debugEnabled) {
			try {
				Log.i(TAG, tag + "------" + msg);
			} catch (Exception e) {
			}
		}
	}

	public static void logDebug(String tag, String msg) {
		if (LogUtil.debugEnabled) {
			try {
				Log.d(TAG, tag + "------" + msg);
			} catch (Exception e) {
			}

		}
	}

}
