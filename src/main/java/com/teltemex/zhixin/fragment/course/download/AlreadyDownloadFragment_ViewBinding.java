/*
 * Connects the fragment's six annotated view fields to views in the inflated layout, and
 * disconnects them again. The constructor fills every field, and unbind clears them. Both methods
 * must be called in that order, once each.
 */
package com.teltemex.zhixin.fragment.course.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.Utils;

public class AlreadyDownloadFragment_ViewBinding implements Unbinder {

    public AlreadyDownloadFragment target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has a
     * different type. The quoted field name is used in that error message.
     */
    @UiThread
    public AlreadyDownloadFragment_ViewBinding(AlreadyDownloadFragment alreadyDownloadFragment, View view) {
        this.target = alreadyDownloadFragment;
        alreadyDownloadFragment.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(view, R.id.already_download_recycler_view, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
        alreadyDownloadFragment.alreadyDownloadFramelayout = Utils.findRequiredViewAsType(view, R.id.already_download_framelayout, "field 'alreadyDownloadFramelayout'", FrameLayout.class);
        alreadyDownloadFragment.alreadyDownloadImg = Utils.findRequiredViewAsType(view, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
        alreadyDownloadFragment.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(view, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
        alreadyDownloadFragment.alreadyDownloadEmptyBtn = Utils.findRequiredViewAsType(view, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
        alreadyDownloadFragment.alreadyDownloadRl = Utils.findRequiredViewAsType(view, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind finds it null and throws instead of clearing
        // again.
        AlreadyDownloadFragment alreadyDownloadFragment = this.target;
        if (alreadyDownloadFragment != null) {
            this.target = null;
            // Nulling each field stops the fragment from holding views from a layout that has been
            // torn down.
            alreadyDownloadFragment.alreadyDownloadRecyclerView = null;
            alreadyDownloadFragment.alreadyDownloadFramelayout = null;
            alreadyDownloadFragment.alreadyDownloadImg = null;
            alreadyDownloadFragment.alreadyDownloadEmptyText = null;
            alreadyDownloadFragment.alreadyDownloadEmptyBtn = null;
            alreadyDownloadFragment.alreadyDownloadRl = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
