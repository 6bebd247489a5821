/*
 * Connects TopicRecodeActivity's annotated fields to the views inside a given root view, and
 * routes clicks on the back button, retry image and subject label to its onViewClicked. Each
 * lookup is required, so a layout missing one of these ids fails at bind time rather than later.
 * unbind reverses everything: it nulls the activity's view fields and detaches the three click
 * listeners, which is why the activity null-checks views after teardown.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.view.CircleProgressBar;
import com.teltemex.zhixin.view.SmartRefresh1Layout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopicRecodeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  public TopicRecodeActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  public View imBackView;

  public View ivDoRecodeRetryView;

  public View tvDoRecodeView;

  @UiThread
  public TopicRecodeActivity_ViewBinding(final TopicRecodeActivity target, View source) {
    this.target = target;

    // Shared temporary for each clickable view, so it can be stored both as a cast field and as a
    // raw view.
    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type, naming
    // the field in the message.
    target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.progressViewCircle, "field 'progressViewCircle'", CircleProgressBar.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", LinearLayout.class);
    target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", LinearLayout.class);
    target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", LinearLayout.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tab_topic_recode = Utils.findRequiredViewAsType(source, R.id.tab_topic_recode, "field 'tab_topic_recode'", TabLayout.class);
    target.smartRefresh1Layout = Utils.findRequiredViewAsType(source, R.id.smartRefresh1Layout, "field 'smartRefresh1Layout'", SmartRefresh1Layout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.iv_do_recode_retry, "field 'ivDoRecodeRetry' and method 'onViewClicked'");
    target.ivDoRecodeRetry = Utils.castView(view, R.id.iv_do_recode_retry, "field 'ivDoRecodeRetry'", ImageView.class);
    ivDoRecodeRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDoRecodeNo = Utils.findRequiredViewAsType(source, R.id.tv_do_recode_no, "field 'tvDoRecodeNo'", TextView.class);
    target.linKong = Utils.findRequiredViewAsType(source, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_do_recode, "field 'tvDoRecode' and method 'onViewClicked'");
    target.tvDoRecode = Utils.castView(view, R.id.tv_do_recode, "field 'tvDoRecode'", TextView.class);
    tvDoRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRecodeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field on the activity is null, so code running late must check
    // before use.
    target.progressViewCircle = null;
    target.dataCardLine = null;
    target.dataCardPhilosophy = null;
    target.textDo = null;
    target.dataCardErrors = null;
    target.textErr = null;
    target.dataCardRental = null;
    target.textAll = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.tab_topic_recode = null;
    target.smartRefresh1Layout = null;
    target.recyclerView = null;
    target.footer = null;
    target.ivDoRecodeRetry = null;
    target.tvDoRecodeNo = null;
    target.linKong = null;
    target.tvDoRecode = null;

    // Removing the listeners stops detached views from calling back into the activity after
    // unbind.
    imBackView.setOnClickListener(null);
    imBackView = null;
    ivDoRecodeRetryView.setOnClickListener(null);
    ivDoRecodeRetryView = null;
    tvDoRecodeView.setOnClickListener(null);
    tvDoRecodeView = null;
  }
}
