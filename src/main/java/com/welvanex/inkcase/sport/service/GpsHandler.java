/*
 * Does the once-a-second GPS work for GpsService. It reads the latest fix and, on every third
 * fixed second, measures the distance from the stored point. It then updates pace, average speed,
 * total distance and calories in the service's fields and broadcasts them with tip 1; without a
 * fix it broadcasts only tip 2. GpsTimerTask posts message 1 from its timer thread, and this
 * handler runs the work on the handler's own thread.
 */
package com.welvanex.inkcase.sport.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welvanex.inkcase.sport.util.CyclingCalorieUtil;

class GpsHandler extends Handler {
	final GpsService gpsService;
	GpsHandler(GpsService service) {
		gpsService = service;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// locationHelper is null after the service's onDestroy, so a tick still queued at that
			// point does nothing.
			if (gpsService.locationHelper != null) {
				gpsService.location = gpsService.locationHelper.getLastLocation();// 获得当前数据
				if (gpsService.location != null) {
					// Once set, it stays 1 in this handler, and the broadcast below reports it as
					// gpsnum.
					gpsService.gpsFixCount = 1;
				}
				System.out.println("--------------------->gpsnum="+gpsService.gpsFixCount);
				if (gpsService.location != null) {
					Intent intent = new Intent("com.welvanex.inkcase.sport.RECEIVER");
					intent.putExtra("time", gpsService.time);
					intent.putExtra("tip", 1);
					double lon = gpsService.location.getLongitude();// 经度
					double lat = gpsService.location.getLatitude();// 纬度
					// time counts only ticks that had a fix, so samples fall on fixed seconds 0,
					// 3, 6 and so on. A tick without a fix leaves time unchanged, so the next
					// fixed tick repeats that value.
					if (gpsService.time % 3 == 0) {//用 gps测算的距离，每3秒校验一次
						float sampleDistance = gpsService.distanceMeters(
								gpsService.latitude, gpsService.longitude, lat, lon);//两个坐标点处的距离
						System.out.println("starlat------------->="+gpsService.latitude);
						System.out.println("starlon------------->="+gpsService.longitude);
						System.out.println("endlat------------->="+lat);
						System.out.println("endlat------------->="+lon);
						System.out.println("distance------------->="+sampleDistance);
						if(sampleDistance!=0){
							// The pace in minutes per km over the sample's 3 seconds: 10 m gives
							// 1000 / 200, so 5. A zero distance leaves the previous one.
							gpsService.speed =((1000 / (sampleDistance / 3 * 60)));//速度
							
						}
						// A jump over 100 m in one 3-second sample is dropped from distance and
						// calories, but the pace above was already taken from the raw value.
						if(sampleDistance>100){
							sampleDistance=0;
						}
						
						// Uses the total before this sample is added: 300 m at time 60 gives 5
						// m/s, and times 3.6 that is 18 km/h. While distance is 0 the previous
						// average stays.
						if(gpsService.distance!=0){
							gpsService.avgSpeed =(gpsService.distance / gpsService.time)*3.6f;//平均速度；distance m 时间 s
						
						}
						gpsService.distance += sampleDistance;//计算这几次的总距离m
						
						gpsService.calories += CyclingCalorieUtil
								.calculateCyclingCalories(sampleDistance*60f, 1f, 0.02f,
										60f);//卡路里
						
						
						// The current point becomes the start of the next 3-second sample.
						gpsService.latitude = lat;
						gpsService.longitude = lon;
					}
                   
					intent.putExtra("totalDistance", gpsService.distance);
					intent.putExtra("totalCalories", gpsService.calories);
					intent.putExtra("speed", gpsService.speed);
					intent.putExtra("avg_speed", gpsService.avgSpeed);
					intent.putExtra("gpsnum", gpsService.gpsFixCount);
					gpsService.sendBroadcast(intent);
					// The counter advances after the broadcast, so the time sent is the value from
					// before this tick.
					if(gpsService.gpsFixCount==1){
						gpsService.time++;//gpsnum=1以gps时间时间累加
					}
				} else {
					Intent intent = new Intent("com.welvanex.inkcase.sport.RECEIVER");
					intent.putExtra("tip", 2);
					gpsService.sendBroadcast(intent);
				}
			}
		}
	}
}
