/*
 * Forwards fling gestures detected by a GestureDetector to a WheelView.
 */
package app.picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.addapp.pickers.widget.WheelView;

/**
 * 监听手势拖动View
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

	public final WheelView wheelView;

	public WheelFlingListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	/**
	 * Only the vertical velocity is passed to g; returning true marks the fling as consumed.
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheelView.g(velocityY);
		return true;
	}
}
