/*
 * Butter Knife binding for GlobalActivity: the constructor looks up the three required views in
 * the given root and assigns them to the activity's fields. unbind nulls those fields and the
 * stored target, so the binding can be released only once.
 */
package com.teltemex.zhixin.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class GlobalActivity_ViewBinding
implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    public GlobalActivity target;

    @UiThread
    public GlobalActivity_ViewBinding(final GlobalActivity target, final View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view is not of the requested
        // type, so the layout must contain all three ids.
        target.rl_toolbar = Utils.findRequiredViewAsType(view, com.bokecc.vod.R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(view, com.bokecc.vod.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.im_back = Utils.findRequiredViewAsType(view, com.bokecc.vod.R.id.im_back, "field 'im_back'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final GlobalActivity target = this.target;
        // A second unbind call throws, since the target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_toolbar = null;
        target.toolbarTitle = null;
        target.im_back = null;
    }
}
