/*
 * Renders a workout summary JSON into a JPEG in the app's external cache and returns its path.
 * parseItems reads the strings, icon bitmaps and screen width into static state and builds
 * positioned text items. renderBitmap paints the items on a white canvas, then drawItems adds
 * icons and grid lines. Two fixed layouts exist, for widths 480 and 720. All of this state is
 * static, so calls share it: once the canvas is set to 720 by 960, it stays that size for later
 * calls in the process.
 */
package com.welvanex.inkcase.sport.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class SportImageGenerator {

	/**
	 * Icon bitmaps set by parseItems from the JSON and read by drawIcons; each call overwrites
	 * them.
	 */
	static Bitmap topBitmap;
	static Bitmap distanceBitmap;
	static Bitmap durationBitmap;
	static Bitmap caloriesBitmap;
	static Bitmap avgSpeedBitmap;
	static Bitmap paceBitmap;

	/**
	 * Layout selector, set by parseItems; drawIcons and drawGridLines draw only for 480 or 720.
	 */
	private static int screenWidth;

	public static int inkcaseWidth = 360;
	public static int inkcaseHeight = 600;
	/**
	 * The bitmap is canvasWidth by canvasHeight; the 720 layout sets them to 720 by 960.
	 */
	public static int canvasWidth = 480;
	public static int canvasHeight = 800;

	/**
	 * RGB_565 has no alpha, so the white fill is the whole background. Text goes down first, then
	 * icons and lines, so lines paint over any text that crosses them.
	 */
	private static Bitmap renderBitmap(SportItem... items) {

		// draw bg
		Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);

		drawItems(canvas, items);

		return bitmap;

	}

	/**
	 * A fresh black, antialiased paint for each item, sized in pixels by textSize.
	 */
	private static Paint createPaint(int textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT);
		return paint;

	}

	/**
	 * Every caller passes canvasWidth as maxWidth, so wrapping and centering use the full canvas
	 * width regardless of x.
	 */
	private static SportItem createItem(String text, int textSize, float x, float y, int maxWidth) {
		SportItem item = new SportItem();
		item.setText(text);
		item.setTextSize(textSize);
		item.setX(x);
		item.setY(y);
		item.setMaxWidth(maxWidth);

		return item;
	}

	/**
	 * Each call overwrites the same sport.jpg. An IOException is only printed and control falls
	 * through to the exists check, so a file left by an earlier call is still returned.
	 */
	public static String saveSportImage(Context context, JSONObject jsonData) {

		SportItem[] items = parseItems(jsonData);
		Bitmap bitmap = renderBitmap(items);

		File path = new File(context.getExternalCacheDir(), "sport.jpg");

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(path);
			// JPEG quality 50 on a 0 to 100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
			os.flush();
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (path.exists()) {

			return path.getAbsolutePath();

		}
		// Reached only when no file exists at the path after the write attempt.
		throw new RuntimeException("path is null");
	}

	/**
	 * Icons are 45 by 45 squares placed at the y of their text rows, for example durationBitmap at
	 * 570 beside the Duration label. The 720 layout moves the columns right.
	 */
	private static void drawIcons(Canvas canvas) {

		Paint iconPaint = new Paint();
		iconPaint.setColor(Color.BLACK);
		iconPaint.setAntiAlias(true); // 设置画笔的锯齿效果
		iconPaint.setStrokeWidth(3); // 设置画笔粗细
		iconPaint.setTypeface(Typeface.DEFAULT);

		if (screenWidth == 480) {

			CanvasDrawUtil.drawBitmapRect(canvas, topBitmap, 10, 59, 45, 45,
					iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, caloriesBitmap, 75, 310, 45,
					45, iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, distanceBitmap, 340, 310, 45,
					45, iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, durationBitmap, 10, 570, 45,
					45, iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, paceBitmap, 10, 630, 45, 45,
					iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, avgSpeedBitmap, 10, 690, 45,
					45, iconPaint);
		} else if (screenWidth == 720) {

			CanvasDrawUtil.drawBitmapRect(canvas, topBitmap, 75, 59, 45, 45,
					iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, caloriesBitmap, 150, 310, 45,
					45, iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, distanceBitmap, 520, 310, 45,
					45, iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, durationBitmap, 75, 570, 45,
					45, iconPaint);

			CanvasDrawUtil.drawBitmapRect(canvas, paceBitmap, 75, 630, 45, 45,
					iconPaint);
			CanvasDrawUtil.drawBitmapRect(canvas, avgSpeedBitmap, 75, 690, 45,
					45, iconPaint);
		}

	}

	private static void drawItems(Canvas canvas, SportItem... items) {

		for (SportItem item : items) {
			// Centering uses the item's x plus half the leftover width: a 200 px wide title with x
			// 0 on a 480 canvas starts at 140.
			if (item.isCentered()) {
				CanvasDrawUtil.drawCenteredText(canvas, item.getText(),
						item.getX(), item.getY(), item.getMaxWidth(),
						createPaint(item.getTextSize()));
			} else {
				// y is the top of the text, not the baseline: the draw helpers add the height of
				// the first character plus 10 before drawing, so "Calories" at y 350 has its
				// baseline just under 360 plus that glyph height.
				CanvasDrawUtil.drawWrappedText(canvas, item.getText(),
						item.getX(), item.getY(), item.getMaxWidth(),
						createPaint(item.getTextSize()));

			}
		}

		// draw icons
		drawIcons(canvas);

		// draw lines
		drawGridLines(canvas);

	}

	/**
	 * Builds a fixed set of 17 items from the JSON. Their y values sit just under the grid lines
	 * drawn later (58, 310, 560, 620, 680, 740).
	 */
	private static SportItem[] parseItems( JSONObject jsonData){


		//读取APP返回数据
		String sportType = jsonData.optString("sportType"); // 运动类型
		// optString gives an empty string for a missing key, so absent values are drawn as blank
		// text or as a bare unit suffix.
		String time = jsonData.optString("time");			// 运动时间
		String speed = jsonData.optString("speed");			// Pace
		String avgSpeed = jsonData.optString("avgSpeed");	// 平均速度
		String distance = jsonData.optString("distance");	// 公里
		jsonData.optString("highestSpeed");			// 最高速度
		String calories = jsonData.optString("calories");	// 卡路里
		String nowtime = jsonData.optString("nowtime");
		String topvalue = jsonData.optString("topvalue");
		String topcompation = jsonData.optString("topcompation");

		String inkcaseScreen = jsonData.optString("inkcaseScreen");

		//从InkCase获取设备宽带判断数据如何展示
		if(inkcaseScreen != null){
			// optString never returns null, so this branch always runs: an empty value selects
			// 480, and a non-numeric value makes Integer.valueOf throw NumberFormatException.
			if (!inkcaseScreen.equals("")) {
				screenWidth = Integer.valueOf(inkcaseScreen);
			}else{
				screenWidth = 480;
			}
		}
		// The 720 layout needs its own canvas, also when no screen-size broadcast set it in this run
		if (screenWidth == 720) {
			canvasWidth = 720;
			canvasHeight = 960;
		}

		// opt returns null for a missing key; a value that is not a Bitmap throws
		// ClassCastException here.
		topBitmap = (Bitmap)jsonData.opt("topbitmap");
		distanceBitmap = (Bitmap)jsonData.opt("bitmapdisttance");
		durationBitmap = (Bitmap)jsonData.opt("bitmaptime");
		caloriesBitmap = (Bitmap)jsonData.opt("bitmapkalories");
		avgSpeedBitmap = (Bitmap)jsonData.opt("bitmapaverage_speed");
		paceBitmap = (Bitmap)jsonData.opt("bitmashunshi");

		// Slots are filled only for the 480 and 720 layouts; for any other width all 17 stay null.
		SportItem[] sportItems = new SportItem[17];

		if(screenWidth == 480){

			//title
			sportItems[0] = createItem(sportType, 44, 0, 0, canvasWidth); 		//sportType title
			// Centered items use x 0 and the full canvas width, so they center across the whole
			// image.
			sportItems[0].setCentered(true);
			sportItems[1] = createItem(topcompation, 32, 50, 62, canvasWidth);
			sportItems[2] = createItem(nowtime,32, 340, 62, canvasWidth);
			sportItems[3] = createItem(topvalue, 120, 0, 128, canvasWidth);		//TopValue
			sportItems[3].setCentered(true);

			//L1   Calories
			sportItems[4] = createItem("Calories", 32, 50, 350, canvasWidth);	//Calories title
			sportItems[5] = createItem(calories, 70, 60, 400, canvasWidth);		//カロリー
			sportItems[6] = createItem("Cal", 32, 70, 470, canvasWidth);

			//L1   Distances
			sportItems[7] = createItem("Distances", 32, 300, 350, canvasWidth);	//Distances title
			sportItems[8] = createItem(distance, 70, 300, 400, canvasWidth);	//距离
			sportItems[9] = createItem("km", 32, 350, 470, canvasWidth);

			//L2   Duration
			sportItems[10] = createItem("Duration", 32, 70, 570, canvasWidth);	//Duration title
			sportItems[11] = createItem(time, 32, 300, 570, canvasWidth);		//运动持续时间

			//L3   Pace
			sportItems[12] = createItem("Pace", 32, 70, 630, canvasWidth);		//Pace title
			// The unit is appended without a space: speed "6.5" is shown as "6.5min/km".
			sportItems[13] = createItem(speed + "min/km", 32, 300, 630, canvasWidth);

			//L4   Avg.Speed
			sportItems[14] = createItem("Avg.Speed", 32, 70, 690, canvasWidth);
			sportItems[15] = createItem(avgSpeed + "kph", 32, 300, 690, canvasWidth);

			// Footer line below the last grid line at 740.
			sportItems[16] = createItem("www.sportshare.example", 32, 0, 750, canvasWidth);
			sportItems[16].setCentered(true);

		}else if(screenWidth == 720){

			//title
			sportItems[0] = createItem(sportType, 44, 0, 0, canvasWidth);
			sportItems[0].setCentered(true);
			sportItems[1] = createItem(topcompation, 32, 120, 62, canvasWidth);
			sportItems[2] = createItem(nowtime,32, 520, 62, canvasWidth);
			sportItems[3] = createItem(topvalue, 120, 0, 128, canvasWidth);
			sportItems[3].setCentered(true);

			//L1   Calories
			sportItems[4] = createItem("Calories", 32, 120, 350, canvasWidth);
			sportItems[5] = createItem(calories, 70, 120, 400, canvasWidth);
			sportItems[6] = createItem("KCal", 32, 145, 470, canvasWidth);

			//L1   Distances
			sportItems[7] = createItem("Distances", 32, 480, 350, canvasWidth);
			sportItems[8] = createItem(distance, 70, 480, 400, canvasWidth);
			sportItems[9] = createItem("Km", 32, 520, 470, canvasWidth);

			//L2   Duration
			sportItems[10] = createItem("Duration", 32, 170, 570, canvasWidth);
			sportItems[11] = createItem(time, 32, 500, 570, canvasWidth);

			//L3   Pace
			sportItems[12] = createItem("Pace", 32, 170, 630, canvasWidth);
			sportItems[13] = createItem(speed + "min/km", 32, 500, 630, canvasWidth);

			//L4   Avg.Speed
			sportItems[14] = createItem("Avg.Speed", 32, 170, 690, canvasWidth);
			sportItems[15] = createItem(avgSpeed + "kph", 32, 500, 690, canvasWidth);

			// On the 720 canvas the footer sits at 800 with size 60, inside the 960 px height.
			sportItems[16] = createItem("www.sportshare.example", 60, 0, 800, canvasWidth);
			sportItems[16].setCentered(true);
		}

		return sportItems;

	}

	/**
	 * Draws horizontal rules across the full width at fixed y values, plus one vertical divider at
	 * half the width (240 or 360) from 310 to 560. The divider splits the Calories and Distances
	 * cells.
	 */
	private static void drawGridLines(Canvas canvas) {

		Paint linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setAntiAlias(true); // 设置画笔的锯齿效果
		linePaint.setStrokeWidth(3); // 设置画笔粗细
		linePaint.setTypeface(Typeface.DEFAULT);

		if(screenWidth == 720){

			CanvasDrawUtil.drawLine(canvas, 0, 58, 720, 58, linePaint);		//顶部分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 310, 720, 310, linePaint);	//L1分隔线
			CanvasDrawUtil.drawLine(canvas, 360, 310, 360, 560, linePaint);	//L1中竖线
			CanvasDrawUtil.drawLine(canvas, 0, 560, 720, 560, linePaint);	//L2分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 620, 720, 620, linePaint);	//L3分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 680, 720, 680, linePaint);	//L4分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 740, 720, 740, linePaint);	//L5分隔线

		}else if(screenWidth == 480){

			CanvasDrawUtil.drawLine(canvas, 0, 58, 480, 58, linePaint); 	//顶部分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 310, 480, 310, linePaint); 	//L1分隔线
			CanvasDrawUtil.drawLine(canvas, 240, 310, 240, 560, linePaint); //L1中竖线
			CanvasDrawUtil.drawLine(canvas, 0, 560, 480, 560, linePaint); 	//L2分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 620, 480, 620, linePaint); 	//L3分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 680, 480, 680, linePaint); 	//L4分隔线
			CanvasDrawUtil.drawLine(canvas, 0, 740, 480, 740, linePaint); 	//L5分隔线

		}

	}

}
