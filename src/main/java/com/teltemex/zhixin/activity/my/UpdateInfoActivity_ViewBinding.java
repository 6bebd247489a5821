/*
 * Connects the views of the activity's layout to UpdateInfoActivity's @BindView fields and routes
 * clicks on six views to its onViewClicked. The constructor finds each view by ID in the given
 * root and casts it to the field's type. For clickable views it also keeps the view in a field of
 * its own and sets a DebouncingOnClickListener. unbind reverses this once: it nulls the target's
 * fields, then removes the listeners through the kept views.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  public UpdateInfoActivity target;

  /**
   * The clickable views are kept separately because unbind clears the target's fields before it
   * removes the listeners, so it cannot reach these views through those fields.
   */
  public View viewImBack;

  public View viewImgHead;

  public View viewRlUiPhone;

  public View viewReNick;

  public View viewReEmail;

  public View viewTestHand;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target, View source) {
    this.target = target;

    // findRequiredView throws, with the field and method named in the message, if the layout lacks
    // the ID. A layout change that removes a bound view therefore fails at bind time.
    View viewIm_back = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(viewIm_back, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    this.viewImBack = viewIm_back;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // start two screens. Every listener forwards to the same onViewClicked, which switches on the
    // view ID.
    viewIm_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'tvIndex'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    View viewImg_head = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(viewImg_head, R.id.img_head, "field 'imgHead'", ImageView.class);
    this.viewImgHead = viewImg_head;
    viewImg_head.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_upload_info_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_upload_info_wx_name, "field 'tv_upload_info_wx_name'", TextView.class);
    target.ll_upload_info_wx = Utils.findRequiredViewAsType(source, R.id.ll_upload_info_wx, "field 'll_upload_info_wx'", LinearLayout.class);
    View viewRl_ui_phone = Utils.findRequiredView(source, R.id.rl_ui_phone, "field 'rl_ui_phone' and method 'onViewClicked'");
    target.rl_ui_phone = Utils.castView(viewRl_ui_phone, R.id.rl_ui_phone, "field 'rl_ui_phone'", RelativeLayout.class);
    this.viewRlUiPhone = viewRl_ui_phone;
    viewRl_ui_phone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    View viewRe_nick = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
    target.reNick = Utils.castView(viewRe_nick, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    this.viewReNick = viewRe_nick;
    viewRe_nick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
    View viewRe_email = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
    target.reEmail = Utils.castView(viewRe_email, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
    this.viewReEmail = viewRe_email;
    viewRe_email.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    // The re_address view is bound to the testHand field and to the viewTestHand reference. The
    // field is declared as TextView, so the layout must hold a TextView under that ID.
    View viewRe_address = Utils.findRequiredView(source, R.id.re_address, "field 'testHand' and method 'onViewClicked'");
    target.testHand = Utils.castView(viewRe_address, R.id.re_address, "field 'testHand'", TextView.class);
    this.viewTestHand = viewRe_address;
    viewRe_address.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A second unbind throws instead of running again, because this.target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.imBack = null;
    target.tvIndex = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgHead = null;
    target.tvNickname = null;
    target.tvEmail = null;
    target.address = null;
    target.tvPhone = null;
    target.tv_upload_info_wx_name = null;
    target.ll_upload_info_wx = null;
    target.rl_ui_phone = null;
    target.textNick = null;
    target.reNick = null;
    target.textEmail = null;
    target.imgNexts = null;
    target.reEmail = null;
    target.textAddress = null;
    target.testHand = null;

    // The listeners are removed through the kept references, since the target's fields are already
    // null at this point.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewRlUiPhone.setOnClickListener(null);
    viewRlUiPhone = null;
    viewReNick.setOnClickListener(null);
    viewReNick = null;
    viewReEmail.setOnClickListener(null);
    viewReEmail = null;
    viewTestHand.setOnClickListener(null);
    viewTestHand = null;
  }
}
