/*
 * Binds the views of an IndexFragment layout to that fragment's fields and routes their clicks to
 * its onViewClicked method, using Butter Knife's helpers. The constructor looks each view up by id
 * in the source view, casts it to the field's type and assigns it into the fragment. For the eight
 * clickable views it also keeps its own reference and installs a click listener. unbind undoes
 * both parts: it clears the fragment's view fields, then detaches the listeners through the stored
 * references, and it may run only once per instance.
 */
package com.teltemex.zhixin.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.view.CountDownSwitcher;
import com.teltemex.zhixin.view.CustomBanner;
import com.teltemex.zhixin.view.NoticesSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public IndexFragment target;

  /**
   * Each of these View fields is kept only so unbind can remove the listener it installed; the
   * fragment's own field is cleared separately.
   */
  public View viewDataTabText;

  public View viewRetry;

  public View viewClockIn;

  public View viewInformation;

  public View viewAiServer;

  /**
   * The one, class and two text views are clickable only: no fragment field is assigned for them,
   * so these references are the only ones the binding holds.
   */
  public View viewOneText;

  public View viewClassText;

  public View viewTwoText;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source or the
   * view has a different type, and it puts the quoted description in the message. A layout that
   * drops one of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", CustomBanner.class);
    // Shared scratch variable: each clickable view is found once and then cast, so the same
    // instance serves both the fragment field and its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.data_tab_text, "field 'dataTabText' and method 'onViewClicked'");
    target.dataTabText = Utils.castView(view, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
    viewDataTabText = view;
    // The debouncing listener ignores a click that comes before the previous one has been
    // re-enabled on the main thread, so a fast double tap reaches onViewClicked once. The tapped
    // view is forwarded as the only argument, so all eight clickable views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_retry, "field 'tv_index_retry' and method 'onViewClicked'");
    target.tv_index_retry = Utils.castView(view, R.id.tv_index_retry, "field 'tv_index_retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener, so unbind only has to null their fields.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.llIndexHome = Utils.findRequiredViewAsType(source, R.id.ll_index_home, "field 'llIndexHome'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.rvHomeTab = Utils.findRequiredViewAsType(source, R.id.rv_home_tab, "field 'rvHomeTab'", RecyclerView.class);
    target.rvHomeClass = Utils.findRequiredViewAsType(source, R.id.rv_home_class, "field 'rvHomeClass'", RecyclerView.class);
    target.tvHomeClassNodata = Utils.findRequiredViewAsType(source, R.id.tv_home_class_nodata, "field 'tvHomeClassNodata'", TextView.class);
    target.rvHomeZixun = Utils.findRequiredViewAsType(source, R.id.rv_home_zixun, "field 'rvHomeZixun'", RecyclerView.class);
    target.tvHomeZixunNodata = Utils.findRequiredViewAsType(source, R.id.tv_home_zixun_nodata, "field 'tvHomeZixunNodata'", TextView.class);
    target.nsIndexNotice = Utils.findRequiredViewAsType(source, R.id.ns_index_notice, "field 'nsIndexNotice'", NoticesSwitcher.class);
    target.cdsIndex = Utils.findRequiredViewAsType(source, R.id.cds_index, "field 'cdsIndex'", CountDownSwitcher.class);
    target.tvIndexDistanceNo = Utils.findRequiredViewAsType(source, R.id.tv_index_distance_no, "field 'tvIndexDistanceNo'", TextView.class);
    target.tvIndexSignIn = Utils.findRequiredViewAsType(source, R.id.tv_index_sign_in, "field 'tvIndexSignIn'", TextView.class);
    target.ivIndexSignIn = Utils.findRequiredViewAsType(source, R.id.iv_index_sign_in, "field 'ivIndexSignIn'", ImageView.class);
    target.tvIndexClockNum = Utils.findRequiredViewAsType(source, R.id.tv_index_clock_num, "field 'tvIndexClockNum'", TextView.class);
    target.tvIndexClockOneNum = Utils.findRequiredViewAsType(source, R.id.tv_index_clock_one_num, "field 'tvIndexClockOneNum'", TextView.class);
    target.pbIndexClockOneNum = Utils.findRequiredViewAsType(source, R.id.pb_index_clock_one_num, "field 'pbIndexClockOneNum'", ProgressBar.class);
    target.tvIndexClockTwoNum = Utils.findRequiredViewAsType(source, R.id.tv_index_clock_two_num, "field 'tvIndexClockTwoNum'", TextView.class);
    target.pbIndexClockTwoNum = Utils.findRequiredViewAsType(source, R.id.pb_index_clock_two_num, "field 'pbIndexClockTwoNum'", ProgressBar.class);
    target.llIndexClockNo = Utils.findRequiredViewAsType(source, R.id.ll_index_clock_no, "field 'llIndexClockNo'", LinearLayout.class);
    target.llIndexClockMain = Utils.findRequiredViewAsType(source, R.id.ll_index_clock_main, "field 'llIndexClockMain'", LinearLayout.class);
    target.llIndexClass = Utils.findRequiredViewAsType(source, R.id.ll_index_class, "field 'llIndexClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_index_clock_in, "field 'llIndexClockIn' and method 'onViewClicked'");
    target.llIndexClockIn = Utils.castView(view, R.id.ll_index_clock_in, "field 'llIndexClockIn'", LinearLayout.class);
    viewClockIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onViewClicked'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", ImageView.class);
    viewInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAiServer, "field 'ivAiServer' and method 'onViewClicked'");
    target.ivAiServer = Utils.castView(view, R.id.ivAiServer, "field 'ivAiServer'", ImageView.class);
    viewAiServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because this view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.tv_index_one_text, "method 'onViewClicked'");
    viewOneText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_class_text, "method 'onViewClicked'");
    viewClassText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_two_text, "method 'onViewClicked'");
    viewTwoText = view;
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
    // The local copy is needed because this.target is nulled before the fields are cleared; a
    // repeat call then reads null and throws.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view tree be collected while the fragment lives on;
    // fragment code that runs later must null-check these.
    target.bannerTop = null;
    target.dataTabText = null;
    target.tv_index_retry = null;
    target.netLin = null;
    target.llIndexHome = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.rvHomeTab = null;
    target.rvHomeClass = null;
    target.tvHomeClassNodata = null;
    target.rvHomeZixun = null;
    target.tvHomeZixunNodata = null;
    target.nsIndexNotice = null;
    target.cdsIndex = null;
    target.tvIndexDistanceNo = null;
    target.tvIndexSignIn = null;
    target.ivIndexSignIn = null;
    target.tvIndexClockNum = null;
    target.tvIndexClockOneNum = null;
    target.pbIndexClockOneNum = null;
    target.tvIndexClockTwoNum = null;
    target.pbIndexClockTwoNum = null;
    target.llIndexClockNo = null;
    target.llIndexClockMain = null;
    target.llIndexClass = null;
    target.llIndexClockIn = null;
    target.information = null;
    target.ivAiServer = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // back to the fragment before the reference itself is dropped.
    viewDataTabText.setOnClickListener(null);
    viewDataTabText = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewClockIn.setOnClickListener(null);
    viewClockIn = null;
    viewInformation.setOnClickListener(null);
    viewInformation = null;
    viewAiServer.setOnClickListener(null);
    viewAiServer = null;
    viewOneText.setOnClickListener(null);
    viewOneText = null;
    viewClassText.setOnClickListener(null);
    viewClassText = null;
    viewTwoText.setOnClickListener(null);
    viewTwoText = null;
  }
}
