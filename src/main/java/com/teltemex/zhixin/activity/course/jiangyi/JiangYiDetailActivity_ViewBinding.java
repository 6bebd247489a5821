/*
 * Connects JiangYiDetailActivity's annotated fields to its layout views and sends clicks on six of
 * them to onViewClicked. Each clickable view is looked up, cast to its field's type and stored in
 * a matching View field. It also gets a debouncing listener that passes on the clicked view, so
 * onViewClicked can switch on the view's id. The other views are only looked up by type. unbind
 * clears the fields, detaches all six listeners and throws if it is called a second time.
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

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JiangYiDetailActivity_ViewBinding implements Unbinder {
  public JiangYiDetailActivity target;

  /**
   * Each of these View fields is kept only so unbind can remove that view's listener.
   */
  public View imBackView;

  public View toolbarRightTestView;

  public View allView;

  public View linAllView;

  public View deleteView;

  public View linDeleteView;

  @UiThread
  public JiangYiDetailActivity_ViewBinding(final JiangYiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is missing from source, and
    // castView does the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v, rather than a fixed id, lets one onViewClicked serve every button.
        target.onViewClicked(v);
      }
    });
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // The CheckBox gets no listener here; the activity sets its checked state and background
    // itself.
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    // R.id.all and R.id.delete are bound next to lin_all and lin_delete. Either view of a pair
    // reaches the same case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_all, "field 'linAll' and method 'onViewClicked'");
    target.linAll = Utils.castView(view, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    linAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.reDelete = Utils.findRequiredViewAsType(source, R.id.re_delete, "field 'reDelete'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_delete, "field 'linDelete' and method 'onViewClicked'");
    target.linDelete = Utils.castView(view, R.id.lin_delete, "field 'linDelete'", LinearLayout.class);
    linDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangYiDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code running in the activity sees null views.
    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recycle = null;
    target.isSelect = null;
    target.all = null;
    target.linAll = null;
    target.delete = null;
    target.num = null;
    target.reDelete = null;
    target.linDelete = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    allView.setOnClickListener(null);
    allView = null;
    linAllView.setOnClickListener(null);
    linAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    linDeleteView.setOnClickListener(null);
    linDeleteView = null;
  }
}
