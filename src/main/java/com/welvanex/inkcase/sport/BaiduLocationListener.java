/*
 * Receives Baidu location fixes and copies each fix's latitude and longitude into the host's
 * lastLatitude and lastLongitude fields, logging both; POI callbacks do nothing.
 */
package com.welvanex.inkcase.sport;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class BaiduLocationListener implements BDLocationListener {
	final FragmentTabHost host;

	BaiduLocationListener(FragmentTabHost host) {
		this.host = host;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Each fix overwrites the previous pair, so the host holds only the latest coordinates.
		host.lastLatitude = location.getLatitude();
		host.lastLongitude = location.getLongitude();
		System.out.println("startlat------------------->" + host.lastLatitude);
		System.out.println("startlon------------------->" + host.lastLongitude);
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
