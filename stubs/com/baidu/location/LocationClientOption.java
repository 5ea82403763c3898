// Stand-in for the Baidu location SDK's LocationClientOption: only the scan span is used, by the
// LocationClient stand-in; the other settings are accepted and ignored.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disable) {
	}
}
