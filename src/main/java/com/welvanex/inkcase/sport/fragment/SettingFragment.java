/*
 * Inflates the settings layout and hands the view to the host activity through SettingListener
 * before returning it. The listener comes from onAttach, which must run before onCreateView uses
 * it.
 */
package com.welvanex.inkcase.sport.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvanex.inkcase.sport.R;

public class SettingFragment extends Fragment {
	private SettingListener settingListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View setting = inflater.inflate(R.layout.activity_setting, container,
				false);

		// The activity sets up the view's contents here, while the view is not yet attached to the
		// container.
		settingListener.onSettingView(setting);
		return setting;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement SettingListener, otherwise the cast throws ClassCastException.
		settingListener = (SettingListener)activity;
	}
	
}
