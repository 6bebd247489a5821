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

import com.teltemex.zhixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import s.b_2;
import s.c_2;

public class InvoiceListActivity_ViewBinding implements Unbinder {
    public InvoiceListActivity target;

    public View imBackView;

    @UiThread
    public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
        this.target = target;

        View view;
        // Only im_back gets a listener. It is kept in imBackView so unbind can remove it.
        view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.imBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });
        target.index = c_2.c(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = c_2.c(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = c_2.c(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.mRecyclerView = c_2.c(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.foot = c_2.c(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = c_2.c(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgNet = c_2.c(source, R.id.imgNet, "field 'imgNet'", ImageView.class);
        target.textOne = c_2.c(source, R.id.textOne, "field 'textOne'", TextView.class);
        target.textTwo = c_2.c(source, R.id.textTwo, "field 'textTwo'", TextView.class);
        target.retry = c_2.c(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = c_2.c(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
        target.rl_select_all = c_2.c(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException, because this.target is cleared first.
        InvoiceListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling mRecyclerView here is what the refresh callback's null check relies on after
        // unbind.
        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.mRecyclerView = null;
        target.foot = null;
        target.refreshLayout = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.rl_select_all = null;

        // Detaching the listener drops the view's reference to the activity held by the anonymous
        // class.
        this.imBackView.setOnClickListener(null);
        this.imBackView = null;
    }
}
