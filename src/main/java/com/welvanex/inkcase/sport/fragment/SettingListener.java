/*
 * Callback an activity implements to receive the inflated settings view.
 */
package com.welvanex.inkcase.sport.fragment;

import android.view.View;

public interface SettingListener
{
	public void onSettingView(View v);
}
