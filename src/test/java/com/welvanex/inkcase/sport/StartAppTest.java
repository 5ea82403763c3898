/*
 * Runs the launcher path under Robolectric: SplashScreen is launched twice, the sport types it
 * seeded are read back from SportDatabase, and the activity it started is built as FragmentTabHost
 * so its pager pages can be counted.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.welvanex.inkcase.sport.storage.SportDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app's start, as a launcher runs it: SplashScreen seeds the sport types on its first launch,
 * counts down and opens FragmentTabHost with its four pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void firstLaunchSeedsTypesAndOpensTabHost() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Three seconds on the main looper let the splash countdown run out, so the next activity
		// is started before its intent is read below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// A second launch on the same app data; the check below still expects exactly three rows,
		// so this launch must not seed again.
		Robolectric.buildActivity(SplashScreen.class).setup();

		Cursor types = new SportDatabase(splash).queryTypes();
		StringBuilder names = new StringBuilder();
		while (types.moveToNext()) {
			names.append(types.getString(types.getColumnIndex("name")))
					.append(types.getInt(types.getColumnIndex("sport_type"))).append(' ');
		}
		types.close();
		// The string fixes the order too: queryTypes must give Walking, Running and Cycling with
		// types 0, 1 and 2.
		assertEquals("Walking0 Running1 Cycling2 ", names.toString());

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(FragmentTabHost.class.getName(), next.getComponent().getClassName());
		FragmentTabHost host = Robolectric.buildActivity(FragmentTabHost.class, next).setup().get();
		// Idle so that anything the tab host posted during setup has run before its pager adapter
		// is counted.
		shadowOf(Looper.getMainLooper()).idle();
		int pages = host.viewPager.getAdapter().getCount();
		assertEquals(4, pages);
		System.out.println("Started: SplashScreen opened FragmentTabHost with " + pages + " pages");
	}
}
