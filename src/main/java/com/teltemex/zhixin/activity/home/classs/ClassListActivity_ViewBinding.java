package com.teltemex.zhixin.activity.home.classs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import s.b_2;
import s.c_2;

/**
 * Binds the fields and two click handlers of ClassListActivity. unbind clears both the fields and
 * the listeners, so the views no longer reference the activity.
 */
public class ClassListActivity_ViewBinding implements Unbinder {
  public ClassListActivity target;

  public View imgbtnView;

  public View imBackView;

  @UiThread
  public ClassListActivity_ViewBinding(final ClassListActivity target, View source) {
    this.target = target;

    View view;
    target.netLin = c_2.c(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = c_2.c(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = c_2.c(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = c_2.c(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.foot = c_2.c(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = c_2.c(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = c_2.c(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = c_2.b(source, R.id.imgbtn, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = c_2.a(view, R.id.imgbtn, "field 'imgbtn'", ImageView.class);
    imgbtnView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = c_2.c(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // im_back has only a method binding, so no activity field is set for it.
    view = c_2.b(source, R.id.im_back, "method 'onViewClicked'");
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.foot = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.imgbtn = null;
    target.toolbarTitle = null;

    imgbtnView.setOnClickListener(null);
    imgbtnView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
