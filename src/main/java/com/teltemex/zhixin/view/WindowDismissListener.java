/*
 * Dismiss listener for ListPopup. On dismiss it posts an AlphaRestoreTask with a 290 ms delay
 * through a Handler on the calling thread's looper, which restores full window opacity.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

public class WindowDismissListener implements PopupWindow.OnDismissListener {
	public final ListPopup popup;
	public final Activity activity;

	public WindowDismissListener(ListPopup popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		new Handler().postDelayed(new AlphaRestoreTask(this), 290L);
	}
}
