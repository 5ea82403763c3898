/*
 * Reads and writes WheelView's package-private fields directly, so it has to live in the widget
 * package; a fling posts scrollMessage to start WheelHandler's loop.
 */
package com.welvanex.inkcase.sport.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Touch gestures of a wheel: a down stops a running scroll, a drag moves the wheel by the finger
 * and a fling hands the velocity to the scroller, which WheelHandler plays out.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView view;

	WheelGestureListener(WheelView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (view.scrolling) {
			view.scroller.forceFinished(true);
			view.cancelMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		view.beginScrolling();
		// distanceY is the old position minus the new one, so it is negated: a finger moving down
		// 10 px gives -10 and scrolls +10.
		view.scrollPixels((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling runs in absolute pixels from item 0. A cyclic wheel has no ends.
		view.lastScrollY = view.currentItem * view.getItemHeight() + view.scrollOffset;
		// For a non-cyclic wheel of 10 items 50 px high the fling is kept between 0 and 500.
		int maxY = view.cyclic ? Integer.MAX_VALUE : view.adapter.getItemsCount() * view.getItemHeight();
		int minY = view.cyclic ? -maxY : 0;
		view.scroller.fling(0, view.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		view.setNextMessage(view.scrollMessage);
		return true;
	}
}
