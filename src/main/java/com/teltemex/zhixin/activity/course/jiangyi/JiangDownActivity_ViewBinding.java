/*
 * Wires JiangDownActivity's views. The constructor looks up each required view in source and
 * stores it in the activity's field. For the seven clickable views it also keeps a reference here
 * and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this:
 * it nulls the activity fields, removes the listeners and drops the references. It may run only
 * once, because target is cleared first and a second call throws IllegalStateException.
 */
package com.teltemex.zhixin.activity.course.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class JiangDownActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  public JiangDownActivity target;

  /**
   * These references let unbind remove listeners after the activity's own fields have been nulled.
   */
  public View imBackView;
  public View toolbarRightView;
  public View deleteView;
  public View reXiaView;
  public View allView;
  public View reDeleteView;
  public View cheLinView;

  @UiThread
  public JiangDownActivity_ViewBinding(final JiangDownActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception raised when the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView fails if the found view is not a RelativeLayout, so layout and field types must
    // stay in step.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only the typed lookup and no stored reference.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbarRightTest, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.completeRecy = Utils.findRequiredViewAsType(source, R.id.completeRecy, "field 'completeRecy'", RecyclerView.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.isSelect, "field 'isSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", TextView.class);
    target.xiaNum = Utils.findRequiredViewAsType(source, R.id.xia_num, "field 'xiaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_xia, "field 'reXia' and method 'onViewClicked'");
    target.reXia = Utils.castView(view, R.id.re_xia, "field 'reXia'", RelativeLayout.class);
    reXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_delete, "field 'reDelete' and method 'onViewClicked'");
    target.reDelete = Utils.castView(view, R.id.re_delete, "field 'reDelete'", RelativeLayout.class);
    reDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.che_lin, "field 'cheLin' and method 'onViewClicked'");
    target.cheLin = Utils.castView(view, R.id.che_lin, "field 'cheLin'", LinearLayout.class);
    cheLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangDownActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.completeRecy = null;
    target.isSelect = null;
    target.delete = null;
    target.numText = null;
    target.xiaNum = null;
    target.reXia = null;
    target.all = null;
    target.reDelete = null;
    target.cheLin = null;

    // Listeners are detached through the references held here, because the activity's fields are
    // already null.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    reXiaView.setOnClickListener(null);
    reXiaView = null;
    allView.setOnClickListener(null);
    allView = null;
    reDeleteView.setOnClickListener(null);
    reDeleteView = null;
    cheLinView.setOnClickListener(null);
    cheLinView = null;
  }
}
