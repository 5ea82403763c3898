/*
 * Passes each accelerometer reading to StepService.processAcceleration, which decides whether it
 * is a step.
 */
package com.welvanex.inkcase.sport.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class StepSensorListener implements SensorEventListener //从SENSOR中得到三轴测试的数值
{
final StepService stepService;
	
	StepSensorListener(StepService service) {
		stepService = service;
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Copies only as many values as accelValues holds, three (x, y, z), into the service's
		// shared buffer.
		for (int i = 0; i < stepService.accelValues.length; i++) {
			stepService.accelValues[i] = event.values[i];
		}

		stepService.processAcceleration(stepService.accelValues);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
