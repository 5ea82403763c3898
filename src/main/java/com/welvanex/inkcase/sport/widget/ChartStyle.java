/*
 * Names two ways to join chart points: straight lines or curves.
 */
package com.welvanex.inkcase.sport.widget;

public enum ChartStyle{
	Line,Curve
}
