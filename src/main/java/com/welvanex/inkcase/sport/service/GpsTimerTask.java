/*
 * Runs on the Timer's own thread each second and only posts message 1, leaving the GPS work to the
 * handler.
 */
package com.welvanex.inkcase.sport.service;

import java.util.TimerTask;

class GpsTimerTask extends TimerTask {
	final GpsService gpsService;
	GpsTimerTask(GpsService service) {
		gpsService = service;
	}

	@Override
	public void run() {
		gpsService.handler.sendEmptyMessage(1);
	}
}
