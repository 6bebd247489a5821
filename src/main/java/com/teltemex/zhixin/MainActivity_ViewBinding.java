/*
 * Binds the phone text, the welcome layout and the main ViewPager of a MainActivity by looking
 * each id up in the given root view and casting it to the expected type, and sets those fields
 * back to null on unbind. The binding holds the activity in target only until unbind, so calling
 * unbind a second time throws.
 */
package com.teltemex.zhixin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding
implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, final View view) {
        this.target = target;
        target.phone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'phone'", TextView.class);
        target.rlWelcome = Utils.findRequiredViewAsType(view, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(view, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind finds null and fails instead
        // of clearing again.
        this.target = null;
        target.phone = null;
        target.rlWelcome = null;
        target.vpMain = null;
    }
}
