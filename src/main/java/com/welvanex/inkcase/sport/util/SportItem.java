/*
 * Mutable holder for one text element of the sport image: its string, pixel text size, top-left
 * position, wrap width and whether to center it. SportImageGenerator fills it through the setters,
 * and the drawing helpers read it back.
 */
package com.welvanex.inkcase.sport.util;

public class SportItem {

	/**
	 * False by default, so items are left-aligned and wrapped unless setCentered(true) is called.
	 */
	private boolean centered = false;
	private String text;
	private int textSize;
	private float x;
	private float y;	
	private float maxWidth;

	public String getText() {
		return text;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setMaxWidth(float maxWidth) {
		this.maxWidth = maxWidth;
	}

	public boolean isCentered() {
		return centered;
	}
	
	public float getY() {
		return y;
	}
	
	public float getMaxWidth() {
		return maxWidth;
	}
}
