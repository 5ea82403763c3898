/*
 * Launches SplashScreen twice, the first time through its whole lifecycle, then counts the sport
 * types in SportDatabase to show they are seeded only once. It then sends the companion's
 * "com.InkCase.ACTION_QUERY_INKCASE_CONFIG" broadcast with two screen sizes. Each time it checks
 * the static SportImageGenerator canvas and the "inkcaseScreen" preference that size picks.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import com.welvanex.inkcase.sport.storage.SportDatabase;
import com.welvanex.inkcase.sport.util.SportImageGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash beyond StartAppTest: two launches seed the types once, and the companion's screen-size
 * broadcast picks the share canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void seedsOnceAndScreenSizePicksCanvas() {
		Robolectric.buildActivity(SplashScreen.class).setup().pause().stop().destroy();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		SportDatabase db = new SportDatabase(splash);
		Cursor types = db.queryTypes();
		// Three types after two launches means the second launch added none.
		assertEquals(3, types.getCount());
		types.close();
		db.closeAll();

		SharedPreferences sport = splash.getSharedPreferences("Sportinfo", 0);
		splash.sendBroadcast(new Intent("com.InkCase.ACTION_QUERY_INKCASE_CONFIG")
				.putExtra("width", 600).putExtra("height", 800));
		shadowOf(Looper.getMainLooper()).idle();
		// A 600x800 screen picks the 720x960 canvas and stores "720"; a 540x960 screen then picks
		// 480x800 and stores "480".
		assertEquals("720x960 720", SportImageGenerator.canvasWidth + "x" + SportImageGenerator.canvasHeight
				+ " " + sport.getString("inkcaseScreen", ""));

		splash.sendBroadcast(new Intent("com.InkCase.ACTION_QUERY_INKCASE_CONFIG")
				.putExtra("width", 540).putExtra("height", 960));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("480x800 480", SportImageGenerator.canvasWidth + "x" + SportImageGenerator.canvasHeight
				+ " " + sport.getString("inkcaseScreen", ""));
	}
}
