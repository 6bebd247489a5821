/*
 * Connects InvoiceListActivity to its layout. The constructor finds each required view by id,
 * casts it and stores it in the activity's fields, and routes back-button clicks to onViewClicked.
 * unbind clears every field it set plus the back button's listener, and throws if called again.
 * After unbind the activity's view fields are null, which the refresh callback checks before using
 * mRecyclerView.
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

import com.teltemex.zhixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here marks the bindings as already cleared.
     */
    public InvoiceListActivity target;

    /**
     * Kept so unbind can detach the back button's listener after imBack itself has been nulled.
     */
    public View imBackView;

    @UiThread
    public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
        this.target = target;

        View view;
        // The back button is the only view given a listener here, and its clicks are debounced
        // before reaching onViewClicked.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Each remaining lookup fails during construction if its id is absent from the layout or
        // has another type, so the fields set here are non-null until unbind.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.imgNet, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
        target.rl_select_all = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taken into a local before this.target is cleared so the field resets below still reach
        // the activity.
        InvoiceListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // Detaching the listener releases the anonymous listener's captured reference to the
        // activity.
        this.imBackView.setOnClickListener(null);
        this.imBackView = null;
    }
}
