/*
 * Callback an activity implements to receive the inflated history view.
 */
package com.welvanex.inkcase.sport.fragment;

import android.view.View;

public interface HistoryListener
{
	public void onHistoryView(View v);
}
