/*
 * Callback an activity implements to receive the inflated workout view.
 */
package com.welvanex.inkcase.sport.fragment;

import android.view.View;

public interface WorkoutListener
{
	public void onWorkoutView(View v);
}
