// Stand-in for the Baidu location SDK's BDLocation: one fix, taken from an android.location.Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final double latitude;
	private final double longitude;

	BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
