package com.teltemex.zhixin.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ClickListener;
import binding.ViewBindingUtils;

import com.bokecc.vod.R;

public class ChapterPracticeActivity_ViewBinding implements Unbinder {
  public ChapterPracticeActivity target;

  public View imBackView;

  public View submitView;

  public View retryView;

  @UiThread
  public ChapterPracticeActivity_ViewBinding(final ChapterPracticeActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = ViewBindingUtils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = ViewBindingUtils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = ViewBindingUtils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = ViewBindingUtils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleview = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.typeRe = ViewBindingUtils.findRequiredViewAsType(source, R.id.type_re, "field 'typeRe'", RecyclerView.class);
    target.imgNet = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = ViewBindingUtils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = ViewBindingUtils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = ViewBindingUtils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = ViewBindingUtils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
    target.linQues = ViewBindingUtils.findRequiredViewAsType(source, R.id.lin_ques, "field 'linQues'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.type = null;
    target.status = null;
    target.submit = null;
    target.recycleview = null;
    target.typeRe = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linQues = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
