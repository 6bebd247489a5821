/*
 * Implements a vertical picker wheel on top of ScrollView, with one TextView row per item in a
 * single vertical LinearLayout. offset blank rows pad both ends so the first and last real items
 * can reach the middle row. setItems or setItemsProject fill items and call rebuildItems, whose
 * first createItemView call measures the row height and sizes both the container and this view to
 * visibleItemCount rows. While scrolling, onScrollChanged enlarges the centered row; on finger
 * release startScrollerTask polls scrollY until it stops, snaps to the nearest row and reports
 * selectedIndex. selectedIndex indexes the padded list, so it includes offset.
 */
package com.teltemex.zhixin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.GetConfigReq;
import com.teltemex.zhixin.bean.course.CourseProlistBean;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {
	/**
	 * Empty default so callers override only onSelected; the index it receives counts the leading
	 * blank rows.
	 */
	public static class OnWheelViewListener {

		public void onSelected(int selectedIndex, String item) {
		}
	}
	public Context context;
	public LinearLayout container;
	public int itemHeight = 0;
	public List<String> items;
	public Paint paint;
	/**
	 * Must be set before setItems, since the padding and visibleItemCount are derived from it at
	 * that point.
	 */
	public int offset = 1; // 偏移量（需要在最前面和最后面补全）
	public OnWheelViewListener onWheelViewListener;
	public int viewWidth;  //控件宽度
	public int selectedIndex = 1;  //默认选中的是items中的第1个
	public Runnable scrollerTask;
	public int newCheck = 50;   //判断滑动是否停止的检测间隔（毫秒）
	public int visibleItemCount;
	/**
	 * scrollY seen at the previous poll; the stop check compares the current scrollY against it.
	 */
	public int lastScrollPos;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public static void notifySelected(WheelView wheel) {
        wheel.notifySelectedListener();
	}

	/**
	 * The first call measures a row with 10 dp padding on every side and fixes itemHeight for all
	 * rows. For example, a 44 px row with offset 1 gives 3 visible rows and a 132 px tall view.
	 */
	public final TextView createItemView(String item) {
		TextView itemView = new TextView(context);
		itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		itemView.setSingleLine(true);
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		itemView.setText(item);
		itemView.setGravity(Gravity.CENTER);
		int padding = dpToPx(10.0f);
		itemView.setPadding(padding, padding, padding, padding);
		if (0 == itemHeight) {
			itemHeight = measureViewHeight(itemView);
			container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight * visibleItemCount, Gravity.CENTER_HORIZONTAL));
			container.setGravity(Gravity.CENTER);
			// The cast requires this view's parent to supply LinearLayout.LayoutParams; any other
			// parent type throws ClassCastException here.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleItemCount));
		}
		// Every row keeps itemHeight, so the 30sp highlighted text can't shift the rows below; the
		// vertical padding goes so that text still fits the row.
		itemView.setPadding(padding, 0, padding, 0);
		itemView.setHeight(itemHeight);
		return itemView;
	}

	public final int dpToPx(float dpValue) {
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28
		// px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public final int measureViewHeight(View view) {
		// Unspecified width and an AT_MOST height of the largest spec size let the row report its
		// natural single-line height.
		view.measure(
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
		return view.getMeasuredHeight();
	}

	public final void init(final Context context) {
		this.context = context;
		new StringBuilder().append("parent: ").append(getParent());
		setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);

		// 停止判定
		scrollerTask = new Runnable() {

			public void run() {
				int scrollY = WheelView.this.getScrollY();
				// Two polls newCheck ms apart with the same scrollY mean the scroll has stopped.
				// itemHeight must already be non-zero, so rows must exist before a touch ends.
				// With itemHeight 100 and offset 1, 250 has 50 hidden, which is not over half, so
				// it scrolls back to 200 and selects 3. 260 scrolls to 300 and selects 4.
				if (lastScrollPos - scrollY == 0) { // 已停止
                    int invisiableHeight = lastScrollPos % itemHeight;  //滑动隐藏区域的高度
					int count = lastScrollPos / itemHeight;
					if (0 == invisiableHeight) { // 停下时，恰好整项对齐居中，因此刷新被选中项即可
						selectedIndex = count + offset;
						notifySelected(WheelView.this);
					} else {
                        //如果隐藏高度超过了一半，自动纠正并滚动到下一个选项位置
                        if (invisiableHeight > itemHeight / 2) {
                            // The snap is posted to the message queue; when it runs, selectedIndex
                            // changes and the listener fires while the smooth scroll is still
                            // moving.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    int newY = lastScrollPos - invisiableHeight + itemHeight;
                                    WheelView.this.smoothScrollTo(0, newY);
                                    selectedIndex = count + offset + 1;
                                    notifySelected(WheelView.this);
                                }
                            });
                        } else { //否则回退到原来所在的选项位置
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    int newY = lastScrollPos - invisiableHeight;
                                    WheelView.this.smoothScrollTo(0, newY);
                                    selectedIndex = count + offset;
                                    notifySelected(WheelView.this);
                                }
                            });
                        }
                    }
				} else {
					// Still moving: remember this position and check again after newCheck ms.
					lastScrollPos = WheelView.this.getScrollY();
					postDelayed(scrollerTask, newCheck);
				}
			}
		};

		if (null != onWheelViewListener) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	public final void rebuildItems() {
        // Computed before any row is created, because createItemView sizes the view from it;
        // offset 1 gives 3 rows, offset 2 gives 5.
        visibleItemCount = offset * 2 + 1; //重新计算可见的项数量
		container.removeAllViews();
		for (String item : items) {
			container.addView(createItemView(item));
		}
		// Styles the rows as if scrollY were 0, so row offset, the first real item, starts
		// highlighted.
		updateTextStyles(0);
	}

    //将惯性滑动速度降为三分之一
	@Override
	public void fling(int velocityY) {
		super.fling(velocityY / 3);
	}

    //通知选中监听器，更新当前选中的项
	public final void notifySelectedListener() {
		if (null != onWheelViewListener) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	public int getOffset() {
		return offset;
	}

	public OnWheelViewListener getOnWheelViewListener() {
		return onWheelViewListener;
	}

	public int getSeletedIndex() {
		return selectedIndex;
	}

	public String getSeletedItem() {
		return items.get(selectedIndex);
	}

	/**
	 * The centered row is the whole rows scrolled plus offset, plus one when the leftover exceeds
	 * half a row. This is the same rule the stop check snaps by, so the highlight matches where
	 * the wheel settles. For example, itemHeight 100, offset 1 and topY 160 give 1 row and a 60
	 * remainder, so row 3 is enlarged.
	 */
	public final void updateTextStyles(int topY) {
        int scrolledRows = topY / itemHeight;
        int filteredIndex = scrolledRows + offset;
        int remainder = topY % itemHeight;
        int wholeRows = topY / itemHeight;
		filteredIndex = remainder == 0 ? wholeRows + offset : (remainder > itemHeight / 2 ? wholeRows + offset + 1 : filteredIndex);
        int childCount = container.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TextView itemView = (TextView) container.getChildAt(i);
            if (null == itemView) {
                return;
            }
            if (filteredIndex == i) {
                itemView.setTextColor(context.getResources().getColor(R.color.color_333333));
                itemView.setTextAppearance(getContext(), R.style.ChooseS4);
                // The size is set after setTextAppearance so it takes precedence over any size the
                // style sets.
                itemView.setTextSize(30);
            } else {
                itemView.setTextColor(context.getResources().getColor(R.color.color_67));
                itemView.setTextAppearance(getContext(), R.style.ChooseS4);
                itemView.setTextSize(15);
            }
        }
	}

	public void startScrollerTask() {
		// Seeds lastScrollPos with the release position so the first poll compares against it.
		lastScrollPos = getScrollY();
		postDelayed(scrollerTask, newCheck);
	}

	public int scrollDirection = -1;
    private static final int SCROLL_DIRECTION_UP = 0;
    private static final int SCROLL_DIRECTION_DOWN = 1;
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Restyles on every scroll step; scrollDirection is DOWN when scrollY grew and UP
		// otherwise, including no change.
		updateTextStyles(t);
        if (t > oldt) {
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            scrollDirection = SCROLL_DIRECTION_UP;
        }
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		new StringBuilder().append("w: ").append(w).append(", h: ").append(h).append(", oldw: ").append(oldw)
				.append(", oldh: ").append(oldh);
		viewWidth = w;
		// Calls the override below, which swaps in a blank drawable in place of the argument.
		setBackgroundDrawable(null);
	}

	public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
                startScrollerTask();
                break;
        }
		return super.onTouchEvent(ev);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (viewWidth == 0) {
			// Falls back to the container's width when onSizeChanged has not supplied one yet.
			viewWidth = container.getWidth();
		}
		// 分隔线画笔
		if (null == paint) {
			paint = new Paint();
			paint.setColor(getResources().getColor(R.color.color_e5));
            int strokeWidth = dpToPx(1.0f);
            paint.setStrokeWidth(strokeWidth);
		}
		// Whatever drawable is passed in is replaced by one that draws nothing and reports opacity
		// 0.
		background = new Drawable() {
			@Override
			public void draw(Canvas canvas) {
			}

			@Override
			public void setAlpha(int alpha) {
			}

			@Override
			public void setColorFilter(ColorFilter cf) {
			}

			@Override
			public int getOpacity() {
				return 0;
			}
		};
		super.setBackgroundDrawable(background);
	}

	/**
	 * Replaces the list with each entry's category name and pads offset blank strings at both ends
	 * before rebuilding the rows; offset 1 and names [A, B] give ["", A, B, ""].
	 */
	public void setItems(List<GetConfigReq.DatasBean> items) {
		List<String> strList = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			strList.add(items.get(i).getCategoryName());
		}
		if (null == this.items) {
			this.items = new ArrayList<>();
		}
		this.items.clear();
		this.items.addAll(strList);

		// 前面和后面补全
		for (int i = 0; i < offset; i++) {
			// Each pass adds one blank at the front and one at the end, so offset passes pad both
			// sides equally.
			this.items.add(0, "");
			this.items.add("");
		}

		rebuildItems();
	}
	/**
	 * Same flow as setItems, but each row shows the entry's name.
	 */
	public void setItemsProject(List<CourseProlistBean.DataBean> items) {
		List<String> strList = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			strList.add(items.get(i).getName());
		}
		if (null == this.items) {
			this.items = new ArrayList<>();
		}
		this.items.clear();
		this.items.addAll(strList);

		// 前面和后面补全
		for (int i = 0; i < offset; i++) {
			this.items.add(0, "");
			this.items.add("");
		}

		rebuildItems();
	}

    //设置首尾补全的空白项数量
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
		// Reports the current selection at once, so items must already be set or items.get fails.
		onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
	}

	private List<String> getItems() {
		return items;
	}

	/**
	 * position counts real items only: selectedIndex adds offset, and the scroll target is
	 * position rows down. Position 2 with itemHeight 100 scrolls to 200 and selects 3 when offset
	 * is 1. The listener is not notified here.
	 */
	public void setSeletion(int position) {
		final int p = position;
		selectedIndex = p + offset;
		// Posted so the scroll runs after layout changes already queued on the view.
		post(new Runnable() {

			@Override
			public void run() {
				smoothScrollTo(0, p * itemHeight);
			}
		});
	}
}
