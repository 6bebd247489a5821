/*
 * Binds a PreviousPastActivity to its layout. The constructor finds each view by id in source and
 * assigns it to the activity's field, and it wires the back and retry views to the activity's
 * onViewClicked. unbind clears all those fields and detaches the two listeners, and may run only
 * once.
 */
package com.teltemex.zhixin.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltemex.zhixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviousPastActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second call sees null and throws.
   */
  public PreviousPastActivity target;

  /**
   * The clicked views are kept separately so unbind can detach their listeners.
   */
  public View imBackView;

  public View retryView;

  @UiThread
  public PreviousPastActivity_ViewBinding(final PreviousPastActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_back is absent; the quoted text names the field and handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.img_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Each accepted click is passed with its view to onViewClicked, which switches on the id to
    // finish the activity or reload page 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.imgNet, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
    target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
    target.iv_zhen = Utils.findRequiredViewAsType(source, R.id.iv_zhen, "field 'iv_zhen'", ImageView.class);
    // This row is bound for every type even though only type 7 shows it, so the layout must
    // contain it for all of them.
    target.ll_height_wrong_statistics = Utils.findRequiredViewAsType(source, R.id.ll_height_wrong_statistics, "field 'll_height_wrong_statistics'", LinearLayout.class);
    target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.progressViewCircle, "field 'progressViewCircle'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tvStatistics, "field 'tvStatistics'", TextView.class);
    // The rv_question_bank id is bound to the dataQuestionBank field; the names differ, but the id
    // decides the lookup.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousPastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of acting on a released activity.
    this.target = null;

    target.imBack = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.iv_pp_top = null;
    target.iv_zhen = null;
    target.ll_height_wrong_statistics = null;
    target.progressViewCircle = null;
    target.tvStatistics = null;
    target.dataQuestionBank = null;
    target.foot = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' reference, through the handlers, to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
