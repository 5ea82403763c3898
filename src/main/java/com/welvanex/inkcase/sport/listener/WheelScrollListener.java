package com.welvanex.inkcase.sport.listener;

import com.welvanex.inkcase.sport.widget.WheelView;

/**
 * Start and finish arrive as separate calls, each carrying the wheel.
 */
public interface WheelScrollListener {
	
	//Scrolling starts.
	void onScrollingStarted(WheelView wheel);
	
	//Scrolling has ended.
	void onScrollingFinished(WheelView wheel);
}
