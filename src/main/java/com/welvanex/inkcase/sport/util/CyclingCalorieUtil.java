/*
 * Cycling calorie formula; a zero speed, time or heightRate returns 0 before any arithmetic.
 */
package com.welvanex.inkcase.sport.util;

public class CyclingCalorieUtil {

	public static float calculateCyclingCalories(float speed,float time,float weight,float heightRate){
		
		if(speed == 0 || time == 0 || heightRate == 0){
			return 0;
		}
		
		float c1 = 3.5f;
		float c2 = 3.5f;
		float c = heightRate;
		
		float w = weight;
		float p = 1.8f;  //计算系数
		float t = 0.1f;
		
		// Example: speed 10, weight 60 gives 1 + 3.5 + 1080 = 1084.5; divided by 3.5, with
		// heightRate 1 and time 3600, the result is about 309.9.
		float mets = t * (speed ) + c1 + speed * w * p;
				
		float val = (mets)/c2;
		
		return val*c/3600*time;
	}
}
