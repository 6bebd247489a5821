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

import s.b_2;
import s.c_2;

/**
 * Assigns each view field of ShowPdfActivity from source and makes a click on back call
 * onViewClicked.
 */
public class ShowPdfActivity_ViewBinding implements Unbinder {
    public ShowPdfActivity target;

    public View backView;

    @UiThread
    public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
        this.target = target;

        View view;
        target.pdfview = c_2.c(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
        view = c_2.b(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = c_2.a(view, R.id.back, "field 'back'", ImageView.class);
        // Kept so the listener set below can be removed when the bindings are cleared.
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked();
            }
        });
        target.toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", TextView.class);
        target.tvRight = c_2.c(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.re = c_2.c(source, R.id.re, "field 're'", RelativeLayout.class);
        target.loadImg = c_2.c(source, R.id.loadImg, "field 'loadImg'", ImageView.class);
        target.progressbar = c_2.c(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.ll = c_2.c(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.imgNet = c_2.c(source, R.id.imgNet, "field 'imgNet'", ImageView.class);
        target.textOne = c_2.c(source, R.id.textOne, "field 'textOne'", TextView.class);
        target.textTwo = c_2.c(source, R.id.textTwo, "field 'textTwo'", TextView.class);
        target.retry = c_2.c(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = c_2.c(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void a() {
        // A second call throws. The target reference is dropped first, and then every view field
        // is set to null so the activity no longer holds its views.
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

        // The back listener is removed as well, because it refers to target.
        backView.setOnClickListener(null);
        backView = null;

    }
}
