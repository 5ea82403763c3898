// Stand-in for com.app.core.AppInitializer, outside code that SplashScreen calls first: its work
// is not known from the project, so this does nothing.
package com.app.core;

import android.content.Context;

public class AppInitializer {
	public static void init(Context context) {
	}
}
