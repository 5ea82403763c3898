/*
 * Each message is one step of a loop that reposts itself while the scroller runs, so a single
 * message posted by the view keeps the wheel moving to the end.
 */
package com.welvanex.inkcase.sport.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Drives a wheel's scroller: each message moves the wheel by the scroller's new offset. When the
 * scroller is done, a scroll message snaps to a row (finishScrolling) and a finish message ends
 * the scroll (stopScrolling).
 */
class WheelHandler extends Handler {
	final WheelView view;

	WheelHandler(WheelView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.scroller.computeScrollOffset();
		int currY = view.scroller.getCurrY();
		// delta is old minus new position: going from 300 to 280 scrolls the wheel by 20.
		int delta = view.lastScrollY - currY;
		view.lastScrollY = currY;
		if (delta != 0) {
			view.scrollPixels(delta);
		}

		// The scroller can stop short of its final position, so within 1 px it is ended here.
		if (Math.abs(currY - view.scroller.getFinalY()) <= 1) {
			view.scroller.forceFinished(true);
		}

		if (!view.scroller.isFinished()) {
			// Reposts the same what, so the last step still knows whether to snap or stop.
			sendEmptyMessage(msg.what);
		} else if (msg.what == view.scrollMessage) {
			view.finishScrolling();
		} else {
			view.stopScrolling();
		}
	}
}
