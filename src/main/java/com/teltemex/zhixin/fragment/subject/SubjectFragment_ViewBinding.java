/*
 * Connects a SubjectFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that all forward to the fragment's single onViewClicked(View) method. The twelve clickable views
 * are also kept in this object's own fields so that unbind() can later detach their listeners. The
 * constructor runs on the UI thread with the inflated root as source. unbind() succeeds only once,
 * and after it every bound fragment field is null.
 */
package com.teltemex.zhixin.fragment.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.CountDownDayTextView;
import com.teltemex.zhixin.view.tablayout.WeTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubjectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it is non-null from construction until unbind(), which treats
   * null as the sign of a repeated call and throws.
   */
  public SubjectFragment target;

  /**
   * This and the following View fields hold the clickable views, each bound to onViewClicked, so
   * unbind() can remove their listeners without going through the fragment.
   */
  public View chapterView;

  public View collectionView;

  public View recodeView;

  public View yueView;

  public View higtWrongView;

  public View highExamView;

  public View continueView;

  public View moreView;

  public View wrongView;

  public View simulatedView;

  public View collView;

  public View recordView;

  @UiThread
  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because each one is needed both as a typed fragment field
    // and as a plain View for its listener and binder field.
    View view;
    target.tv_subject_phone = Utils.findRequiredViewAsType(source, R.id.tv_subject_phone, "field 'tv_subject_phone'", TextView.class);
    target.tv_subject_time = Utils.findRequiredViewAsType(source, R.id.tv_subject_time, "field 'tv_subject_time'", CountDownDayTextView.class);
    target.refuel = Utils.findRequiredViewAsType(source, R.id.refuel, "field 'refuel'", TextView.class);
    target.tv_subject_today_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_num, "field 'tv_subject_today_num'", TextView.class);
    target.tv_subject_today_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_accuracy, "field 'tv_subject_today_accuracy'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main_1, "field 'linMain'", LinearLayout.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", LinearLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    // Clickable views are found once as a plain View and then cast, so the same object goes into
    // the typed fragment field, into chapterView for unbind(), and gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_ic_subject_chapter, "field 'fl_ic_subject_chapter' and method 'onViewClicked'");
    target.fl_ic_subject_chapter = Utils.castView(view, R.id.fl_ic_subject_chapter, "field 'fl_ic_subject_chapter'", RelativeLayout.class);
    chapterView = view;
    // The debouncing listener drops a click that follows another before clicks are re-enabled on
    // the main thread. The anonymous class captures target, so the view keeps the fragment
    // reachable until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every clickable view shares this one handler, so onViewClicked must tell them apart by
        // the view passed in, for example by its id.
        target.onViewClicked(view);
      }
    });
    target.ll_subject_collection = Utils.findRequiredViewAsType(source, R.id.ll_subject_collection, "field 'll_subject_collection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_subject_collection, "field 'fl_subject_collection' and method 'onViewClicked'");
    target.fl_subject_collection = Utils.castView(view, R.id.fl_subject_collection, "field 'fl_subject_collection'", RelativeLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_recode, "field 'fl_subject_recode' and method 'onViewClicked'");
    target.fl_subject_recode = Utils.castView(view, R.id.fl_subject_recode, "field 'fl_subject_recode'", RelativeLayout.class);
    recodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_yue, "field 'fl_subject_yue' and method 'onViewClicked'");
    target.fl_subject_yue = Utils.castView(view, R.id.fl_subject_yue, "field 'fl_subject_yue'", RelativeLayout.class);
    yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_higt_wrong, "field 'fl_subject_higt_wrong' and method 'onViewClicked'");
    target.fl_subject_higt_wrong = Utils.castView(view, R.id.fl_subject_higt_wrong, "field 'fl_subject_higt_wrong'", RelativeLayout.class);
    higtWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_high_exam, "field 'fl_subject_high_exam' and method 'onViewClicked'");
    target.fl_subject_high_exam = Utils.castView(view, R.id.fl_subject_high_exam, "field 'fl_subject_high_exam'", RelativeLayout.class);
    highExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_ic_subject_chapter_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_chapter_num, "field 'tv_ic_subject_chapter_num'", TextView.class);
    target.tv_ic_subject_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_collection_num, "field 'tv_ic_subject_collection_num'", TextView.class);
    target.tv_ic_subject_recode_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_recode_num, "field 'tv_ic_subject_recode_num'", TextView.class);
    target.tv_ic_subject_yue_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_yue_num, "field 'tv_ic_subject_yue_num'", TextView.class);
    target.tv_ic_subject_wrong_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_wrong_num, "field 'tv_ic_subject_wrong_num'", TextView.class);
    target.tv_ic_subject_exam_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_exam_num, "field 'tv_ic_subject_exam_num'", TextView.class);
    target.tvSubjectMore = Utils.findRequiredViewAsType(source, R.id.tv_subject_more, "field 'tvSubjectMore'", TextView.class);
    target.trialRetry = Utils.findRequiredViewAsType(source, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    target.weTabLayout = Utils.findRequiredViewAsType(source, R.id.wetablayout, "field 'weTabLayout'", WeTabLayout.class);
    target.cardSubject = Utils.findRequiredViewAsType(source, R.id.cardSubject, "field 'cardSubject'", CardView.class);
    // Unlike the RelativeLayout click targets above, this one is cast to LinearLayout; if the
    // layout declares another class, castView throws.
    view = Utils.findRequiredView(source, R.id.ll_subject_continue, "field 'llSubjectContinue' and method 'onViewClicked'");
    target.llSubjectContinue = Utils.castView(view, R.id.ll_subject_continue, "field 'llSubjectContinue'", LinearLayout.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvSubjectContinue = Utils.findRequiredViewAsType(source, R.id.tv_subject_continue, "field 'tvSubjectContinue'", TextView.class);
    // These five views are bound for clicks only. No target field holds them, so these
    // fields are the only references used to clear their listeners.
    view = Utils.findRequiredView(source, R.id.subject_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_wrong, "method 'onViewClicked'");
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_simulated, "method 'onViewClicked'");
    simulatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_coll, "method 'onViewClicked'");
    collView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_record, "method 'onViewClicked'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once; a second unbind() then sees null and
    // throws instead of nulling the fields again.
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment view field is nulled so the fragment holds no views once its hierarchy is
    // gone; fragment code running later must check these fields for null.
    target.tv_subject_phone = null;
    target.tv_subject_time = null;
    target.refuel = null;
    target.tv_subject_today_num = null;
    target.tv_subject_today_accuracy = null;
    target.linMain = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.fl_ic_subject_chapter = null;
    target.ll_subject_collection = null;
    target.fl_subject_collection = null;
    target.fl_subject_recode = null;
    target.fl_subject_yue = null;
    target.fl_subject_higt_wrong = null;
    target.fl_subject_high_exam = null;
    target.tv_ic_subject_chapter_num = null;
    target.tv_ic_subject_collection_num = null;
    target.tv_ic_subject_recode_num = null;
    target.tv_ic_subject_yue_num = null;
    target.tv_ic_subject_wrong_num = null;
    target.tv_ic_subject_exam_num = null;
    target.tvSubjectMore = null;
    target.trialRetry = null;
    target.weTabLayout = null;
    target.cardSubject = null;
    target.llSubjectContinue = null;
    target.tvSubjectContinue = null;

    // Removing each listener drops that listener's captured reference to the fragment. The binder
    // field is then cleared so this object does not keep the view alive either. These fields are
    // all set in the constructor, so none is null here on the first call.
    chapterView.setOnClickListener(null);
    chapterView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    recodeView.setOnClickListener(null);
    recodeView = null;
    yueView.setOnClickListener(null);
    yueView = null;
    higtWrongView.setOnClickListener(null);
    higtWrongView = null;
    highExamView.setOnClickListener(null);
    highExamView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;
    simulatedView.setOnClickListener(null);
    simulatedView = null;
    collView.setOnClickListener(null);
    collView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
