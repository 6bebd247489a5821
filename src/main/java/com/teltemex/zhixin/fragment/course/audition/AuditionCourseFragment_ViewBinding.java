/*
 * Connects and disconnects the audition fragment's RecyclerView field. The constructor finds the
 * view by id in the source view and throws if it is missing or has the wrong type. unbind nulls
 * the field so the fragment no longer holds the view.
 */
package com.teltemex.zhixin.fragment.course.audition;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltemex.zhixin.R;

import butterknife.internal.Utils;

public class AuditionCourseFragment_ViewBinding implements Unbinder {
  public AuditionCourseFragment target;

  @UiThread
  public AuditionCourseFragment_ViewBinding(AuditionCourseFragment target, View source) {
    this.target = target;

    target.courseAuditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseAuditionRecyclerView, "field 'courseAuditionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionCourseFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseAuditionRecyclerView = null;
  }
}
