package com.welvanex.inkcase.sport.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Locale;

/**
 * Helpers for drawing lines, bitmaps and text on a canvas.
 */
public class CanvasDrawUtil {

	
	/**
	 * Draws a line.
	 */
	public static float drawLine(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
		// Returns endY so callers can chain vertical positions.
		canvas.drawLine(startX, startY, endX, endY, paint);
		return endY;
	}

	/**
	 * Draws a bitmap scaled into the given rect. Returns the bottom of the rect.
	 */
	public static float drawBitmapRect(Canvas canvas, Bitmap bitmap, float x,float y, float width, float height, Paint paint) {
		// A null source rect scales the whole bitmap into this box.
		RectF rect = new RectF(x,y,x + width,y + height);
		canvas.drawBitmap(bitmap, null, rect, paint);
		return rect.bottom;
	}

	/**
	 * Draws text with wrapping after 'maxWidth'.
	 * @return The bottom row of the last text row.
	 */
	public static float drawWrappedText(Canvas canvas, String text, float textX, float textY, float maxWidth, Paint textPaint) {
		float rowPadding = 10f;
		// Row height is the first character's height plus 10px, e.g. 24px gives 34px rows; the
		// first baseline sits one row below textY.
		float sizeOfLine = measureTextHeight(text, textPaint) + rowPadding;
		float bottomRow = textY + sizeOfLine;

		// Each pass draws one line and removes it from text; the loop ends only when findLineBreak
		// returns -1.
		while(true){	//Draw text line by line.
			int printableChars = findLineBreak(text, maxWidth, textPaint);

			if(printableChars == -1){
				canvas.drawText(text, textX, bottomRow, textPaint);
				return bottomRow;
			}

			String textDrawn = text.substring(0, printableChars);
			canvas.drawText(textDrawn, textX, bottomRow, textPaint);
			bottomRow += measureTextHeight(text, textPaint) + rowPadding;
			text = text.substring(printableChars, text.length());
		}
	}
	/**
	 * Finds the longest string that can be printed on one line. If more text remains, return that position.
	 * @return The position where to start printing the next line. -1 if all text has been printed
	 */
	private static int findLineBreak(String text, float maxWidth, Paint textPaint) {
		// No width to wrap against: all of it on one line
		if(maxWidth == 0){
			return -1;
		}

		Rect bounds = new Rect();
		textPaint.setAntiAlias(true);
		textPaint.getTextBounds(text, 0, 0, bounds);
		int lastWidth = bounds.width();

		// -1 means the whole string fits within maxWidth.
		for (int i=1; i <= text.length(); i++) {
			String label = text.substring(0, i);
			textPaint.getTextBounds(label, 0, i, bounds);

			if((lastWidth <= maxWidth) && (bounds.width() > maxWidth)){
				//Too long. Check for trimming and return.
				label = text.substring(0, i - 1);
				// After lowercasing, letters of either case are not break points; only characters
				// like spaces, digits and punctuation are, searched backwards from the end.
				label = label.toLowerCase(Locale.US);
				// Characters at index 0 and 1 are never chosen; with no break point the line ends
				// at i.
				for (int j = label.length(); j > 2; j--){
					if(!isLowerCaseLetter(label.charAt(j - 1))){
						return j;
					}
				}
				return i;
			}
			lastWidth = bounds.width();
		}
		return -1;
	}

	/**
	 * Calculates the matching text height for a row of text.
	 */
	private static int measureTextHeight(String text, Paint textPaint){
		// Null or empty text gives 0; otherwise only the first character's bounds set the height.
		if((text == null) || text.equals("")){
			return 0;
		}
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, 1, bounds);
		return (int)Math.ceil(bounds.height());
	}

	private static boolean isLowerCaseLetter(char c){
		return (c >= 'a') && (c <= 'z');
	}

	/**
	 * Draws centered text.
	 * @return The bottom row of the last text row.
	 */
	public static float drawCenteredText(Canvas canvas,String text, float textX, float textY, float maxWidth, Paint textPaint) {
		float textWidth = measureTextWidth(text, textPaint);
		// Shifts x by half the free width, e.g. maxWidth 480 and text width 200 move it right by
		// 140.
		textX = textX + (maxWidth - textWidth) / 2;

		float rowPadding = 10f;
		float sizeOfLine = measureTextHeight(text, textPaint) + rowPadding;
		float bottomRow = textY + sizeOfLine;
		
		int printableChars = findLineBreak(text, maxWidth, textPaint);

		if(printableChars == -1){
			canvas.drawText(text, textX, bottomRow, textPaint);
			return bottomRow;
		}

		// Text that needs wrapping has only its first line drawn; the remainder is dropped.
		String textDrawn = text.substring(0, printableChars);
		canvas.drawText(textDrawn, textX, bottomRow , textPaint);
		bottomRow += measureTextHeight(text, textPaint) + rowPadding;
		text = text.substring(printableChars, text.length());
		return bottomRow;
	}
	
	/**
	 * Calculates the matching text width for a row of text.
	 */
	private static int measureTextWidth(String text, Paint textPaint){
		if((text == null) || text.equals("")){
			return 0;
		}
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return (int)Math.ceil(bounds.width());
	}
}
