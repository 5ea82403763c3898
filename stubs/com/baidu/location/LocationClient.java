// Stand-in for the Baidu location SDK's LocationClient: the Baidu service is not available, so
// this hands on to Android's LocationManager. From start() to stop() it takes GPS updates every
// scan span and passes each fix to the registered listeners as a BDLocation.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
	private final LocationManager locationManager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		// Fixes come only from Android's GPS provider, unlike the Baidu client, which also locates
		// through network positioning; the scan span is used as the minimum time between updates.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, this,
				Looper.getMainLooper());
	}

	public void stop() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		BDLocation fix = new BDLocation(location);
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(fix);
		}
	}
}
