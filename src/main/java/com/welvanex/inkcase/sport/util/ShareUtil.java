/*
 * Sends an image file to a companion app through a custom send intent carrying the file URI and
 * file-name metadata. With debugging on, the intent gets the package name and the manifest
 * developer key and is started directly; otherwise it is handed to
 * CompanionVerifier.launchVerified with the request code. Any exception is only logged.
 */
package com.welvanex.inkcase.sport.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.welvanex.verify.CompanionVerifier;

import java.io.File;

public class ShareUtil {

	private static String getDevKey(Context context) {
		try {
			final ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// If the manifest has no meta-data at all, metaData is null; the resulting
			// NullPointerException maps to the same RuntimeException as an unknown package.
			return ai.metaData.getString("com.inkcase.DevKey");
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("No developer key found. Please add following to AndroidManifest.xml <meta-data android:name=\"com.inkcase.DevKey\" android:value=\"yourkey\" />");
		} catch (NullPointerException e) {
			throw new RuntimeException("No developer key found. Please add following to AndroidManifest.xml <meta-data android:name=\"com.inkcase.DevKey\" android:value=\"yourkey\" />");
		}

	}

	public static void shareFile(Context context,int requestCode,String path){
		
		LogUtil.logDebug("BluetoothUtil", "share---------------->running");
		
		File file = new File(path);
		Uri filePath = Uri.fromFile(file);

		try {

			// context is cast to Activity on both paths, so a non-Activity context fails with
			// ClassCastException and lands in the catch below.
			Intent intent = new Intent("com.InkCase.ACTION_SEND_TO_INKCASE");
			intent.setType("image/jpg");
			intent.putExtra("FUNCTION_CODE", 1);
			intent.putExtra(Intent.EXTRA_STREAM, filePath);

			// Metadata with the file name
			intent.putExtra("app", "photo");
			intent.putExtra("filename", file.getName());

			if (LogUtil.debugEnabled) {		// Use APP_PACKAGE if debugging

				intent.putExtra("APP_PACKAGE", context.getPackageName());
				// A missing key throws here, so the intent is never started and the error is only
				// logged.
				intent.putExtra("DEV_KEYS", getDevKey(context));
				((Activity) context).startActivity(intent);

			} else {
				CompanionVerifier.launchVerified((Activity)context,requestCode, intent);
			}

		} catch (Exception e) {
			// Errors print only when debugEnabled is set, so in release a failed share is silent.
			LogUtil.logException(e);
		}
	}
}
