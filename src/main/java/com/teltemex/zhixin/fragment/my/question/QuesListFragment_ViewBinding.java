/*
 * Binds the question list fragment's seven views from the layout root into its fields, and clears
 * them again on unbind. Each lookup fails if its id is missing from the layout. The parameter
 * named source is the fragment, and the one named view is the layout root. No listeners are
 * attached, so unbind only nulls fields, and a second call throws because target is cleared first.
 */
package com.teltemex.zhixin.fragment.my.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.Utils;

public class QuesListFragment_ViewBinding implements Unbinder {
    public QuesListFragment target;

    @UiThread
    public QuesListFragment_ViewBinding(QuesListFragment source, View view) {
        this.target = source;

        source.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        source.linKong = Utils.findRequiredViewAsType(view, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
        source.imgNet = Utils.findRequiredViewAsType(view, R.id.img_net, "field 'imgNet'", ImageView.class);
        source.textOne = Utils.findRequiredViewAsType(view, R.id.text_one, "field 'textOne'", TextView.class);
        source.textTwo = Utils.findRequiredViewAsType(view, R.id.text_two, "field 'textTwo'", TextView.class);
        source.retry = Utils.findRequiredViewAsType(view, R.id.retry, "field 'retry'", TextView.class);
        source.netLin = Utils.findRequiredViewAsType(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QuesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled, showError in the fragment sees textOne as null and returns before
        // touching any view.
        target.recyclerView = null;
        target.linKong = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
    }
}
