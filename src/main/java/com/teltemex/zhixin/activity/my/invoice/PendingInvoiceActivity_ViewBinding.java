/*
 * Connects PendingInvoiceActivity to its layout. The constructor looks up each required view by
 * id, casts it, and stores it in the matching activity field. It also gives three of those views a
 * debouncing click listener that forwards to onViewClicked. The activity's fields are usable only
 * after the constructor has run. unbind reverses this by nulling every field and removing the
 * three listeners, and it may be called only once.
 */
package com.teltemex.zhixin.activity.my.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltemex.zhixin.R;

/**
 * PendingInvoiceActivity类的ViewBinding实现，用于绑定布局文件中的View组件和PendingInvoiceActivity类。
 */
public class PendingInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null first in unbind, so a second unbind call fails the guard instead of running
     * again.
     */
    public PendingInvoiceActivity target;

    /**
     * The three clickable views are kept here only so unbind can detach their listeners after the
     * activity fields are cleared.
     */
    public View backView;

    public View selectAllView;

    public View rightTextView;

    /**
     * 构造函数，用于初始化ViewBinding。
     *
     * @param target 绑定的目标PendingInvoiceActivity实例
     * @param source 布局文件的根View
     */
    @UiThread
    public PendingInvoiceActivity_ViewBinding(PendingInvoiceActivity target, View source) {
        // 保存绑定的目标PendingInvoiceActivity实例
        this.target = target;

        // 绑定布局文件中的View组件
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so a renamed id surfaces at binding time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or on the
        // status link does not finish the activity twice or open two InvoiceListActivity screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one call; a type mismatch with the
        // layout fails here with the field name in the message.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.tv_invoice_slelct_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_slelct_num, "field 'tv_invoice_slelct_num'", TextView.class);
        target.tv_invoice_slelct_check_next = Utils.findRequiredViewAsType(source, R.id.tv_invoice_slelct_check_next, "field 'tv_invoice_slelct_check_next'", TextView.class);
        // Same id as the @OnClick select-all case, so this listener is what makes the select-all
        // toggle reachable.
        view = Utils.findRequiredView(source, R.id.ll_select_invoice_slelct_all, "field 'll_select_invoice_slelct_all' and method 'onViewClicked'");
        target.ll_select_invoice_slelct_all = Utils.castView(view, R.id.ll_select_invoice_slelct_all, "field 'll_select_invoice_slelct_all'", LinearLayout.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_invoice_slelct_cb = Utils.findRequiredViewAsType(source, R.id.iv_invoice_slelct_cb, "field 'iv_invoice_slelct_cb'", ImageView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity's refresh callback checks this field for null, and unbind clears it below.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view_1, "field 'mRecyclerView'", RecyclerView.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot_1, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_1, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingInvoiceActivity target = this.target;
        // Guards against a second call, where this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the activity's own null checks, such as the one on mRecyclerView
        // in the refresh callback, detect that the views are gone.
        target.imBack = null;
        target.index = null;
        target.tv_invoice_slelct_num = null;
        target.tv_invoice_slelct_check_next = null;
        target.ll_select_invoice_slelct_all = null;
        target.iv_invoice_slelct_cb = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.mRecyclerView = null;
        target.foot = null;
        target.refreshLayout = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        // Listeners are removed through the saved views because the activity fields pointing at
        // them were nulled above.
        backView.setOnClickListener(null);
        backView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
    }
}
