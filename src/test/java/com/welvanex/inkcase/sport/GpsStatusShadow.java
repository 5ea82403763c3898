/*
 * Shadows LocationManager's GpsStatus listener calls for Robolectric: adding a listener records it
 * and always reports success, and removing it forgets it.
 */
package com.welvanex.inkcase.sport;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Host adapter, not app code: Android still accepts GpsStatus listeners from apps that target SDK
 * 30 or lower (this one targets 17), while Robolectric's LocationManager refuses them above SDK 30.
 * It keeps the listeners added and not yet removed.
 */
@Implements(LocationManager.class)
public class GpsStatusShadow extends ShadowLocationManager {

	/**
	 * A set, so adding one listener twice keeps a single entry and one remove drops it; tests can
	 * read it to see which listeners are still registered.
	 */
	public final Set<GpsStatus.Listener> gpsStatusListeners = new HashSet<>();

	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		gpsStatusListeners.add(listener);
		return true;
	}

	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		gpsStatusListeners.remove(listener);
	}
}
