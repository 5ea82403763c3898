/*
 * Draws up to three data series as lines or smooth curves over a grid. Each series is a HashMap
 * from Double x to Double y; onDraw sorts each map's keys and spreads that series' points evenly
 * across the width right of a 50 dp margin. Each value is scaled against totalValue into
 * plotHeight. Blue is drawn first with its x labels and baseline, green only when blue exists, and
 * red only when green also exists. The last series drawn stays in points, where a touch can pick a
 * point and drag its y.
 */
package com.welvanex.inkcase.sport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.util.Map.Entry;

public class MyChartView extends View {
	 /**
	  * Sorted keys of the green series; blueKeys and redKeys hold the same for their maps, and all
	  * are rebuilt on every onDraw.
	  */
	 ArrayList greenKeys;
	 ArrayList blueKeys;
	 String xLabel;
	 /**
	  * X-axis label strings, read by index alongside blueKeys, so there must be at least as many
	  * as the blue map has keys.
	  */
	 ArrayList labels;
	 String yLabel = "";
	 /**
	  * onDraw unboxes this whenever blue data exist, so it needs a value before such a draw; true
	  * draws a vertical grid line at each point.
	  */
	 Boolean showGridLines;
	 ArrayList redKeys;
	 private Point selectedPoint;
	 /**
	  * Series maps; keys and values are cast to Double when sorted and plotted.
	  */
	 HashMap redValues;
	 HashMap greenValues;
	 HashMap blueValues;
	 Context context;
	/**
	 * Line draws straight segments, and Curve draws the Bezier segments of drawCurve.
	 */
	private ChartStyle style = ChartStyle.Line;
	/**
	 * Points of the last series drawn; it starts as 100 nulls, which onTouchEvent skips.
	 */
	private Point[] points = new Point[100];
	/**
	 * 0 means onDraw derives it from the view height on the next draw, and after that the value is
	 * kept.
	 */
	int plotHeight = 0; // 坐标线的长度
	/**
	 * Value mapped to the top of the plot; computePoints divides each value by it.
	 */
	int totalValue = 30; // y轴坐标总长
	int stepValue = 5;// y坐标间单位长
	int marginTop = 15, marginBottom = 40;// 上下边距
	/**
	 * 0 means no fill is applied, so a color value of 0 cannot be set through it.
	 */
	int fillColor=0;//填充背景颜色
	int backgroundRes=0;//填充背景资源id

	public MyChartView(Context context) {
		super(context);
		this.context = context;
	}

