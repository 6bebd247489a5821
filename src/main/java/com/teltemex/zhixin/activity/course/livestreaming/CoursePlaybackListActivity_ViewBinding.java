/*
 * Wires CoursePlaybackListActivity's view fields to views found under a source view, then clears
 * them again. The constructor, marked for the UI thread, looks up each id with
 * Utils.findRequiredViewAsType, which throws if a view is absent or of the wrong type, and stores
 * the result in the activity's matching public field. unbind drops the activity reference first
 * and then nulls every field, so a second call fails fast. The constructor must run before unbind.
 */
package com.teltemex.zhixin.activity.course.livestreaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CoursePlaybackListActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards means the bindings were already
     * cleared.
     */
    public CoursePlaybackListActivity target;

    @UiThread
    public CoursePlaybackListActivity_ViewBinding(CoursePlaybackListActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message when the lookup fails, so
        // a missing view names the field it was meant for.
        target.copySowCatalogueImg = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_img, "field 'copySowCatalogueImg'", ImageView.class);
        target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_title, "field 'copySowCatalogueTitle'", TextView.class);
        target.copySowCatalogueRl = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_rl, "field 'copySowCatalogueRl'", RelativeLayout.class);
        target.copySowCatalogueRecyclerView = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_recyclerView, "field 'copySowCatalogueRecyclerView'", RecyclerView.class);
        target.copySowCatalogueFoot = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_foot, "field 'copySowCatalogueFoot'", ClassicsFooter.class);
        target.copySowCatalogueRefreshLayout = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_refreshLayout, "field 'copySowCatalogueRefreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the shared field can be nulled before the views are released.
        CoursePlaybackListActivity target = this.target;
        // Rejects a repeated unbind instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views, letting them be collected
        // along with the view tree.
        target.copySowCatalogueImg = null;
        target.copySowCatalogueTitle = null;
        target.copySowCatalogueRl = null;
        target.copySowCatalogueRecyclerView = null;
        target.copySowCatalogueFoot = null;
        target.copySowCatalogueRefreshLayout = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
    }
}
