/*
 * Inflates the history layout and passes the new view to the host activity through HistoryListener
 * before returning it. onAttach must run first, because onCreateView uses the listener that
 * onAttach stores.
 */
package com.welvanex.inkcase.sport.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvanex.inkcase.sport.R;

public class HistoryFragment extends Fragment {
	private HistoryListener historyListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the container is only used for layout parameters and the
		// framework adds the view after this returns.
		View history = inflater.inflate(R.layout.acivity_history, container,
				false);
      
        historyListener.onHistoryView(history);
		return history;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement HistoryListener; any other activity makes this cast
		// throw ClassCastException.
		historyListener = (HistoryListener)activity;
	}		
	
}
