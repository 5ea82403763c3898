/*
 * Callback through which the host activity receives the inflated session view.
 */
package com.welvanex.inkcase.sport.fragment;

import android.view.View;

public interface SessionListener
{
	public void onSessionView(View v);
}
