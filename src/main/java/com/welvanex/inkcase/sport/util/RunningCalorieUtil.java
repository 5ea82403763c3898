package com.welvanex.inkcase.sport.util;

public class RunningCalorieUtil {
	
	
	/**
	 * Calculate Running Calories
	 * @param time   exercise duration
	 * @param velo   speed
	 * @param weight body weight
	 * @param heightRate  body height rate
	 * @return calorie  
	 */
	public static float calculateRunningCalories(long time,float velo,float weight,float heightRate){

		if(time == 0 || velo == 0 || weight == 0 || heightRate == 0){
			return 0;
		}

		float r = 3;
		float c2 = 3.5f;
		float c = heightRate;

		float c3 = velo;

		float result = 0;

		// c3 equals velo, so speed enters as velo²/(7+velo); velo 10, weight 60, heightRate 1,
		// time 3600 gives 302.5.
		result = velo * weight * c * r / (7 + velo) / c2 * c3 / 3600 * time;

	    return result;

	}

}
