// Stand-in for the Baidu map SDK's BMapManager: only created and initialised by FragmentTabHost,
// so init does nothing and reports success.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	public BMapManager(Application application) {
	}

	// The caller passes null as the listener, so it is taken as a plain Object and not used.
	public boolean init(String key, Object listener) {
		return true;
	}
}
