/*
 * Base view for a temporary placeholder state. Constructing it inflates the subclass layout into
 * this LinearLayout, records a log tag, then calls initView; these run inside the super
 * constructor, before any subclass field initializers. setType stores a state code and dispatches
 * to the matching callback, and callBtListener forwards clicks to an optional ButtonListener.
 */
package com.arialyy.frame.temp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import lib.frame.core.temp.ButtonListener;
import lib.frame.core.temp.TempView;
import lib.frame.core.util.TagUtils;
import app.util.AppLog;

public abstract class AbsTempView extends LinearLayout implements TempView {
  public static String logTag;
  public ButtonListener btListener;
  public int type = 45041;

  public AbsTempView(Context context) {
    this(context, null);
  }

  public AbsTempView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateAndInit(context);
  }

  public final void inflateAndInit(Context context){
    LayoutInflater.from(context).inflate(getLayoutId(), this);
    // logTag is static, so each newly built instance overwrites the one tag shared by all
    // instances.
    logTag = TagUtils.getTag(this);
    initView();
  }

  /**
   * 初始化视图
   */
  public abstract void initView();

  /**
   * Does nothing until setBtListener has been called.
   */
  public void callBtListener(View v, int position){
    if (btListener != null) {
      btListener.onBtClick(v, position);
    }
  }

  /**
   * 获取布局id
   */
  public abstract int getLayoutId();

  /**
   * 设置临时提示
   *
   * @param type 临时提示类型
   */
  public void setType(int type) {
    // The code is stored before the check, so an unknown code is kept in type even though only a
    // warning follows.
    this.type = type;
    // 45043: 加载中, 45041: 错误, 45042: 数据为空
    if (type == 45043) {
      onLoading();
    } else if (type == 45041) {
      onError();
    } else if (type == 45042) {
      onEmpty();
    }else{
      AppLog.warn(logTag, "类型错误");
    }
  }

  public void setBtListener(@NonNull ButtonListener btListener) {
    this.btListener = btListener;
  }
}
