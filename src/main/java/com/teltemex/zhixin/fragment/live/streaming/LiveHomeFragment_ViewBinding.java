/*
 * Binds LiveHomeFragment's seven view fields: the two tab headers and their title views, the
 * open-class button, one more text view and the pager. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws IllegalStateException naming the field when the id is
 * absent or of the wrong type. unbind nulls the same fields and drops the target, so a second call
 * throws.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.NoScrollViewPager;

import butterknife.internal.Utils;

public class LiveHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  public LiveHomeFragment target;

  @UiThread
  public LiveHomeFragment_ViewBinding(LiveHomeFragment target, View source) {
    this.target = target;

    target.tvCustomerInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_second_commitTF, "field 'tvCustomerInfoSecondCommitTF'", TextView.class);
    target.relayoutCustomerInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.relayout_customer_info_second_commitTF, "field 'relayoutCustomerInfoSecondCommitTF'", RelativeLayout.class);
    target.tvCarInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.tv_car_info_second_commitTF, "field 'tvCarInfoSecondCommitTF'", TextView.class);
    target.relayoutCarInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.relayout_car_info_second_commitTF, "field 'relayoutCarInfoSecondCommitTF'", RelativeLayout.class);
    target.liveOpenClassrl = Utils.findRequiredViewAsType(source, R.id.liveOpenClass_rl, "field 'liveOpenClassrl'", LinearLayout.class);
    target.tvOtherInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.tv_other_info_second_commitTF, "field 'tvOtherInfoSecondCommitTF'", TextView.class);
    // The cast requires the layout's pager to be a NoScrollViewPager; otherwise binding fails with
    // the exception described above.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any repeated unbind fail fast instead of silently
    // nulling already-null fields.
    this.target = null;

    target.tvCustomerInfoSecondCommitTF = null;
    target.relayoutCustomerInfoSecondCommitTF = null;
    target.tvCarInfoSecondCommitTF = null;
    target.relayoutCarInfoSecondCommitTF = null;
    target.liveOpenClassrl = null;
    target.tvOtherInfoSecondCommitTF = null;
    target.viewpager = null;
  }
}
