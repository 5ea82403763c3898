/*
 * Draws a small line or curve chart of two or three points over seven labelled grid columns, with
 * an optional icon at a start marker. setParams supplies the data, labels, y scale and two x
 * offsets on a 0 to 90 scale. onDraw then sorts the value keys with sortedKeys, lays out x
 * positions, converts each value to a y with buildPoints and passes the points to drawLines or
 * drawCurve. The points array is shared with onTouchEvent, which lets a touched point's y follow
 * the finger until the next draw rebuilds the array.
 */
package com.welvanex.inkcase.sport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyDiagram_SetImage extends View {

	/**
	 * onDraw uses drawCurve only for Curve; any other style goes to drawLines.
	 */
	private DiagramStyle style = DiagramStyle.Line;
	/**
	 * Starts as 100 empty slots, so onTouchEvent finds nothing before the first draw; onDraw
	 * replaces it with the array from buildPoints.
	 */
	private Point[] points = new Point[100];
	HashMap map;
	HashMap sideMap;
	/**
	 * Maps each Double key to a Double value; the sorted keys set the draw order and the values
	 * become heights.
	 */
	HashMap values;
	ArrayList keys;
	/**
	 * Plot height in pixels; 0 makes onDraw set it once from the view height minus marginBottom,
	 * and that value is then kept.
	 */
	int bheight = 0;
	/**
	 * Value at the top of the y scale: a value equal to it plots at marginTop, and 0 plots at the
	 * baseline.
	 */
	int totalvalue = 30;
	/**
	 * onDraw divides totalvalue by this, so it must not be 0.
	 */
	int pjvalue = 5;
	ArrayList labels;
	String xstr, ystr = "";
	int marginTop = 15;
	int marginBottom = 40;
	/**
	 * 0 means no colour is applied; any other value is set as the background on every draw. resId
	 * works the same way with a drawable resource.
	 */
	int bgColor = 0;
	int resId = 0;
	/**
	 * Unboxed in onDraw, so it must be set through setParams or setIsylineshow before a draw that
	 * has data.
	 */
	Boolean ylineShow;
	/**
	 * x offsets on a 0 to 90 scale across the six column gaps; a startOffset of 0 means no start
	 * point and no icon.
	 */
	int startOffset, endOffset;
	Bitmap image;
	Context context;

	public MyDiagram_SetImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public MyDiagram_SetImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyDiagram_SetImage(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Scales the whole bitmap into the w by h box at (x, y) and returns the box's bottom edge, y +
	 * h.
	 */
	public static float drawImage(Canvas canvas, Bitmap bitmap, float x,
			float y, float w, float h, Paint paint) {
		RectF rectf = new RectF();

		rectf.left = x;
		rectf.top = y;
		rectf.right = x + w;
		rectf.bottom = y + h;

		canvas.drawBitmap(bitmap, null, rectf, paint);
		return rectf.bottom;
	}

	private Point touchedPoint;

	/**
	 * 10 by 10 pixel hit box centred on a point, used by onTouchEvent.
	 */
	private RectF toRect(Point point) {
		return new RectF(point.x - 5, point.y - 5, point.x + 5, point.y + 5);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bgColor != 0)
			setbg(bgColor);
		if (resId != 0)
			this.setBackgroundResource(resId);

		// Keys are re-sorted on each draw, so changes to values show on the next redraw; a null
		// values map leaves keys null and nothing below is drawn.
		keys = sortedKeys(values);

		int h = this.getHeight();
		if (bheight == 0) {
			bheight = h - marginBottom;
		}

		int w = this.getWidth();
		// Y轴上标点占的空间
		int marginLeft = dp2px(context, 50);
		// Y轴上标点的数值
		int deposit = totalvalue / pjvalue;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.GRAY);
		p.setStrokeWidth(1);
		p.setStyle(Paint.Style.STROKE);

		// X轴位置数据
		ArrayList position = new ArrayList();

		// Draw value dots and labels
		p.setColor(Color.GRAY);
		if (keys != null) {
			
			// Width of six column gaps, from the first grid line to the last. For example, w 400
			// and marginLeft 100 give (300/7)*6 = 42*6 = 252 pixels, because the integer division
			// drops the remainder.
			float span = (float) (((w-marginLeft)/7*6+marginLeft)-((w-marginLeft)/7*0+marginLeft));
			
			//动态获取每个轴上的坐标
			position.add((w - marginLeft) / 7 * 0 + marginLeft);
			// The position order must match the sorted keys: left axis, then the start offset if
			// it is nonzero, then the end offset. With span 252, startOffset 45 lands at
			// 45*252/90+100 = 226, and endOffset 90 lands at 352, the last grid line.
			if(startOffset!=0)
			{
	    		position.add((int)((startOffset)*(span/90))+marginLeft);
			}
    		position.add((int)((endOffset)*(span/90))+marginLeft);
      
			// The seven grid x positions are appended after the point positions, but buildPoints
			// reads only the first two or three. labels must hold at least seven entries.
			for (int i = 0; i < 7; i++) {
				position.add((w - marginLeft) / 7 * i + marginLeft);
				if (ylineShow) {
					canvas.drawLine((w - marginLeft) / 7 * i + marginLeft,
							marginTop, (w - marginLeft) / 7 * i + marginLeft,
							bheight + marginTop, p);
				}
				// Each label is centred under its grid line, 45 pixels below bheight.
				drawText((String) labels.get(i), (w - marginLeft) / 7 * i + marginLeft, bheight+45, canvas);
			}

			// 画坐标轴
			canvas.drawLine((w - marginLeft) / 7 * 0 + marginLeft - 2, bheight
					+ marginTop + 4, (w - marginLeft) / 7 * 6 + marginLeft + 2,
					bheight + marginTop + 4, p);

			points = buildPoints(keys, values, position, totalvalue, bheight);
		
			int myph=bheight-(int) (bheight * ((float)startOffset/ totalvalue));
			System.out.println("max-------->"+totalvalue);
    		System.out.println("h--------->"+bheight);
    		System.out.println("myph------------>"+myph);
    		// The 20 by 20 icon is centred on the start x, with its bottom edge at points[1].y,
    		// the start point's height.
    		if(startOffset!=0)
    		drawImage(canvas, image, (int)((startOffset)*(span/90))+marginLeft-10, points[1].y-20, 20, 20, p);

			p.setColor(Color.BLACK);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(0);
			System.out.println("mPoints[1].x------------->"+ points[1].x);

			if (style == DiagramStyle.Curve) {
				drawCurve(points, canvas, p);
			} else {
				drawLines(points, canvas, p);
			}

			p.setStyle(Paint.Style.FILL);

		}

	}

	/**
	 * Turns the first two sorted keys, or three when startOffset is nonzero, into screen points
	 * using y = h - h*value/max + marginTop. For example, h 200, max 30 and value 15.0 give 200 -
	 * 100 = 100, plus marginTop 15 gives 115. Values must be Double. The array has one slot per
	 * key but only pointCount slots are filled, and the draw helpers read every slot, so values
	 * must hold exactly that many keys.
	 */
	private Point[] buildPoints(ArrayList dlk, HashMap map, ArrayList position,
			int max, int h) {

		Point[] tmpPoints = new Point[dlk.size()];
		int pointCount=2;
		if(startOffset==0)
		{
			pointCount=2;
		}
		else
		{
			pointCount=3;
		}
		for (int i = 0; i < pointCount; i++) {

			int ph = h - (int) (h * ((Double) map.get(dlk.get(i)) / max));
			System.out.println("max------------>" + max);
			System.out.println("h------------>" + h);
			System.out.println("map.get(dlk.get(i))-------->"
					+ map.get(dlk.get(i)));
			System.out.println("ph---------->" + i + "\ufffd\ufffd" + ph);
			System.out.println("****************");

			tmpPoints[i] = new Point((Integer) position.get(i),
					ph + marginTop);

		}

		return tmpPoints;

	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 50 dp at density 1.33 gives 66.5 +
	 * 0.5 = 67.
	 */
	public int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Collects the Double keys and selection-sorts them in ascending order; each pass swaps the
	 * smallest remaining key into place, so [3.0, 1.0, 2.0] becomes [1.0, 2.0, 3.0]. Returns null
	 * for a null map.
	 */
	public ArrayList sortedKeys(HashMap map) {
		if (map != null) {
			ArrayList tmpStrs = new ArrayList();
			Iterator it = map.entrySet().iterator();
			// the map.set key,value
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Double key = (Double) entry.getKey();
				tmpStrs.add(key);
			}

			// 对所有的key进行排序 Sort
			for (int i = 0; i < tmpStrs.size(); i++) {
				Double min = (Double) tmpStrs.get(i);
				int minIndex = i;
				for (int k = i + 1; k < tmpStrs.size(); k++) {
					if ((Double) tmpStrs.get(k) < min) {
						min = (Double) tmpStrs.get(k);
						minIndex = k;
					}
				}

				tmpStrs.set(minIndex, (Double) tmpStrs.get(i));

				tmpStrs.set(i, min);
			}

			return tmpStrs;
		}
		return null;

	}

	/**
	 * Replaces only the three maps; labels, scale and offsets keep their earlier values, and no
	 * redraw is requested here.
	 */
	public void setData(HashMap map, HashMap sideMap, HashMap values) {
		this.map = map;
		this.sideMap = sideMap;
		this.values = values;
	}

	// 设置图表数据和参数
	public void setParams(HashMap map, HashMap sideMap, HashMap values,
			ArrayList labels, int maxValue, int minValue, String x, String y,
			Boolean showyline, int startOffset, int endOffset ,Bitmap image){
		// maxValue is the top of the y scale and is used as a divisor. startOffset and endOffset are x
		// offsets on the same 0 to 90 scale as onDraw.
		this.map = map;
		// setParams does not call invalidate, so the new data appears on the next draw. minValue
		// is stored as pjvalue, which only divides totalvalue in onDraw, so passing 0 makes that
		// division throw.
		this.sideMap = sideMap;
		this.values = values;
		this.labels = labels;
		this.totalvalue = maxValue;
		this.pjvalue = minValue;
		xstr = x;
		ystr = y;
		ylineShow = showyline;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.image=image;
	}

	public int getBheight() {
		return bheight;
	}

	public int getC() {
		return bgColor;
	}

	public Boolean getIsylineshow() {
		return ylineShow;
	}

	public HashMap getMap() {
		return map;
	}

	public int getMarginb() {
		return marginBottom;
	}

	public int getMargint() {
		return marginTop;
	}

	public DiagramStyle getMstyle() {
		return style;
	}

	public int getPjvalue() {
		return pjvalue;
	}

	public int getResid() {
		return resId;
	}

	public int getTotalvalue() {
		return totalvalue;
	}

	public String getXstr() {
		return xstr;
	}

	public String getYstr() {
		return ystr;
	}

	/**
	 * ACTION_DOWN picks the last point whose hit box holds the touch, ACTION_MOVE sets that
	 * point's y to the finger, and ACTION_UP releases it. No redraw is requested here, and the
	 * next onDraw rebuilds points from values. Returning true keeps the rest of the gesture coming
	 * to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			for (int i = 0; i < points.length; i++) {
				if (points[i] != null
						&& toRect(points[i]).contains(event.getX(), event.getY())) {
					System.out.println("-yes-" + i);
					touchedPoint = points[i];
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			touchedPoint = null;
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchedPoint != null) {
				touchedPoint.y = (int) event.getY();
			}
			break;
		}
		return true;
	}

	public void setBheight(int bheight) {
		this.bheight = bheight;
	}

	/**
	 * onDraw reads 0 as no colour.
	 */
	public void setC(int c) {
		this.bgColor = c;
	}

	public void setIsylineshow(Boolean isylineshow) {
		this.ylineShow = isylineshow;
	}

	public void setMarginb(int marginb) {
		this.marginBottom = marginb;
	}

	public void setMargint(int margint) {
		this.marginTop = margint;
	}

	public void setMstyle(DiagramStyle mstyle) {
		this.style = mstyle;
	}

	public void setPjvalue(int pjvalue) {
		this.pjvalue = pjvalue;
	}

	public void setResid(int resid) {
		this.resId = resid;
	}

	public void setTotalvalue(int totalvalue) {
		this.totalvalue = totalvalue;
	}

	public void setXstr(String xstr) {
		this.xstr = xstr;
	}

	public void setYstr(String ystr) {
		this.ystr = ystr;
	}

	/**
	 * onDraw applies this on every draw when bgColor is nonzero.
	 */
	public void setbg(int bg) {
		this.setBackgroundColor(bg);
	}

	/**
	 * Draws text with a fresh 20 pixel italic paint, centred horizontally on x, with y as the
	 * baseline.
	 */
	private void drawText(String text, int x, int y, Canvas canvas) {
		Paint paint = new Paint();
		paint.setAlpha(255);
		paint.setAntiAlias(true);
		paint.setTextSize(20);
		paint.setTypeface(Typeface.create("\ufffd\ufffd\ufffd\ufffd", Typeface.ITALIC));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y, paint);
	}

	/**
	 * Joins each consecutive pair with a cubic whose two control points sit at the horizontal
	 * midpoint, at the start's and the end's heights, which gives a flat tangent at every point.
	 * For example, (100,50) to (200,150) uses controls (150,50) and (150,150).
	 */
	private void drawCurve(Point[] points, Canvas canvas, Paint paint) {
		Point start = new Point(), end = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			start = points[i];
			end = points[i + 1];
			int cX = (start.x + end.x) / 2;

			Point startC = new Point();
			Point endC = new Point();
			startC.y = start.y;
			startC.x = cX;
			endC.y = end.y;
			endC.x = cX;
			Path p = new Path();
			p.moveTo(start.x, start.y);
			p.cubicTo(startC.x, startC.y, endC.x, endC.y, end.x, end.y);
			canvas.drawPath(p, paint);
		}
	}

	/**
	 * n points give n-1 straight segments.
	 */
	private void drawLines(Point[] points, Canvas canvas, Paint paint) {
		Point start = new Point(), end = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			start = points[i];
			end = points[i + 1];
			canvas.drawLine(start.x, start.y, end.x, end.y, paint);
		}
	}
}
