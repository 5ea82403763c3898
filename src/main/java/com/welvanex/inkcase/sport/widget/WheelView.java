/*
 * A vertical picker wheel that renders adapter items as text rows and lets touches scroll and snap
 * between them. Items around currentItem are built into one StaticLayout that onDraw shifts by
 * scrollOffset. When the wheel is idle, the current item's row is left blank and currentLayout
 * draws it in the larger label paint. Touches pass through a GestureDetector to
 * WheelGestureListener, and timed messages go to WheelHandler. scrollPixels moves the offset and
 * changes currentItem each time it passes whole rows, and finishScrolling snaps the remainder; any
 * change that clears the layouts makes the next onDraw rebuild them.
 */
package com.welvanex.inkcase.sport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Handler;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.welvanex.inkcase.sport.R;
import com.welvanex.inkcase.sport.adapter.WheelAdapter;
import com.welvanex.inkcase.sport.listener.WheelChangedListener;
import com.welvanex.inkcase.sport.listener.WheelScrollListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

	// 滚轮的样式
	private static final int[] GRADIENT_COLORS = new int[] { 0xFFFFFFFF,
			0x00FFFFFF, 0x00FFFFFF };

	private TextPaint itemPaint;
	private TextPaint labelPaint;

	// 动态布局
	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	/**
	 * Holds only the current item for idle drawing; it is null while scrolling.
	 */
	private StaticLayout currentLayout;

	private String label;
	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	// 滚动设置
	boolean scrolling;
	/**
	 * Scroller position from the previous step; set to 0 before a snap, which starts at 0, and to
	 * scrollOffset before smoothScrollItems.
	 */
	int lastScrollY;

	// 滚动范围
	int scrollOffset;

	// 滑动监听时间监听器
	private GestureDetector gestureDetector;

	/**
	 * Runs snaps and smooth scrolls; setInterpolator replaces it with a new instance.
	 */
	Scroller scroller;

	WheelAdapter adapter = null;

	// 当前的item

	int currentItem = 0;

	// item的宽度和标签大小
	private int itemWidth = 0;
	private int labelWidth = 0;

	// 从屏幕中显示的items
	private int visibleItems = 5;

	// item的高度
	private int cachedItemHeight = 0;

	// 是否可以无限滚动
	boolean cyclic = false;

	// 监听器
	private List changedListeners = new LinkedList();
	private List scrollListeners = new LinkedList();

	/**
	 * Receives scrollMessage and finishMessage; setNextMessage removes both before sending, so at
	 * most one of them is queued.
	 */
	Handler handler;

	// 滚屏时的手势控制
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(
			this);

	final int scrollMessage = 0;

	private final int finishMessage = 1;

	public WheelView(Context context) {
		super(context);
		handler = new WheelHandler(this);
		init(context);

	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new WheelHandler(this);
		init(context);

	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new WheelHandler(this);
		init(context);

	}

	// 计算View高度的
	private int computeHeight(Layout layout) {
		// Height for visibleItems rows minus a 23 pixel trim, with the suggested minimum as a
		// floor; a row height of 40 with 5 rows gives 177. Returns 0 when no layout exists.
		if (layout == null) {
			return 0;
		} else {
			int height = 0;
			int desiredHeight = getItemHeight() * visibleItems - 8 - 15;
			height = Math.max(desiredHeight, getSuggestedMinimumHeight());
			return height;
		}

	}

	// 获取当前的item相关的内容
	private String getItemText(int item) {

		// Returns null when there is no adapter, the adapter is empty, or the index is outside
		// 0..count-1 on a non-cyclic wheel. Cyclic indexes wrap: with 10 items, -3 becomes 7 and
		// 12 becomes 2.
		if (adapter == null || adapter.getItemsCount() == 0) {

			return null;
		}

		int count = adapter.getItemsCount();
		// 检查item是否为可见，如果不可见，并且该滚轮不再整个圈里转,返回null
		if ((item < 0 || item >= count) && !cyclic) {
			return null;
		} else {
			// 把负数位置转换为正数
			while (item < 0) {
				item = count + item;
			}
		}

		int itemnext = item % count;

		return adapter.getItem(itemnext);

	}

	// 构建可见item的文本，每行一个
	private String buildItemsText(boolean isScrolling) {
		StringBuilder texts = new StringBuilder();
		// Covers visibleItems/2 + 1 items on each side of currentItem; currentItem 5 with 5
		// visible gives items 2 to 8, which is seven lines. A missing item still gets an empty
		// line, so line k always belongs to startItemIndex + k.
		int startItemIndex = currentItem - visibleItems / 2 - 1;
		int endItemIndex = currentItem + visibleItems / 2 + 1;

		for (int i = startItemIndex; i <= endItemIndex; i++) {
			if (isScrolling || i != currentItem) {
				String itemText = getItemText(i);
				if (itemText != null) {
					texts.append(itemText);
				}
			}
			if (i < endItemIndex) {
				texts.append("\n");
			}
		}
		return texts.toString();
	}

	// 初始化构造
	private void init(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	// 绘制上下的渐变阴影
	private void drawShadows(Canvas canvas) {
		// Each band is one row tall (height / visibleItems) and fades out the top and bottom rows.
		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);
		// bottom shadow
		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems,
				getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	// SCROLLING的核心 就是在计算滚动的位置 比如 java数组操作一样 进行移位操作
	void scrollPixels(int delta) {
		// 计算scrolloffset的值
		scrollOffset += delta;

		// 滚过的item个数
		int itemsGap = scrollOffset / getItemHeight();

		// 结束位置
		int newItem = currentItem - itemsGap;

		// Whole rows crossed move currentItem backwards for a positive offset. Row height 40,
		// offset 90 and currentItem 5 give itemsGap 2 (integer division truncates toward zero) and
		// newItem 3. A cyclic wheel wraps the index, so -2 with 10 items becomes 8.
		if (cyclic && adapter.getItemsCount() > 0) {
			while (newItem < 0) {
				newItem += adapter.getItemsCount();
			}

			newItem %= adapter.getItemsCount();
		} else if (scrolling) {
			// While scrolling a non-cyclic wheel, newItem is clamped to the ends and itemsGap
			// shrinks to the rows actually moved, so the excess stays in scrollOffset as
			// overscroll.
			if (newItem < 0) {
				newItem = 0;
				itemsGap = currentItem;
			} else if (newItem >= adapter.getItemsCount()) {
				newItem = adapter.getItemsCount() - 1;
				itemsGap = currentItem - adapter.getItemsCount() + 1;
			}
		} else {
			// When not scrolling, the index is only clamped, and the full gap is still subtracted
			// from the offset below.
			newItem = Math.min(Math.max(newItem, 0),
					adapter.getItemsCount() - 1);
		}

		// 切换item时会清空偏移量，先保存
		int oldOffset = scrollOffset;

		// setCurrentItemAnimated(newItem, false) calls clearLayouts, which zeroes scrollOffset;
		// this is why the offset was saved in oldOffset first.
		if (newItem != currentItem) {
			setCurrentItemAnimated(newItem, false);

		} else {
			// 当前item没有发生改变 请求重绘
			invalidate();
		}

		// Keeps only the part of the offset not used by the item change: in the example, 90 - 2*40
		// = 10.
		scrollOffset = oldOffset - itemsGap * getItemHeight();

		// 这里进行校验是否reset
		if (scrollOffset > getHeight()) {
			// An offset beyond the view height is folded to between height and 2*height: height
			// 200 and offset 450 give 50 + 200 = 250.
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}

	}

	/**
	 * drawItems shifts the item layout up by one line, so with equal line heights the current
	 * item's line lands on line visibleItems/2. Drawing currentLayout at that line's top plus
	 * scrollOffset therefore covers the blank slot and moves with it. The label sits 8 pixels to
	 * the right of the items.
	 */
	private void drawLabels(Canvas canvas) {

		// 画出label
		labelPaint.setColor(0xf0000000);

		labelPaint.drawableState = getDrawableState();
		// 获得界限
		Rect bounds = new Rect();
		itemsLayout.getLineBounds(visibleItems / 2, bounds);

		// draw label
		if (labelLayout != null) {
			canvas.save();
			canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		// draw current value
		if (currentLayout != null) {
			canvas.save();
			canvas.translate(0, bounds.top + scrollOffset);
			currentLayout.draw(canvas);
			canvas.restore();
		}

	}

	// onMeasure 方法调用
	private int measureWidth(int widthSize, int widthMode) {

		// Item width is the longest text length times the width of "0", plus 10; 4 characters at
		// 14 pixels give 66. The desired width adds the label, 10 pixels of padding on each side,
		// and an 8 pixel gap when there is a label.
		int width = 0;
		int desired = 0;
		// Text的画笔初始化
		initPaints();

		// item的最大宽度
		int maxTextLength = getMaxTextLength();

		// 根据基线算出来的 宽度
		if (maxTextLength > 0) {
			float charWidth = FloatMath.ceil(Layout.getDesiredWidth("0",
					this.itemPaint));
			itemWidth = (int) (maxTextLength * charWidth);
		} else {
			itemWidth = 0;
		}

		// 每个itemWidth 加上10
		itemWidth += 10;

		labelWidth = 0;

		if (this.label != null && this.label.length() > 0) {
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label,
					labelPaint));

		}

		// 是否需要重新分配宽度
		boolean recalculate = false;

		if (widthMode == MeasureSpec.EXACTLY) {

			width = widthSize;

			recalculate = true;
		} else {
			desired = itemWidth + labelWidth + 2 * 10;
			// label 与 item 的间距
			if (labelWidth > 0) {
				desired += 8;
			}
			width = Math.max(desired, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
				recalculate = true;
			}
		}

		if (recalculate) {
			// When the width is imposed, the space left after padding and gap is shared in
			// proportion. Width 200 with item 110 and label 50 gives pureWidth 172, itemWidth 118
			// and labelWidth 54. Without a label, the unused 8 pixel gap goes to the items.
			int pureWidth = width - 8 - 2 * 10;

			if (pureWidth <= 0) {
				itemWidth = labelWidth = 0;
			}

			if (labelWidth > 0) {
				// 把宽度按比例重新分配一遍
				int totalWidth = itemWidth + labelWidth;
				itemWidth = (int) ((double) itemWidth * pureWidth / totalWidth);
				labelWidth = pureWidth - itemWidth;
			} else {
				itemWidth = pureWidth + 8;
			}
		}

		// The layouts are built during measure so that onMeasure can take the height from
		// itemsLayout.
		if (itemWidth > 0) {
			// 剩下的就是构造动态布局了
			createLayouts(itemWidth, labelWidth);
		}

		return width;
	}

	// 布局实现的核心
	private void drawItems(Canvas canvas) {
		canvas.save();
		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);

		itemPaint.setColor(0xffa6a6a6);
		itemPaint.drawableState = getDrawableState();
		itemsLayout.draw(canvas);
		canvas.restore();

	}

	// 清空所有布局设置
	private void clearLayouts() {

		// labelLayout is kept, and the next onDraw rebuilds the other two. scrollOffset is zeroed,
		// so a caller that needs it must save it first, as scrollPixels does.
		itemsLayout = null;

		currentLayout = null;

		scrollOffset = 0;
	}

	// 创建动态Layout
	private void createLayouts(int widthItems, int widthLabel) {
		// 创建item的StaticLayout

		if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
			// A layout is rebuilt only when it is missing or wider than requested; a narrower one
			// is widened in place with increaseWidthTo and keeps its old text.
			String text = buildItemsText(scrolling);

			// Items are right-aligned against the label when one is shown, and centred otherwise.
			Alignment alignment = widthLabel > 0 ? Alignment.ALIGN_OPPOSITE
					: Alignment.ALIGN_CENTER;

			// Lines use a spacing multiplier of 1 plus 15 extra pixels; getItemHeight measures the
			// row height from these lines.
			itemsLayout = new StaticLayout(text, // 文本
					itemPaint, // 画笔
					widthItems, // 文本宽度
					alignment, // 对齐方式
					1, // 行间距添加倍数
					15, // 附加距离
					false // FontPadding, 是否包含上下空隙
					);

		} else {
			// 加宽原来的布局
			itemsLayout.increaseWidthTo(widthItems);
		}
		// 创建中间的显示的布局
		if (!scrolling
				&& (currentLayout == null || currentLayout.getWidth() > widthItems)) {
			// The idle current item uses the label paint, with empty text when the adapter has
			// none.
			String buildText = getAdapter() != null ? getAdapter().getItem(
					currentItem) : null;

			String text = buildText != null ? buildText : "";

			Alignment alignment = widthLabel > 0 ? Alignment.ALIGN_OPPOSITE
					: Alignment.ALIGN_CENTER;

			currentLayout = new StaticLayout(text, labelPaint, widthItems,
					alignment, 1, 15, false);
		}

		else if (scrolling) {
			// While scrolling, the current item is part of itemsLayout, so this layout is dropped.
			currentLayout = null;

		}

		else {
			currentLayout.increaseWidthTo(widthItems);
		}

		// 创建标签布局
		if (widthLabel > 0) {
			if (labelLayout == null || labelLayout.getWidth() > widthLabel) {

				Alignment alignment = Alignment.ALIGN_NORMAL;
				labelLayout = new StaticLayout(label, labelPaint, widthLabel,
						alignment, 1, 15, false);
			} else {
				labelLayout.increaseWidthTo(widthLabel);
			}
		}
	}

	private void drawCenter(Canvas canvas) {
		// Highlight band one row tall, centred vertically and drawn after the text.
		int center = getHeight() / 2;
		int halfItem = getItemHeight() / 2;

		centerDrawable.setBounds(0, center - halfItem, getWidth(), center + halfItem);
		centerDrawable.draw(canvas);
	}

	private void initPaints() {
		// Paints and drawables are created once and then kept; items use 24 pixel text, and the
		// current item and label use 28. The background resource is set on every call, and
		// measureWidth makes this call each time.
		if (itemPaint == null) {
			itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			itemPaint.setTextSize(24);

		}

		if (labelPaint == null) {
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
					| Paint.DITHER_FLAG);
			labelPaint.setTextSize(28);
			labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
		}

		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(
					R.drawable.wheel_val);
		}

		if (topShadow == null) {
			topShadow = new GradientDrawable(Orientation.TOP_BOTTOM,
					GRADIENT_COLORS);
		}

		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(Orientation.BOTTOM_TOP,
					GRADIENT_COLORS);
		}

		setBackgroundResource(R.drawable.wheel_bg);
	}

	// 删除所有信息的函数
	final void cancelMessages() {
		handler.removeMessages(scrollMessage);
		handler.removeMessages(finishMessage);
	}

	// 完成滚动
	final void finishScrolling() {
		// Snaps to the nearest row: if the leftover offset is more than half a row, one row plus a
		// pixel is moved across zero. Row 40 and offset 25 give 25 > 20, so the offset becomes 25
		// - 41 = -16, and the scroller runs from 0 by -16 over 400 ms. On a non-cyclic wheel, a
		// negative offset at item 0 is not adjusted. Offsets within 1 pixel stop the scroll at
		// once.
		if (adapter != null) {
			lastScrollY = 0;
			int currentOffset = scrollOffset;

			int currentItemHeight = getItemHeight();
			boolean needToIncrease = currentOffset > 0 ? currentItem < adapter
					.getItemsCount() : currentItem > 0;
			if ((cyclic || needToIncrease)
					&& Math.abs((float) currentOffset) > currentItemHeight / 2.0f) {
				if (currentOffset < 0) {
					currentOffset += currentItemHeight + 1;
				} else {
					currentOffset -= currentItemHeight + 1;
				}
			}
			if (Math.abs(currentOffset) > 1) {
				scroller.startScroll(0, 0, 0, currentOffset, 400);
				// MESSAGE——1 刷新回调
				setNextMessage(finishMessage);
			} else {
				stopScrolling();
			}
		}
	}

	final int getItemHeight() {

		if (cachedItemHeight != 0) {

			return cachedItemHeight;
		}

		else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {

			cachedItemHeight = itemsLayout.getLineTop(2)
					- itemsLayout.getLineTop(1);
			return cachedItemHeight;
		}

		return getHeight() / visibleItems;
	}

	private int getMaxTextLength() {
		WheelAdapter wheelAdapter = getAdapter();
		if (wheelAdapter == null) {
			return 0;
		}

		// The adapter's own maximum is used when it is positive. Otherwise the longest text is
		// taken from items currentItem - visibleItems/2 up to, but not including, currentItem +
		// visibleItems, clamped to the adapter's range.
		int adapterLength = wheelAdapter.getMaxTextLength();
		// 如果adapterLength大于0直接返回
		if (adapterLength > 0) {
			return adapterLength;
		}

		String maxText = null;
		int addItems = visibleItems / 2;

		int viewItems = currentItem - addItems;

		for (int i = Math.max(viewItems, 0); i < Math.min(currentItem
				+ visibleItems, wheelAdapter.getItemsCount()); i++) {
			String text = wheelAdapter.getItem(i);
			if (text != null
					&& (maxText == null || maxText.length() < text.length())) {

				maxText = text;
			}
		}

		return maxText != null ? maxText.length() : 0;
	}

	/**
	 * Scroll listeners are notified only on the first call of a scroll.
	 */
	final void beginScrolling() {
		if (!scrolling) {
			scrolling = true;

			notifyScrollingStarted();
		}

	}

	final void setNextMessage(int message) {

		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	// 开始滚动的回调函数
	protected void notifyScrollingStarted() {
		Iterator it = scrollListeners.iterator();

		while (it.hasNext()) {
			((WheelScrollListener) it.next()).onScrollingStarted(this);
		}
	}

	public void notifyChanged(int oldValue, int newValue) {

		Iterator it = changedListeners.iterator();
		while (it.hasNext()) {
			WheelChangedListener changedListener = (WheelChangedListener) it
					.next();
			changedListener.onWheelChanged(this, oldValue, newValue);
		}

	}

	/**
	 * Ignored when there is no adapter, the adapter has no items, or the index is out of range on
	 * a non-cyclic wheel; a cyclic wheel wraps the index instead. An animated change scrolls by
	 * the row difference over 400 ms. Otherwise the layouts are cleared, currentItem is set, and
	 * changed listeners receive the old and new index.
	 */
	public void setCurrentItemAnimated(int item, boolean animated) {

		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}

		if (item < 0 || item >= adapter.getItemsCount()) {
			if (cyclic) {
				while (item < 0) {
					item += adapter.getItemsCount();
				}
				item %= adapter.getItemsCount();
			} else {
				// just return
				return;
			}
		}

		if (item != currentItem) {

			if (animated) {
				smoothScrollItems(item - currentItem, 400);
			} else {
				clearLayouts();
				int oldItem = currentItem;
				currentItem = item;
				notifyChanged(oldItem, currentItem);
				invalidate();
			}

		}
	}

	// 添加监听器
	public void addChangedListener(WheelChangedListener changedListener) {
		changedListeners.add(changedListener);
	}

	// 滑动完成的回调函数
	protected void notifyScrollingFinished() {
		Iterator iterator = scrollListeners.iterator();

		while (iterator.hasNext()) {
			((WheelScrollListener) iterator.next()).onScrollingFinished(this);
		}
	}

	/**
	 * Stops any running animation, then scrolls from the current offset to itemsGap rows: gap 2,
	 * row 40 and offset 10 start at 10 and move 70 to reach 80.
	 */
	public void smoothScrollItems(int itemsGap, int duration) {
		scroller.forceFinished(true);

		lastScrollY = scrollOffset;

		int newOffset = itemsGap * getItemHeight();
		// 动画的开始位置
		scroller.startScroll(0, // x轴位置
				lastScrollY, // y轴位置
				0,
				newOffset - lastScrollY, duration);

		// MESSAGE——0 刷新
		setNextMessage(scrollMessage);

		beginScrolling();
	}

	// 停止滚动
	void stopScrolling() {
		// Finished listeners fire only if a scroll was running. The layouts are cleared in every
		// case, so the next draw rebuilds currentLayout for the idle state.
		if (scrolling) {
			notifyScrollingFinished();
			scrolling = false;
		}

		clearLayouts();

		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public String getLabel() {
		return label;
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 布局被清空后重新创建
		if (itemsLayout == null) {
			// After clearLayouts, a view that has not been measured measures itself with its own
			// width as exact; otherwise the last item and label widths are reused.
			if (itemWidth == 0) {

				measureWidth(getWidth(), MeasureSpec.EXACTLY);

			} else {
				createLayouts(itemWidth, labelWidth);
			}
		}

		if (itemWidth > 0) {
			canvas.save();
			// The 10 pixel shift matches the side padding counted in measureWidth.
			canvas.translate(10, -4);
			drawItems(canvas);
			drawLabels(canvas);
			canvas.restore();
		}
		// The centre band and the shadows are drawn over the text.
		drawCenter(canvas);
		drawShadows(canvas);
	}

	// View的核心方法
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度和宽度的模式和宽度
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = measureWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {

			// measureWidth has just built itemsLayout, so the height follows from its row height.
			height = computeHeight(itemsLayout);

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getAdapter() != null) {
			// Events go to the gesture detector first, and an ACTION_UP it does not consume
			// triggers the snap. Returning true keeps the rest of the gesture coming to this view,
			// even without an adapter.
			if (!gestureDetector.onTouchEvent(event)) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					finishScrolling();
				}
			}

		}

		return true;
	}

	public void setAdapter(WheelAdapter adapter) {

		this.adapter = adapter;

		// The old layouts hold the previous adapter's text, so they are cleared for a rebuild.
		clearLayouts();

		invalidate();
	}

	public void setCurrentItem(int index) {
		setCurrentItemAnimated(index, false);
	}

	public void setCyclic(boolean cyclic) {

		this.cyclic = cyclic;

		invalidate();

		clearLayouts();
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);

		// Any running animation is stopped and dropped along with the old scroller.
		scroller = new Scroller(getContext(), interpolator);
	}

	public void setLabel(String newLabel) {
		// labelLayout is reset only when the text actually changes.
		if (label == null || !label.equals(newLabel)) {
			label = newLabel;
			labelLayout = null;

			invalidate();
		}
	}

	public void setVisibleItems(int count) {
		// Only redraws; the layouts are not cleared, so the number of item lines changes when they
		// are next rebuilt.
		visibleItems = count;

		invalidate();
	}
}
