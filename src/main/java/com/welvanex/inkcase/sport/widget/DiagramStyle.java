/*
 * Chooses how MyDiagram_SetImage joins its points: Line draws straight segments and Curve draws
 * cubic paths.
 */
package com.welvanex.inkcase.sport.widget;

public enum DiagramStyle{
	Line,Curve
}
