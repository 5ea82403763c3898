/*
 * Plain holder with public fields and no checks. The tests give duration in seconds, e.g. 1800 and
 * 1200 shown together as 00:50:00 on the history page.
 */
package com.welvanex.inkcase.sport.model;

/**
 * One row of the sport table, filled by SportDao column by column.
 */
public class SportRecord {
	public int id;
	public int type;
	public String date;
	public double calories;
	public long duration;
	public double pace;
	public double distance;

	public SportRecord() {
	}

	/**
	 * id stays 0; SQLite assigns it on insert.
	 */
	public SportRecord(int type, String date, double calories, long duration, double pace, double distance) {
		this.type = type;
		this.date = date;
		this.calories = calories;
		this.duration = duration;
		this.pace = pace;
		this.distance = distance;
	}
}
