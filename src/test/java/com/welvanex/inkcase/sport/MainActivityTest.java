/*
 * Runs MainActivity twice against the same app data. The first launch seeds three sport types and
 * shows the weight and wheel inputs. Start then saves those inputs to the default preferences and
 * opens SportActivity with the picked type in the extra "type". The second launch must not seed
 * again, hides the inputs, and stores the picked type and send interval.
 */
package com.welvanex.inkcase.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity, the tracker's launcher, on a fresh install where SplashScreen never ran. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startStoresInputsAndOpensSportActivityWithPickedType() {
		// No pick: the first of the types seeded here.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Spinner typeSpinner = (Spinner) main.findViewById(R.id.sportTypeSpinner);
		// Three types exist after seeding, and index 2 is Cycling.
		assertEquals(3, typeSpinner.getCount());
		assertEquals("Cycling", ((TextView) typeSpinner.getAdapter().getView(2, null, typeSpinner)).getText());
		((EditText) main.findViewById(R.id.weightEditText)).setText("72.5");
		((EditText) main.findViewById(R.id.wheelEditText)).setText("0.66");
		main.findViewById(R.id.startBtn).performClick();
		Intent sport = shadowOf(main).getNextStartedActivity();
		assertEquals(SportActivity.class.getName(), sport.getComponent().getClassName());
		// Nothing was picked, so the first type, index 0, is sent.
		assertEquals(0, sport.getIntExtra("type", -1));
		System.out.println("Started: MainActivity opened SportActivity with type " + sport.getIntExtra("type", -1));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		assertEquals("72.5", prefs.getString("weight", null));
		assertEquals("0.66", prefs.getString("wheel_diameter", null));

		// Next launch: seeded once only, inputs hidden; Cycling and 30 s picked.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(3, ((Spinner) main.findViewById(R.id.sportTypeSpinner)).getCount());
		assertEquals(View.GONE, main.findViewById(R.id.weightEditText).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.wheelEditText).getVisibility());
		((Spinner) main.findViewById(R.id.sportTypeSpinner)).setSelection(2);
		((Spinner) main.findViewById(R.id.sendIntervalSpinner)).setSelection(2);
		// Spinner selections reach their listeners through the main looper, so idling lets the
		// activity see them before Start is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.startBtn).performClick();
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", -1));
		assertEquals(2, prefs.getInt("sport_type", -1));
		// The interval spinner's item 2 is stored as the string "30".
		assertEquals("30", prefs.getString("send_interval", null));
	}
}
