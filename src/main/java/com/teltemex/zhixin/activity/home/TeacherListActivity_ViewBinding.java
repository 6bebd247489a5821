package com.teltemex.zhixin.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds TeacherListActivity's fields and sends retry, imgbtn and back clicks to onViewClicked. a()
 * undoes this once.
 */
public class TeacherListActivity_ViewBinding implements Unbinder {
  public TeacherListActivity target;

  public View retryView;

  public View imgbtnView;

  public View backView;

  @UiThread
  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    this.target = target;

    target.netLin = Utils.findRequiredViewAsType(source, 2131297478, "field 'netLin'", LinearLayout.class);
    // Views that are both fields and click targets keep their own reference, so a() can drop their
    // listeners.
    retryView = Utils.findRequiredView(source, 2131297683, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(retryView, 2131297683, "field 'retry'", TextView.class);
    this.retryView = retryView;
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296964, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297992, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, 2131297994, "field 'textTwo'", TextView.class);
    target.foot = Utils.findRequiredViewAsType(source, 2131296856, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297910, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297829, "field 'mRecyclerView'", RecyclerView.class);
    imgbtnView = Utils.findRequiredView(source, 2131297145, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = Utils.castView(imgbtnView, 2131297145, "field 'imgbtn'", ImageView.class);
    this.imgbtnView = imgbtnView;
    imgbtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131298023, "field 'toolbarTitle'", TextView.class);
    // The back view only has a handler, with no field on the activity.
    backView = Utils.findRequiredView(source, 2131296954, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListActivity target = this.target;
    // target is nulled right after, so repeating a() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.retry = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.foot = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.imgbtn = null;
    target.toolbarTitle = null;

    // Listeners are removed so clicks arriving after unbinding no longer call onViewClicked.
    retryView.setOnClickListener(null);
    retryView = null;
    imgbtnView.setOnClickListener(null);
    imgbtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
