package com.welvanex.inkcase.sport.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvanex.inkcase.sport.R;

/**
 * The hosting activity must implement SessionListener; the println calls only trace lifecycle
 * steps.
 */
public class SessionFragment extends Fragment {
	private SessionListener sessionListener;
	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		System.out.println("session-------------------->onCreate");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the view itself.
		View session = inflater.inflate(R.layout.activity_session, container,
				false);
		ViewGroup p = (ViewGroup) session.getParent();
        // sessionListener is set in onAttach, which runs before this, so the activity can wire the
        // view.
        sessionListener.onViewItemClick(session);
        System.out.println("session--------------------------->onCreateView");
		return session;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement SessionListener.
		sessionListener = (SessionListener)activity;
		System.out.println("session---------------------->onAttach");
	}

	@Override
	public void h() {
		super.h();
		System.out.println("Session---------------------->onStart");
	}


	@Override
	public void i() {
		super.i();
		System.out.println("Session---------------------->onResume");
	}


	@Override
	public void k() {
		super.k();
		System.out.println("Session---------------------->onStop");
	}


	@Override
	public void m() {
		super.m();
		System.out.println("Session---------------------->onDestory");
	}

	
}
