/*
 * Connects ShowPdfActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's field and attaches the back button's click handler, and unbind
 * reverses all of it. The back view is also kept in its own field so unbind can remove its
 * listener.
 */
package com.teltemex.zhixin.activity.course.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.dwlivedemo.R;
import com.github.barteksc.pdfviewer.PDFView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowPdfActivity_ViewBinding implements Unbinder {
    public ShowPdfActivity target;

    public View backView;

    @UiThread
    public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
        this.target = target;

        View view;
        target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops further clicks that arrive before the next frame, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
        target.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", ImageView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.imgNet, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowPdfActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pdfview = null;
        target.back = null;
        target.toolbar = null;
        target.tvRight = null;
        target.re = null;
        target.loadImg = null;
        target.progressbar = null;
        target.ll = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listener means the back view no longer refers to the activity.
        backView.setOnClickListener(null);
        backView = null;

    }
}
