/*
 * Offers a static PopupWindow field and static showLoading and dissLoading calls; both method
 * bodies are empty, so calling them has no effect.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 *    自定义的加载框
 */

public class Loading_Dialog {

    private static PopupWindow loading;


    public Loading_Dialog() {
    }

    public  static void dissLoading() {
    }

    public  static  void  showLoading(Activity activity) {
    }

}
