/*
 * Checks that CanvasDrawUtil.drawWrappedText returns the same value with width 0 as with a width
 * wide enough for one row.
 */
package com.welvanex.inkcase.sport.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text rows of the share image. */
@RunWith(RobolectricTestRunner.class)
public class CanvasDrawUtilTest {

	/** With no width to wrap against, the text is drawn on one row instead of never ending. */
	@Test(timeout = 5000)
	public void noWidthDrawsOneRow() {
		Paint paint = new Paint();
		paint.setTextSize(32);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.RGB_565));
		// At text size 32, Running fits in 480 pixels, so this is the one-row result.
		float oneRow = CanvasDrawUtil.drawWrappedText(canvas, "Running", 0, 0, 480, paint);
		// Delta 0: the two floats must be exactly equal.
		assertEquals(oneRow, CanvasDrawUtil.drawWrappedText(canvas, "Running", 0, 0, 0, paint), 0);
	}
}
