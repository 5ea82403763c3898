/*
 * Posts message 1 to the step handler from a new thread; StepService starts one per detected step.
 */
package com.welvanex.inkcase.sport.service;

class StepCountThread extends Thread {
	final StepService stepService;

	StepCountThread(StepService service) {
		stepService = service;
	}

	@Override
	public void run() {
		stepService.stepHandler.sendEmptyMessage(1);
	}
}
