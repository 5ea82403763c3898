package com.welvanex.inkcase.sport;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Host adapter, not app code: Android still accepts GpsStatus listeners from apps that target SDK
 * 30 or lower (this one targets 17), while Robolectric's LocationManager refuses them above SDK 30.
 */
@Implements(LocationManager.class)
public class GpsStatusShadow extends ShadowLocationManager {

	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		return true;
	}
}
