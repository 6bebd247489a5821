/*
 * Runnable that sets the owning list popup's activity window back to full opacity.
 */
package com.teltemex.zhixin.view;

public class AlphaRestoreTask implements Runnable {
	public final WindowDismissListener listener;

	public AlphaRestoreTask(WindowDismissListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.popup.setWindowAlpha(1f, listener.activity);
	}
}
