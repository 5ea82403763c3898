/*
 * Inflates the session layout and passes it to the host activity through SessionListener. The
 * listener is set in onAttach and used in onCreateView, which the fragment lifecycle runs in that
 * order. Each lifecycle callback calls its superclass first and then prints a trace line to
 * standard output. This makes the order of attach, create, view creation, start, resume, stop and
 * destroy visible in the log.
 */
package com.welvanex.inkcase.sport.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvanex.inkcase.sport.R;

public class SessionFragment extends Fragment {
	private SessionListener sessionListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("session-------------------->onCreate");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View session = inflater.inflate(R.layout.activity_session, container,
				false);
        // The listener gets the view before it is returned and before the framework attaches it to
        // the container, so it can find and wire the child views ahead of display.
        sessionListener.onSessionView(session);
        System.out.println("session--------------------------->onCreateView");
		return session;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement SessionListener fails here with ClassCastException,
		// before any view is created.
		sessionListener = (SessionListener)activity;
		System.out.println("session---------------------->onAttach");
	}

	@Override
	public void onStart() {
		super.onStart();
		System.out.println("Session---------------------->onStart");
	}


	@Override
	public void onResume() {
		super.onResume();
		System.out.println("Session---------------------->onResume");
	}


	@Override
	public void onStop() {
		super.onStop();
		System.out.println("Session---------------------->onStop");
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Session---------------------->onDestory");
	}

	
}
