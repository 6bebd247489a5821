/*
 * Binds the four views of CustomerServiceActivity by id, each required and cast to its field's
 * type, with no click listeners, as the activity sets its own in initView. unbind nulls those
 * fields and throws IllegalStateException on a second call.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.Utils;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and so marks the bindings as cleared.
   */
  public CustomerServiceActivity target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    // A view missing from the layout, or of the wrong type, makes these lookups throw while
    // binding.
    target.tv_customer_service = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tv_customer_service'", TextView.class);
    target.et_customer_service = Utils.findRequiredViewAsType(source, R.id.et_customer_service, "field 'et_customer_service'", EditText.class);
    target.ll_customer_service = Utils.findRequiredViewAsType(source, R.id.ll_customer_service, "field 'll_customer_service'", LinearLayout.class);
    target.rv_customer_service = Utils.findRequiredViewAsType(source, R.id.rv_customer_service, "field 'rv_customer_service'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.tv_customer_service = null;
    target.et_customer_service = null;
    target.ll_customer_service = null;
    target.rv_customer_service = null;
  }
}
