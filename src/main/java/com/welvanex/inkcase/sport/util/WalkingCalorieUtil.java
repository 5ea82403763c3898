/*
 * Walking calorie formula; a zero speed, time or heightRate returns 0.
 */
package com.welvanex.inkcase.sport.util;

public class WalkingCalorieUtil {
	
	
	/**
	 * Walking Calories Calculate
	 */
	public static float calculateWalkingCalories(float speed,long time,float weight,float heightRate){
		
		if(speed == 0 || time == 0 || heightRate == 0){
			return 0;
		}
		
		float c1 = 3.5f;
		float c2 = 3.5f;
		float c = heightRate;
		
		float ctf = 0;
		float w = weight;
		float p = 0.9f;  //计算系数
		float t = 0.2f;
		
	    // Example: speed 5, weight 60, heightRate 1 gives (1 + 3.5 + 270) / 3.5 ≈ 78.4; time 1800
	    // then halves it to about 39.2.
	    float val = (t * speed + c1 + speed * w * p) / c2 * c;
		
		ctf = (val) / 3600 * time;
		
		return ctf;
	}

}
