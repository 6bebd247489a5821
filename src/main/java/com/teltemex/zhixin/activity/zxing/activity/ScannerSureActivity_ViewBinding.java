/*
 * Butter Knife binding for ScannerSureActivity. The constructor looks up five views from the
 * source view, assigns them to the activity's fields and routes clicks on the cancel icon, sure
 * and cancel texts to onViewClicked. unbind clears those fields and listeners, and it may run only
 * once.
 */
package com.teltemex.zhixin.activity.zxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bokecc.vod.R;

public class ScannerSureActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind finds it null and throws.
     */
    public ScannerSureActivity target;

    /**
     * Kept so unbind can remove the click listeners it installed.
     */
    public View viewIvCancle;
    public View viewTvSureLogin;
    public View viewTvCancleLogin;

    @UiThread
    public ScannerSureActivity_ViewBinding(final ScannerSureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so the
        // layout must contain every bound view.
        view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'");
        target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
        viewIvCancle = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.onViewClicked(v);
            }
        });
        target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure_login, "field 'tvSureLogin' and method 'onViewClicked'");
        target.tvSureLogin = Utils.castView(view, R.id.tv_sure_login, "field 'tvSureLogin'", TextView.class);
        viewTvSureLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle_login, "field 'tvCancleLogin' and method 'onViewClicked'");
        target.tvCancleLogin = Utils.castView(view, R.id.tv_cancle_login, "field 'tvCancleLogin'", TextView.class);
        viewTvCancleLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    target.onViewClicked(v);
            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScannerSureActivity target = this.target;
        // Prevents a double unbind from clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancle = null;
        target.pc = null;
        target.tvSureLogin = null;
        target.tvCancleLogin = null;
        target.text = null;

        // Removes the listeners so the views no longer reference the activity through them.
        viewIvCancle.setOnClickListener(null);
        viewIvCancle = null;
        viewTvSureLogin.setOnClickListener(null);
        viewTvSureLogin = null;
        viewTvCancleLogin.setOnClickListener(null);
        viewTvCancleLogin = null;
    }
}
