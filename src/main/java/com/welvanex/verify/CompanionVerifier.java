/*
 * Launches the companion app only after checking that the companion's signing certificate carries
 * a fixed public key. If it does, the intent is pinned to the companion package and is given the
 * caller's package name and the developer key from the caller's manifest meta-data. The key is
 * read once and kept in a static field. Failures surface as VerifyException, with code -1 when the
 * companion is not installed and code 0 when its key does not match.
 */
package com.welvanex.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CompanionVerifier {
    private static String devKey = null;
    
	/**
	 * A cached non-null key is returned at once. Without a meta-data bundle, the
	 * NullPointerException from the bundle becomes a RuntimeException. If the bundle has no such
	 * entry, getString yields null, nothing is cached, and the next call reads the manifest again.
	 */
	private static String readDevKey(Context context) {
		if (CompanionVerifier.devKey != null) {
			return CompanionVerifier.devKey;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			CompanionVerifier.devKey = bundle.getString("com.inkcase.DevKey");
			return CompanionVerifier.devKey;
		} catch (NameNotFoundException e) {
			throw new RuntimeException("No developer key found. Please add following to AndroidManifest.xml <meta-data android:name=\"com.inkcase.DevKey\" android:value=\"yourkey\" />");
		} catch (NullPointerException e) {
			throw new RuntimeException("No developer key found. Please add following to AndroidManifest.xml <meta-data android:name=\"com.inkcase.DevKey\" android:value=\"yourkey\" />");
		}
	}
	
	/**
	 * The passed intent is changed in place. The signature check runs before any extras are added,
	 * so a failed check throws without the key ever being put into the intent.
	 */
	public static void launchVerified(Activity context, int requestCode, Intent intent) throws VerifyException {
		// Verify signature
		if (CompanionVerifier.isCompanionValid(context.getPackageManager())) {
			// Only the verified companion may receive the key
			intent.setPackage("com.welvanex.inkcase.companion");
			intent.putExtra("APP_PACKAGE", context.getPackageName());
			intent.putExtra("DEV_KEYS", CompanionVerifier.readDevKey(context));
		    context.startActivityForResult(intent, requestCode);
		} else {
			throw new VerifyException(0, "InkCase Companion Verification Failed");
		}
	}
	
	/**
	 * Returns true only when the first certificate that parses has a public key whose Base64 text
	 * equals token. NO_WRAP keeps line breaks out of that text, since they would make the string
	 * comparison fail. If no certificate parses, the result is false.
	 */
	private static boolean isCompanionValid(PackageManager pm) throws VerifyException {
		String token = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEVZOwdaghHPib702DlIJHgyxvWRpVXedVQoE0RJ3khGa75FbKm3GWqPvWrvj4/a+Fy5CYDAxFGhCBJq/PSBS2f2waOnAWoViveIY3D2g8VvTfF71wsnpRGiUKi2DUb5ktAWvAMPeZ/+R0iO4eZV/pElsekGuEiRLZ5OO69zXzbwIDAQAB";
		try {
			PackageInfo info = pm.getPackageInfo("com.welvanex.inkcase.companion", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				byte[] signatureBytes = signature.toByteArray();
				CertificateFactory certFactory;
				try {
					certFactory = CertificateFactory.getInstance("X509");
					InputStream certStream = new ByteArrayInputStream(signatureBytes);
					X509Certificate cert = (X509Certificate) certFactory.generateCertificate(certStream);
					byte[] encoded = cert.getPublicKey().getEncoded();
					String encodedKey = Base64.encodeToString(encoded, Base64.NO_WRAP);
					// The first certificate that parses decides the result
					return token.equals(encodedKey);
				} catch (CertificateException e) {
					// Unparsable certificate, try the next one
				}
			}
			return false;
		} catch (NameNotFoundException e) {
			throw new VerifyException(-1, "InkCase Companion not installed");
		}
		
	}
}
