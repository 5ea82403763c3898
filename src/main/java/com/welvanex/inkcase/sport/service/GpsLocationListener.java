/*
 * Feeds location updates into GpsService's location field. A non-null new fix, or the provider's
 * last known fix when a provider is turned on, replaces it. Null fixes, a disabled provider and
 * status changes leave the field as it is.
 */
package com.welvanex.inkcase.sport.service;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationListener implements LocationListener {
	final GpsService gpsService;
	GpsLocationListener(GpsService service) {
		gpsService = service;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			gpsService.location = location;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {
		Location lastKnown = gpsService.locationManager
				.getLastKnownLocation(provider);
		if (lastKnown != null) {
			gpsService.location = lastKnown;
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
