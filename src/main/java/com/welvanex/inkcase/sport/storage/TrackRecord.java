/*
 * Value object for a session: the constructor sets every field once and only getters read them, as
 * there are no setters. Start and end positions are float latitude and longitude pairs. Distance,
 * average speed and calories are floats whose units this class does not fix.
 */
package com.welvanex.inkcase.sport.storage;

/**
 * One tracked sport session as SportActivity saves it into the Record table. Times are epoch
 * milliseconds.
 */
public class TrackRecord
{
    private int sportType;
    private long startTime;
    private long endTime;
    /**
     * A float keeps about seven significant digits, so a longitude near 120 resolves to roughly
     * 0.00001 degrees.
     */
    private float startLatitude;
    private float startLongitude;
    private float endLatitude;
    private float endLongitude;
    private float distance;
    private float averageSpeed;
    private float calories;

    /**
     * Values are stored as given; with six floats in a row, a swapped latitude and longitude still
     * compiles.
     */
    public TrackRecord(int sportType, long startTime, long endTime, float startLatitude, float startLongitude,
            float endLatitude, float endLongitude, float distance, float averageSpeed, float calories)
    {
        this.sportType = sportType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.distance = distance;
        this.averageSpeed = averageSpeed;
        this.calories = calories;
    }

    public int getSportType()
    {
        return sportType;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public float getStartLatitude()
    {
        return startLatitude;
    }

    public float getStartLongitude()
    {
        return startLongitude;
    }

    public float getEndLatitude()
    {
        return endLatitude;
    }

    public float getEndLongitude()
    {
        return endLongitude;
    }

    public float getDistance()
    {
        return distance;
    }

    public float getAverageSpeed()
    {
        return averageSpeed;
    }

    public float getCalories()
    {
        return calories;
    }
}
