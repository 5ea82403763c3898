/*
 * Inflates the workout layout and passes it to the host activity through WorkoutListener before
 * returning it. onAttach stores the listener, so it must run before onCreateView.
 */
package com.welvanex.inkcase.sport.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvanex.inkcase.sport.R;

public class WorkoutFragment extends Fragment{
	 private WorkoutListener workoutListener;
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
			
		 		View workout = inflater.inflate(R.layout.activity_workout, container,
				false);
		 		
		    // The view is not yet in the container, because inflate was called with attachToRoot
		    // false.
		    workoutListener.onWorkoutView(workout);
		    
			return workout;
	 }


@Override
public void onAttach(Activity activity) {
	super.onAttach(activity);
	// The host activity must implement WorkoutListener, or this cast throws ClassCastException.
	workoutListener = (WorkoutListener)activity;
}

}
