/*
 * Drives SessionActivity inside a Main_TabhostActivity host through a whole session. Sliding the
 * seek bar starts or stops GpsService. Broadcasts on the "com.welvanex.inkcase.sport.RECEIVER"
 * action carry the service's figures into the session's views. The pause dialog's stop, delete and
 * resume choices then lead to the summary, a reset or a resumed service. Results from screens the
 * session opens come back through the host's receiveResult, so each test first links the session
 * and host through their shadows. The "Sportinfo" preferences are shared state: targets are
 * written there before the session is built, and "progressopen", "memorytrue" and the target sport
 * are read back.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvanex.inkcase.sport.service.GpsService;
import com.welvanex.inkcase.sport.util.SportImageGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Locale;

/**
 * SessionActivity, the session tab with GpsService. The tab host's child set-up goes through Robolectric's
 * shadows (setParent, setCurrentActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsStatusShadow.class)
public class SessionActivityTest {

	Application app = RuntimeEnvironment.getApplication();
	LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	/**
	 * The same preference file the session reads its target from and writes "progressopen" and
	 * "memorytrue" to, so the test can seed it and check it directly.
	 */
	SharedPreferences sp = app.getSharedPreferences("Sportinfo", 0);

	/** Drags the slider to the given end and lets go, as a finger does. */
	static void slide(SeekBar bar, boolean toEnd) {
		// Width minus one keeps the touch inside the bar at its far end; 0 is the near end.
		float x = toEnd ? bar.getWidth() - 1 : 0;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, with no moves between, are all the test gives the
		// bar to register the slider at that end.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
	}

	/**
	 * Feeds the location manager one GPS fix at the given latitude, with a fixed longitude and the
	 * current time, then runs the main looper so listeners registered there receive it.
	 */
	void moveTo(double lat) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(114.0);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends the service's broadcast as GpsService does with a fix. */
	void report(int time, float metres) {
		// Metres are shown as kilometres with two decimals, so 2500 later reads "2.50" and 1500
		// reads "1.50".
		app.sendBroadcast(new Intent("com.welvanex.inkcase.sport.RECEIVER").putExtra("gpsnum", 1)
				.putExtra("time", time).putExtra("totalDistance", metres));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sessionRunsGpsServicePausesAndRestores() {
		// Target type 1 is distance in kilometres, so "0.1" means 100 m; the distance view turns
		// orange once that is reached.
		sp.edit().putInt("Targettype", 1).putString("Targetvalue", "0.1").commit();
		Main_TabhostActivity host = Robolectric.buildActivity(Main_TabhostActivity.class).setup().get();
		ActivityController<SessionActivity> ctl = Robolectric.buildActivity(SessionActivity.class).setup();
		SessionActivity session = ctl.get();
		// With these links, startActivityForResult from the session is recorded on the host, and
		// results the host receives are forwarded to the session.
		shadowOf(session).setParent(host);
		shadowOf(host).setCurrentActivity(session);
		SeekBar bar = session.findViewById(R.id.seekbar);
		int black = session.getResources().getColor(R.color.black);
		int orange = session.getResources().getColor(R.color.orange);

		// Slide to start: GpsService starts and "open" is stored.
		slide(bar, true);
		GpsStatusShadow gps = Shadow.extract(lm);
		// Starting the session registers its GPS status listener; GpsStatusShadow exposes the
		// registered list for this check.
		assertTrue(gps.gpsStatusListeners.contains(session.gpsStatusListener));
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(GpsService.class.getName(), start.getComponent().getClassName());
		// A fresh start carries no "time" extra; only the start after a resume hands counters
		// over.
		assertFalse(start.hasExtra("time"));
		assertEquals("open", sp.getString("progressopen", ""));

		// The service's one-second ticks, run by hand instead of by its wall-clock Timer.
		ServiceController<GpsService> service = Robolectric.buildService(GpsService.class, start).create();
		// The service's own handler is kept as the way to deliver ticks by hand. The field is then
		// swapped for a main-looper handler with no callback, so anything later posted through the
		// field is dropped and only the test's ticks count.
		Handler ticks = ReflectionHelpers.getField(service.get(), "handler");
		ReflectionHelpers.setField(service.get(), "handler", new Handler(Looper.getMainLooper()));
		// A fix is in place before the service's first command.
		moveTo(22.5);
		service.startCommand(0, 1);
		session.findViewById(R.id.image_left_session).performClick(); // top line: calories
		for (int i = 0; i < 7; i++) {
			// 0.0002 degrees of latitude is about 22.2 m, so by the seventh tick, i = 6, the point
			// is 0.0012 degrees, about 133 m, from the start.
			moveTo(22.5 + i * 0.0002); // about 22 m a second
			ticks.sendEmptyMessage(1);
			shadowOf(Looper.getMainLooper()).idle();
			if (i == 3) {
				// At second 3 the sampled distance, about 67 m, is still below the 100 m target,
				// so the view is still black.
				assertEquals(black, session.distanceValue.getCurrentTextColor());
			}
		}
		// Distance was sampled at seconds 0, 3 and 6: 0.13 km, over the 0.1 target.
		assertEquals("00:00:06", session.durationValue.getText().toString());
		assertEquals("0.13", session.distanceValue.getText().toString());
		assertEquals(orange, session.distanceValue.getCurrentTextColor());
		// The left-arrow click put calories on the top line, so it shows the same text as the
		// calories view.
		assertEquals(session.caloriesValue.getText().toString(), session.timeText.getText().toString());
		assertEquals("0.75", session.paceValue.getText().toString());
		assertEquals("39.87", session.avgSpeedValue.getText().toString());
		assertTrue(Float.parseFloat(session.caloriesValue.getText().toString()) > 0);
		service.destroy();

		// Slide back: the service stops and the pause dialog opens; save opens the summary
		// through the parent, and its OK returns 11, which resets the session.
		slide(bar, false);
		// Sliding back records a stop of GpsService, writes "close" and unregisters the GPS status
		// listener.
		assertEquals(GpsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("close", sp.getString("progressopen", ""));
		assertFalse(gps.gpsStatusListeners.contains(session.gpsStatusListener));
		// dialog_stop_text is the pause dialog's save choice; the summary it opens is started
		// through the host.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_stop_text).performClick();
		Intent summary = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Session_summary_activity.class.getName(), summary.getComponent().getClassName());
		assertEquals("0.13", summary.getStringExtra("Distance"));
		// Duration goes to the summary as whole seconds in a string, while the view shows
		// "00:00:06".
		assertEquals("6", summary.getStringExtra("Duration"));
		assertEquals(session.caloriesValue.getText().toString(), summary.getStringExtra("Calories"));
		Session_summary_activity done = Robolectric.buildActivity(Session_summary_activity.class, summary).setup().get();
		done.findViewById(R.id.imageView_ok).performClick();
		// Handing the summary's code and data to the host is how result 11 reaches the session,
		// which then reads "0.00" again in black.
		shadowOf(host).receiveResult(summary, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		assertEquals("0.00", session.distanceValue.getText().toString());
		assertEquals(black, session.distanceValue.getCurrentTextColor());

		// Delete asks, and OK resets.
		slide(bar, true);
		// The faked service broadcast, 9 s and 2000 m, gives the session figures for the delete
		// choice to discard.
		report(9, 2000);
		slide(bar, false);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_text).performClick();
		// Only confirming the alert resets; the delete choice alone just opens it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:00:00", session.durationValue.getText().toString());

		// Resume sets the resume flags, and the next start hands the counters to the service.
		slide(bar, true);
		// Earlier starts are cleared so getNextStartedService below returns the start made after
		// the resume.
		shadowOf(app).clearStartedServices();
		report(12, 2500);
		slide(bar, false);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_resume_text).performClick();
		// The flag makes the next slide pass the last broadcast's figures, 12 s and 2500 m, to the
		// service as extras.
		assertTrue(session.resumeFromService);
		slide(bar, true);
		Intent resumed = shadowOf(app).getNextStartedService();
		assertEquals(12, resumed.getIntExtra("time", 0));
		assertEquals(2500f, resumed.getFloatExtra("totalDistance", 0), 0);

		// Counters saved on close come back once when memorytrue is 1. The closed session holds
		// no receiver and no GPS status listener.
		host.getTabHost().setCurrentTab(2);
		ctl.pause().stop().destroy();
		// After destroy, the session's broadcast receiver must no longer be registered.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			assertNotEquals(session.resultReceiver, w.broadcastReceiver);
		}
		assertTrue(gps.gpsStatusListeners.isEmpty());
		// A new session restores the figures saved on close, 12 s and 2500 m. Reading "memorytrue"
		// as 0 afterwards shows the restore is used up.
		session = Robolectric.buildActivity(SessionActivity.class).setup().get();
		assertEquals("00:00:12", session.durationValue.getText().toString());
		assertEquals("2.50", session.distanceValue.getText().toString());
		assertEquals(0, sp.getInt("memorytrue", 2));
		shadowOf(session).setParent(host);

		// Long presses open the calorie and distance editors through the parent; the calorie
		// editor's 11 comes with data and, unlike the summary's, resets nothing.
		shadowOf(host).setCurrentActivity(session);
		session.findViewById(R.id.relative_Calories).performLongClick();
		Intent editor = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(CalorieshaveActivity.class.getName(), editor.getComponent().getClassName());
		CalorieshaveActivity calories = Robolectric.buildActivity(CalorieshaveActivity.class, editor).setup().get();
		calories.findViewById(R.id.imageView_ok).performClick();
		assertEquals(11, shadowOf(calories).getResultCode());
		// This result goes through the host like the summary's did, yet the distance stays at
		// "2.50".
		shadowOf(host).receiveResult(editor, 11, shadowOf(calories).getResultIntent());
		assertEquals("2.50", session.distanceValue.getText().toString());
		session.findViewById(R.id.relative_Distance).performLongClick();
		// The distance editor is told apart from the calorie editor by the "type" extra "2".
		assertEquals("2", shadowOf(host).getNextStartedActivityForResult().intent.getStringExtra("type"));

		// The sport label clears the target sport and goes to the workout tab.
		sp.edit().putString("Targetsporttype", "2").commit();
		// The click empties "Targetsporttype", zeroes the distance view and switches the host to
		// tab 1.
		session.findViewById(R.id.sport_type_relative).performClick();
		assertEquals("", sp.getString("Targetsporttype", null));
		assertEquals("0.00", session.distanceValue.getText().toString());
		assertEquals(1, host.getTabHost().getCurrentTab());

		// Back twice exits: a toast first, then memorytrue 0 and finish.
		session.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(session.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(session.isFinishing());
		session.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(session.isFinishing());
		assertEquals(0, sp.getInt("memorytrue", 2));
	}

	/** With every provider off the session opens; a 720 screen stored earlier gets a 720 share image. */
	@Test
	public void opensWithLocationOffAndSharesForTheStoredScreen() throws Exception {
		// With location off, building and using the session must not throw.
		shadowOf(lm).setLocationEnabled(false);
		sp.edit().putString("inkcaseScreen", "720").commit();
		// The canvas fields are static, so they are set to 480x800 here and put back at the end.
		// Then only the stored "inkcaseScreen" value can explain a 720-wide image.
		SportImageGenerator.canvasWidth = 480; // a new run: no screen-size broadcast yet
		SportImageGenerator.canvasHeight = 800;
		SessionActivity session = Robolectric.buildActivity(SessionActivity.class).setup().get();
		// A broadcast with 0 s and 0 m is enough to make the session write its share image on a
		// SessionSaveThread.
		report(0, 0);
		// Every live SessionSaveThread is joined so the image is on disk before it is decoded.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof SessionSaveThread) t.join();
		}
		File image = new File(session.getExternalCacheDir(), "sport.jpg");
		assertEquals(720, BitmapFactory.decodeFile(image.getPath()).getWidth());
		// The image is removed so later tests do not find it.
		image.delete();
		SportImageGenerator.canvasWidth = 480;
		SportImageGenerator.canvasHeight = 800;
	}

	/** Under a comma locale the summary still reads the figures the session hands it. */
	@Test
	public void savedUnderACommaLocaleTheSummaryReadsTheFigures() {
		Locale before = Locale.getDefault();
		// The German locale writes decimals with a comma; the test checks that the figures passed
		// on still use a dot.
		Locale.setDefault(Locale.GERMANY);
		try {
			Main_TabhostActivity host = Robolectric.buildActivity(Main_TabhostActivity.class).setup().get();
			SessionActivity session = Robolectric.buildActivity(SessionActivity.class).setup().get();
			shadowOf(session).setParent(host);
			shadowOf(host).setCurrentActivity(session);
			SeekBar bar = session.findViewById(R.id.seekbar);
			slide(bar, true);
			report(5, 1500);
			slide(bar, false);
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_stop_text).performClick();
			Intent summary = shadowOf(host).getNextStartedActivityForResult().intent;
			// 1500 m reaches the summary as "1.50", not "1,50".
			assertEquals("1.50", summary.getStringExtra("Distance"));
			// The summary's OK reads that figure; this click must complete without throwing.
			Robolectric.buildActivity(Session_summary_activity.class, summary).setup().get()
					.findViewById(R.id.imageView_ok).performClick();
		} finally {
			Locale.setDefault(before);
		}
	}

	/** Sends the service's broadcast with these figures, for a session with this target. */
	int colourAt(SessionActivity session, int type, String target, String key, float value, int time) {
		// Target type and value are set directly on the session, so one session can be checked
		// against each kind of target in turn.
		session.targetType = type;
		session.targetValue = target;
		Intent b = new Intent("com.welvanex.inkcase.sport.RECEIVER").putExtra("gpsnum", 1).putExtra("time", time);
		// With a null key only gpsnum and time are sent, which is all a duration target needs.
		app.sendBroadcast(key == null ? b : b.putExtra(key, value));
		shadowOf(Looper.getMainLooper()).idle();
		// Picks the view that carries the colour for the target type: 1 distance, 2 calories, 3
		// average speed, anything else duration.
		int id = type == 1 ? R.id.text_distance_value : type == 2 ? R.id.text_calories_value
				: type == 3 ? R.id.text_avg_value : R.id.text_duration_value;
		return ((TextView) session.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void targetsTurnOrangeFromTheirValueOn() {
		SessionActivity session = Robolectric.buildActivity(SessionActivity.class).setup().get();
		int black = session.getResources().getColor(R.color.black);
		int orange = session.getResources().getColor(R.color.orange);
		// 1 distance in km, 2 calories as shown, 3 average speed, 4 duration.
		assertEquals(black, colourAt(session, 1, "0.5", "totalDistance", 499, 1));
		// 500 m is exactly 0.5 km and already counts as reached. The call at 400 m shows the
		// colour follows the current figure and drops back to black.
		assertEquals(orange, colourAt(session, 1, "0.5", "totalDistance", 500, 2));
		assertEquals(black, colourAt(session, 1, "0.5", "totalDistance", 400, 3));
		assertEquals(black, colourAt(session, 2, "2", "totalCalories", 1.99f, 4));
		assertEquals(orange, colourAt(session, 2, "2", "totalCalories", 2, 5));
		assertEquals(black, colourAt(session, 3, "6.5", "avg_speed", 6.4f, 6));
		assertEquals(orange, colourAt(session, 3, "6.5", "avg_speed", 6.5f, 7));
		// "00:01:05" is 65 s, so time 64 is one second short and 65 reaches it.
		assertNotEquals(orange, colourAt(session, 4, "00:01:05", null, 0, 64));
		assertEquals(orange, colourAt(session, 4, "00:01:05", null, 0, 65));
		// The figures reached are kept for the summary.
		assertEquals(2.0, session.caloriesTargetValue, 0);
		assertEquals(5, session.caloriesTargetTime);
		assertEquals(0.5, session.distanceTargetValue, 0);
		assertEquals(2, session.distanceTargetTime);
	}
}
