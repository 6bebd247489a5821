/*
 * Binds the question-asking fragment's views from an inflated layout root and wires up its click
 * targets. The constructor looks up each required view by id and stores it in the fragment's
 * fields. It also attaches a debouncing listener to five of those views, and all five forward to
 * the fragment's single onViewClicked handler. The extra View fields keep those five views so that
 * unbind can detach their listeners after the fragment's fields are nulled. The constructor runs
 * on the UI thread before the fragment uses its views, and unbind may run only once.
 */
package com.teltemex.zhixin.fragment.my.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class AskQuesFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    public AskQuesFragment target;
    /**
     * Kept apart from the fragment's field so that unbind can still remove the click listener
     * after the fragment's reference is nulled.
     */
    public View linTitleView;
    public View linContentView;
    public View projectTypeView;
    public View linQuesTypeView;
    public View submitView;

    @UiThread
    public AskQuesFragment_ViewBinding(final AskQuesFragment target, View source) {
        this.target = target;

        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        View view;
        // findRequiredView throws when the id is missing, so a layout lacking any of these views
        // fails here instead of leaving a null field for later.
        view = Utils.findRequiredView(source, R.id.lin_title, "field 'linTitle' and method 'onViewClicked'");
        target.linTitle = Utils.castView(view, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        linTitleView = view;
        // All five listeners call the same onViewClicked, so the fragment must tell the sources
        // apart by the view passed in. The debouncing base drops a click that comes too soon after
        // one it already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
        target.linContent = Utils.castView(view, R.id.lin_content, "field 'linContent'", LinearLayout.class);
        linContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
        target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", TextView.class);
        projectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linType = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'linType'", RelativeLayout.class);
        target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_ques_type, "field 'linQuesType' and method 'onViewClicked'");
        target.linQuesType = Utils.castView(view, R.id.lin_ques_type, "field 'linQuesType'", RelativeLayout.class);
        linQuesTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AskQuesFragment target = this.target;
        // A second call fails fast here, because the first call sets target to null on the next
        // line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edTitle = null;
        target.linTitle = null;
        target.photoRecy = null;
        target.linContent = null;
        target.projectType = null;
        target.linType = null;
        target.questionType = null;
        target.linQuesType = null;
        target.submit = null;
        target.edDesc = null;

        // Removing the listeners matters because each anonymous listener captures the fragment,
        // and the view tree would otherwise keep the fragment reachable.
        linTitleView.setOnClickListener(null);
        linTitleView = null;
        linContentView.setOnClickListener(null);
        linContentView = null;
        projectTypeView.setOnClickListener(null);
        projectTypeView = null;
        linQuesTypeView.setOnClickListener(null);
        linQuesTypeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
