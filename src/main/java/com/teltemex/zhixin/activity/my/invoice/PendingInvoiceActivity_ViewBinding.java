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

/**
 * PendingInvoiceActivity类的ViewBinding实现，用于绑定布局文件中的View组件和PendingInvoiceActivity类。
 */
public class PendingInvoiceActivity_ViewBinding implements Unbinder {
    public PendingInvoiceActivity target;

    /**
     * These three views are kept only so unbind can clear their click listeners.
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
        // The id here must match the one in the activity's @BindView and @OnClick annotations.
        view = Utils.findRequiredView(source, 2131296954, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, 2131296954, "field 'imBack'", RelativeLayout.class);
        backView = view;
        // All three clickable views forward to the same onViewClicked, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, 2131296976, "field 'index'", TextView.class);
        target.tv_invoice_slelct_num = Utils.findRequiredViewAsType(source, 2131298229, "field 'tv_invoice_slelct_num'", TextView.class);
        target.tv_invoice_slelct_check_next = Utils.findRequiredViewAsType(source, 2131298228, "field 'tv_invoice_slelct_check_next'", TextView.class);
        view = Utils.findRequiredView(source, 2131297332, "field 'll_select_invoice_slelct_all' and method 'onViewClicked'");
        target.ll_select_invoice_slelct_all = Utils.castView(view, 2131297332, "field 'll_select_invoice_slelct_all'", LinearLayout.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_invoice_slelct_cb = Utils.findRequiredViewAsType(source, 2131297047, "field 'iv_invoice_slelct_cb'", ImageView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, 2131298024, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131298023, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, 2131298022, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, 2131298022, "field 'toolbarRightTest'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297809, "field 'mRecyclerView'", RecyclerView.class);
        target.foot = Utils.findRequiredViewAsType(source, 2131296846, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297903, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, 2131296964, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, 2131297992, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, 2131297994, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, 2131297683, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, 2131297478, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingInvoiceActivity target = this.target;
        // A binding can be released only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the activity's view fields are null. Its refresh callback checks
        // mRecyclerView for that case.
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
        // The click listeners capture the activity from the constructor argument, not from the
        // target field. They must be detached here so the views stop referencing the activity.
        backView.setOnClickListener(null);
        backView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
    }
}
