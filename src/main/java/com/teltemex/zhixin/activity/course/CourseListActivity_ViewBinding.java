/*
 * Connects CourseListActivity's annotated fields and its click method to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each id under source, casts the
 * view to the field's type and assigns it on target. text_two and retry additionally get listeners
 * that forward to onViewClicked. unbind reverses all of this by nulling every field and removing
 * both listeners, which is what the activity's null checks guard against afterwards. unbind may
 * run only once per binding, because a second call throws.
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

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are active. unbind clears it first, and that cleared state is
     * what the double-unbind check relies on.
     */
    public CourseListActivity target;

    /**
     * These keep the clickable views even after the target's fields are nulled, so unbind can
     * still detach their listeners.
     */
    public View textTwoView;
    public View retryView;

    @UiThread
    public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
        this.target = target;

        // ButterKnife throws if the id is absent under source or the view has a different type.
        // The quoted text names the field in that error message.
        target.copySowCatalogueImg = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_img, "field 'copySowCatalogueImg'", ImageView.class);
        target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_title, "field 'copySowCatalogueTitle'", TextView.class);
        target.copySowCatalogueRl = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_rl, "field 'copySowCatalogueRl'", RelativeLayout.class);
        target.copySowCatalogueRecyclerView = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_recycler_view, "field 'copySowCatalogueRecyclerView'", RecyclerView.class);
        target.copySowCatalogueFoot = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_foot, "field 'copySowCatalogueFoot'", ClassicsFooter.class);
        target.copySowCatalogueRefreshLayout = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_refreshLayout, "field 'copySowCatalogueRefreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        View view;
        // The view is fetched untyped first, so the same reference can be cast into the field,
        // stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
        target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
        textTwoView = view;
        // A debouncing listener drops rapid repeat clicks. Both listeners call the same method,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
        target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
        target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListActivity target = this.target;
        // A second unbind fails here with IllegalStateException, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.courseAuditionNullImg = null;
        target.courseAuditionNullTexta = null;
        target.courseAuditionNullRl = null;
        target.rl = null;
        target.ll = null;
        target.toolbarRightTest = null;

        // Removing the listeners stops later clicks from calling into the released activity.
        textTwoView.setOnClickListener(null);
        textTwoView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
