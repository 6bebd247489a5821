/*
 * Binds a CourseTabFragment's view fields to views found under the given root and sends clicks on
 * the recycler view and the btn image to the fragment's onViewClicked. The constructor does every
 * lookup and wires both listeners in one pass. unbind undoes this by nulling the fragment's
 * fields, detaching the two listeners and dropping its own reference to the fragment. After that,
 * a second unbind call fails.
 */
package com.teltemex.zhixin.layout.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CourseTabFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null there, and unbind checks for null to tell that bindings are
   * already cleared.
   */
  private CourseTabFragment target;

  /**
   * Keeps the recycler view itself so unbind can still reach it and remove its listener after the
   * fragment's field is nulled.
   */
  private View view7f0904f1;

  private View view7f0900b7;

  public CourseTabFragment_ViewBinding(final CourseTabFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what Butter Knife puts in its error if source has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view7f0904f1 = view;
    // Both listeners pass the clicked view on, so onViewClicked has to tell the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = Utils.castView(view, R.id.btn, "field 'imgbtn'", ImageView.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views get no listener; each must exist under source and cast to the given class, or
    // binding fails.
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.course_text, "field 'courseText'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseTabFragment target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imgbtn = null;
    target.foot = null;
    target.refreshLayout = null;
    target.ll = null;
    target.courseImg = null;
    target.courseText = null;
    target.fl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The saved references are used here because the fragment's matching fields were already
    // cleared above.
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