	public MyChartView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
	}

	public MyChartView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		this.context = context;
	}

	/**
	 * 10×10 px hit box centred on a point, used to pick a point on touch.
	 */
	private RectF hitArea(Point p) {
		return new RectF(p.x - 5, p.y - 5, p.x + 5, p.y + 5);
	}

	/**
	 * Draws text at 20 px, centred horizontally on x, with y as the baseline.
	 */
	private void drawLabel(String text, int x, int y, Canvas canvas) {
		Paint p = new Paint();
		p.setAlpha(255);
		p.setAntiAlias(true);
		p.setTextSize(20);
		// 设置字体
		Typeface font = Typeface.create("\ufffd\ufffd\ufffd\ufffd", Typeface.ITALIC);
		p.setTypeface(font);
		// 设置文字居中对齐
		p.setTextAlign(Paint.Align.CENTER);
		// 标注X坐标值
		canvas.drawText(text, x, y, p);
	}

	/**
	 * Draws each neighbouring pair as a cubic Bezier with both control points at the midpoint x.
	 * The first sits at the left point's height and the second at the right's, so each segment
	 * leaves and enters flat. For example, (0,100) to (100,40) uses controls (50,100) and (50,40).
	 * Fewer than two points draws nothing.
	 */
	private void drawCurve(Point[] p, Canvas c, Paint paint) {//绘制平滑曲线
		Point control1 = new Point();
		Point control2 = new Point();

		for (int i = 0; i < p.length - 1; i++) {
			Point p0 = p[i];
			Point p1 = p[i + 1];
			int x = (p0.x + p1.x) / 2;
			control1 = new Point();
			control2 = new Point();
			control1.y = p0.y;
			control1.x = x;
			control2.y = p1.y;
			control2.x = x;
			Path path = new Path();
			path.moveTo(p0.x, p0.y);
			path.cubicTo(control1.x, control1.y, control2.x, control2.y, p1.x,
					p1.y);
			c.drawPath(path, paint);
		}
	}
    /**
     * 从HashMap求出数据点的坐标
     */
	private Point[] computePoints(ArrayList keys, HashMap map, ArrayList xValues,
			int maxValue, int bheight) {
		Point[] p = new Point[keys.size()]; // 数据点数量=已排序数据表容量
		for (int i = 0; i < keys.size(); i++) {
			// A value of 15 against a maximum of 30 with bheight 200 gives 100, and the point
			// lands at 200 - 100 + marginTop 15 = 115. Values above maxValue land above the plot
			// top.
			double ratio = ((Double) map.get(keys.get(i)) / maxValue); // 获得数据占总值的比例
			int y = (int) (bheight * ratio); // 根据预置高度计算点的Y坐标。
			y = bheight - y; // 将坐标基点置为底部
			// keys and xValues are paired by index, so xValues needs an entry for every key.
			p[i] = new Point((Integer) xValues.get(i), y + marginTop); // 将计算后的坐标加入数据点结构
		}
		return p;
	}

	private void drawStraightLines(Point[] p, Canvas c, Paint paint) {//绘制折线
		
		Point control1 = new Point();//控制点
		Point control2 = new Point();
		for (int i = 0; i < p.length-1; i++) { //循环依次取得各个点
			Point p0 = p[i];
			Point p1 = p[i + 1];
			c.drawLine(p0.x, p0.y, p1.x, p1.y, paint);//将相邻的两点连线
		}
	}

	/**
	 * Rounds to the nearest pixel: 50 dp at density 1.33 is 66.5, and adding 0.5 then truncating
	 * gives 67.
	 */
	public int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 排序
	 * */
	public ArrayList sortedKeys(HashMap map) {
		// HashMap iteration order is unspecified, so the keys are copied out and sorted ascending;
		// a null map yields null, which onDraw uses to skip that series.
		ArrayList tmpKeys = new ArrayList();//构造中间数组
		if (map != null) {
			Iterator<Entry<Double, Double>> iter = map.entrySet().iterator();
			// 将已输入数据的key加入排序列表，准备排序
			while (iter.hasNext()) {
				Map.Entry entry = iter.next();
				tmpKeys.add((Double) entry.getKey());
			}
			int i, j, min;
			Double minKey;

			// Selection sort: each pass swaps the smallest remaining key into slot i, so [3,1,2]
			// becomes [1,3,2] and then [1,2,3].
			for (i = 0; i < tmpKeys.size(); i++) {
				min = i;
				minKey = (Double) tmpKeys.get(i);
				for (j = i + 1; j < tmpKeys.size(); j++) {
					if ((Double) tmpKeys.get(j) < minKey) { //发现更小的值，记录下来
						min = j;
						minKey = ((Double) tmpKeys.get(j));
					}
				}
				// 与最小值的位置进行交换
				tmpKeys.set(min, (Double) tmpKeys.get(i));
				tmpKeys.set(i, minKey);
			}
		} else {
			tmpKeys = null;
		}
		return tmpKeys;
	}
	/**设置数据
	 */
	public void setSeries(HashMap redMap, HashMap greenMap, HashMap blueMap) {
		// Replaces only the three series; the axis settings stay as they were.
		this.redValues = redMap;
		this.greenValues = greenMap;
		this.blueValues = blueMap;
	}
	
	/**
	 * Sets the series and the axis settings together; stepValue and the two label strings are
	 * stored for their getters.
	 */
	public void setData(HashMap redMap, HashMap greenMap, HashMap blueMap, ArrayList labels, int totalValue,
			int stepValue, String xLabel, String yLabel, Boolean showGridLines) {
		this.redValues = redMap;
		this.greenValues = greenMap;
		this.blueValues = blueMap;
		this.labels = labels;
		this.totalValue = totalValue;
		this.stepValue = stepValue;
		this.xLabel = xLabel;
		this.yLabel = yLabel;
		this.showGridLines = showGridLines;
	}

	/**
	 * 返回坐标线的长度
	 */
	public int getBheight() {
		return plotHeight;
	}
	 /**
	    * 返回底色
	    */
	public int getC() {
		return fillColor;
	}
	 /**
	 * 返回是否绘制竖线
	 */
	public Boolean getIsylineshow() {
		return showGridLines;
	}
	 /**
	    * 返回数据map
	    */
	public HashMap getMap() {
		return redValues;
	}
	 /**
	    * 返回下边距
	    */
	public int getMarginb() {
		return marginBottom;
	}
	 /**
	    * 返回上边距
	    */
	public int getMargint() {
		return marginTop;
	}

	public ChartStyle getMstyle() {
		return style;
	}
	 /**
	    * 返回y轴单元值
	    */
	public int getPjvalue() {
		return stepValue;
	}
	 /**
	    * 返回背景id
	    */
	public int getResid() {
		return backgroundRes;
	}
	 /**
	    * 返回y轴总值
	    */
	public int getTotalvalue() {
		return totalValue;
	}

	public String getXstr() {
		return xLabel;
	}
	 /**
	    * 返回y轴提示语
	    */
	public String getYstr() {
		return yLabel;
	}
	 /**
	    * 绘制背景和坐标轴、数据线
	    */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both background settings are applied on each draw when non-zero; with both set, the
		// resource is applied last.
		if(fillColor!=0){
			setbg(fillColor);//绘制壁纸背景颜色
		}
		if(backgroundRes!=0){
			setBackgroundResource(backgroundRes);//绘制图片资源
		}
		
		// Keys are re-sorted on every draw, so later changes to the maps show on the next redraw.
		redKeys = sortedKeys(redValues);//红色排序
		greenKeys = sortedKeys(greenValues);//绿色排序
		blueKeys = sortedKeys(blueValues);//蓝色排序

		int height = getHeight(); // 取得控件可以自由使用的高度
		// Taken from the height only while 0, so a later size change keeps the first value unless
		// setBheight(0) is called.
		if (plotHeight == 0)
			plotHeight = height - marginBottom; // minus space of bottom
		int width = getWidth(); // 取得控件可以自由使用的宽度
        
		/* 在设置y轴单位后，计算绘制刻度线的基准线；并留有左边距,单位是dp */
		int leftMargin = dpToPx(context, 50); // 计算左边距--左移动轴心坐标点至左边空白处
		int div = totalValue / stepValue;// 刻度线间单位y值
		
        //绘制第一组数据的line
		/* 绘制格子 */
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY); // set default color
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		ArrayList xPos = new ArrayList();
		paint.setColor(Color.GRAY); // set to grey

		if (blueKeys != null) {
			// 绘制竖线，以每个区域宽度计算线条的x坐标，X标签与竖线对齐。注意要+左边距。
			for (int i = 0; i < blueKeys.size(); i++) { // 循环绘制竖线
				// Column width is the integer share of the width right of the margin: width 700,
				// margin 100 and 4 keys give 150, so x = 100, 250, 400, 550. Labels sit 45 px
				// below plotHeight, and the baseline runs from 2 px before the first x to 2 px
				// after the last.
				xPos.add((int) ((width - leftMargin) / (blueKeys.size())) * i
						+ leftMargin);
				// Grid lines run from marginTop down to the bottom of the plot at each point's x.
				if (showGridLines) 
					canvas.drawLine((int) ((width - leftMargin) / blueKeys
							.size()) * i + leftMargin, marginTop,
							((int) ((width - leftMargin)
									/ (blueKeys.size())) * i) + leftMargin,
							plotHeight + marginTop, paint);
				// 绘制X标签
				drawLabel((String) labels.get(i),
						(int) ((width - leftMargin) / (blueKeys.size())) * i
								+ leftMargin, plotHeight + 45, canvas);
			}
			// 绘制横线
			canvas.drawLine(
					(int) ((width - leftMargin) / (blueKeys.size())) * (0)
							+ leftMargin - 2,
					plotHeight + marginTop + 4,
					((int) ((width - leftMargin) / (blueKeys.size()))
							* (blueKeys.size() - 1)) + leftMargin + 2,
					plotHeight + marginTop + 4, paint);
			// points now holds the blue series, and green and red replace it below when they are
			// drawn.
			points = computePoints(blueKeys, blueValues, xPos, totalValue,
					plotHeight);

			/* 绘曲线 */
			paint.setColor(Color.BLUE); // 设置线的颜色
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(0f);
			// 根据style选择绘图方式
			if (style == ChartStyle.Curve) {
				drawCurve(points, canvas, paint);
			} else {
				drawStraightLines(points, canvas, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			
           //绘制第二组数据的line
			Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			greenPaint.setColor(Color.GRAY); // set default color
			greenPaint.setStrokeWidth(1);
			greenPaint.setStyle(Paint.Style.STROKE);
			ArrayList greenXPos = new ArrayList();
			greenPaint.setColor(Color.GRAY); // set to grey

			// Green is nested inside the blue branch, and red inside the green one, so a null map
			// hides every series after it.
			if (greenKeys != null) {
				// 绘制竖线，以每个区域宽度计算线条的x坐标。注意要+左边距。
				for (int i = 0; i < greenKeys.size(); i++) { // 循环绘制竖线
					// Each series spaces its points by its own key count, so series of different
					// sizes do not share x positions; only blue gets labels.
					greenXPos.add((int) ((width - leftMargin) / (greenKeys.size()))
							* i + leftMargin);
					if (showGridLines) 
						canvas.drawLine((int) ((width - leftMargin) / greenKeys
								.size()) * i + leftMargin, marginTop,
								((int) ((width - leftMargin)
										/ (greenKeys.size())) * i)
										+ leftMargin, plotHeight + marginTop, greenPaint);
				}
				points = computePoints(greenKeys, greenValues, greenXPos,
						totalValue, plotHeight);
				greenPaint.setColor(Color.GREEN); // 设置线的颜色
				greenPaint.setStyle(Paint.Style.STROKE);
				greenPaint.setStrokeWidth(0f);
				// 根据style选择绘图方式
				if (style == ChartStyle.Curve) {
					drawCurve(points, canvas, greenPaint);
				} else {
					drawStraightLines(points, canvas, greenPaint);
				}
				greenPaint.setStyle(Paint.Style.FILL);
				
	            //绘制第三组数据的line
				Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				redPaint.setColor(Color.GRAY); // set default color
				redPaint.setStrokeWidth(1);
				redPaint.setStyle(Paint.Style.STROKE);
				ArrayList redXPos = new ArrayList();
				redPaint.setColor(Color.GRAY); // set to grey

				if (redKeys != null) {
					// 绘制竖线，以每个区域宽度计算线条的x坐标。注意要+左边距。
					for (int i = 0; i < redKeys.size(); i++) { // 循环绘制竖线
						redXPos.add((int) ((width - leftMargin) / (redKeys.size()))
								* i + leftMargin);
						if (showGridLines) 
							canvas.drawLine((int) ((width - leftMargin) / redKeys
									.size()) * i + leftMargin, marginTop,
									((int) ((width - leftMargin)
											/ (redKeys.size())) * i)
											+ leftMargin, plotHeight + marginTop, redPaint);
						
					}
	                points = computePoints(redKeys, redValues, redXPos, totalValue,
							plotHeight);
					redPaint.setColor(Color.RED); // 设置线的颜色
					redPaint.setStyle(Paint.Style.STROKE);
					redPaint.setStrokeWidth(0f);
					// 根据style选择绘图方式
					if (style == ChartStyle.Curve) {
						drawCurve(points, canvas, redPaint);
					} else {
						drawStraightLines(points, canvas, redPaint);
					}
					redPaint.setStyle(Paint.Style.FILL);

					for (int i = 0; i < points.length; i++) {
					}
				}
			}

		}
	}
   
	/**单击选中数据点，拖曳改变其y坐标*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {//按下
			// Every point is tested, so when hit boxes overlap the last matching point is
			// selected.
			for (int i = 0; i < points.length; i++) {
				if (points[i] != null && hitArea(points[i]).contains(event.getX(), event.getY())) {
					System.out.println("-yes-" + i);
					selectedPoint = points[i];
				}
			}
			break;
		}
	
		case MotionEvent.ACTION_UP: {//弹起
			selectedPoint = null;
			break;
		}
		case MotionEvent.ACTION_MOVE: {//移动
			if (selectedPoint != null) {
				// Moves only the Point object in points; the maps are unchanged, so the next
				// onDraw recomputes its position from them.
				selectedPoint.y = (int) event.getY();
			}
			break;
		}
	
		}
		// Returning true consumes the down event, so this view receives the following move and up
		// events.
		return true;
	}
	/**
	 * 设置坐标线的长度
	 */
	public void setBheight(int bheight) {
		// Setting 0 makes onDraw derive the height from the view again.
		this.plotHeight = bheight;
	}
	 /**
	    * 改变底色
	    */
	public void setC(int c) {
		this.fillColor = c;
	}
	 /**
	 * 设置是否绘制竖线
	 */
	public void setIsylineshow(Boolean isylineshow) {
		this.showGridLines = isylineshow;
	}

	/**
	 * Replaces only the red series, the same map getMap returns.
	 */
	public void setMap(HashMap mp) {
		this.redValues = mp;
	}
	 /**
	    * 设置下边距
	    */
	public void setMarginb(int marginb) {
		this.marginBottom = marginb;
	}
	 /**
	    * 设置上边距
	    */
	public void setMargint(int margint) {
		this.marginTop = margint;
	}

	public void setMstyle(ChartStyle mstyle) {
		this.style = mstyle;
	}
	 /**
	    * 设置每单位值
	    */
	public void setPjvalue(int pjvalue) {
		this.stepValue = pjvalue;
	}
	 /**
	*	设置背景图片
	*/
	public void setResid(int resid) {
		this.backgroundRes = resid;
	}
	 /**
	    * 设置y轴总值
	    */
	public void setTotalvalue(int totalvalue) {
		this.totalValue = totalvalue;
	}

	public void setXstr(String xstr) {
		this.xLabel = xstr;
	}
	 /**
	    * 设置y轴提示语
	    */
	public void setYstr(String ystr) {
		this.yLabel = ystr;
	}
   /**
    * 设置背景颜色
    **/
    public void setbg(int color){
    	this.setBackgroundColor(color);
    }
}
