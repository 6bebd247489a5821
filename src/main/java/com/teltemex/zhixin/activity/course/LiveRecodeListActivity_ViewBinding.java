/*
 * Binds LiveRecodeListActivity's eight annotated views from the given root and wires the back
 * button to onViewClicked through a debouncing listener. unbind clears the fields and detaches
 * that listener, and may run only once.
 */
package com.teltemex.zhixin.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltemex.zhixin.R;

public class LiveRecodeListActivity_ViewBinding implements Unbinder {
  public LiveRecodeListActivity target;

  /**
   * Kept so unbind can still remove the click listener after it has nulled the activity's field.
   */
  public View copySowCatalogueImgView;

  @UiThread
  public LiveRecodeListActivity_ViewBinding(final LiveRecodeListActivity target, View source) {
    this.target = target;

    View view;
    // The back button is the only view with a handler, so it alone is found and cast in two steps
    // and given a stored reference. The message description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'copySowCatalogueImg' and method 'onViewClicked'");
    target.copySowCatalogueImg = Utils.castView(view, R.id.im_back, "field 'copySowCatalogueImg'", RelativeLayout.class);
    copySowCatalogueImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining seven lookups each throw if their id is missing or the view has another type;
    // retry is bound but given no listener here.
    target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'copySowCatalogueTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecodeListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copySowCatalogueImg = null;
    target.copySowCatalogueTitle = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listener drops its captured reference to the activity.
    copySowCatalogueImgView.setOnClickListener(null);
    copySowCatalogueImgView = null;
  }
}
