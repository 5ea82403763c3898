package com.welvanex.inkcase.sport.listener;

import com.welvanex.inkcase.sport.widget.WheelView;

/**
 * Gets the old and new values together, so implementers can compute the change.
 */
public interface WheelChangedListener {
	
	/**
	 *Indicates wheel changed state.
	 * @param wheel The wheel view.
	 * @param oldValue The old value of the wheel.
	 * @param newValue The new value of the wheel.
	 */
	void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
