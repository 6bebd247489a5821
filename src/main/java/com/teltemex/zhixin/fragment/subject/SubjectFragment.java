/*
 * Builds the question-bank home screen: onResume reads a stored student flag and shows either the
 * practice area or a locked state with a tappable phone number. For students, loadCourseData
 * parses the cached course list and picks the subject whose id matches the stored selection, or
 * else the first subject found. It builds the subject tabs and records the choice through
 * saveSubjectSelection, which writes preferences and asks the presenter for progress. Results
 * handed to onDataLoaded are told apart by bean type and fill today's accuracy, the
 * continue-practice row and each card's completion label. The click handlers then open practice
 * screens using parentId, subjectId and continueData set by those earlier steps.
 */
package com.teltemex.zhixin.fragment.subject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.presenter.SubjectPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickGuard;
import app.util.StatusBarUtil;
import app.util.PrefsHelper;
import app.util.JsonUtils;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.my.TopicRecodeActivity;
import com.teltemex.zhixin.activity.subject.DoCollActivity;
import com.teltemex.zhixin.activity.subject.DoExActivity;
import com.teltemex.zhixin.activity.subject.PreviousPastActivity;
import com.teltemex.zhixin.activity.subject.SimulatedExamActivity;
import com.teltemex.zhixin.activity.subject.WrongActicity;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.bean.topic.SubjectContinueBean;
import com.teltemex.zhixin.bean.topic.SubjectStatisticsBean;
import com.teltemex.zhixin.bean.topic.SubjectTopBean;
import com.teltemex.zhixin.view.CountDownDayTextView;
import com.teltemex.zhixin.view.tablayout.WeTabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.TabSelectedListener;

/**
 * The presenter is created in initData and is used by loadCourseData, saveSubjectSelection and the
 * tab listener, so initData must run before any of them.
 */
public class SubjectFragment extends BaseFragment {
    @BindView(R.id.card_subject)
    CardView cardSubject;
    @BindView(R.id.tv_subject_phone)
    TextView tv_subject_phone;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.fl_subject_collection)
    RelativeLayout fl_subject_collection;
    @BindView(R.id.ll_subject_collection)
    LinearLayout ll_subject_collection;
    @BindView(R.id.fl_subject_yue)
    RelativeLayout fl_subject_yue;
    @BindView(R.id.fl_subject_recode)
    RelativeLayout fl_subject_recode;
    @BindView(R.id.fl_subject_higt_wrong)
    RelativeLayout fl_subject_higt_wrong;
    @BindView(R.id.fl_subject_high_exam)
    RelativeLayout fl_subject_high_exam;
    @BindView(R.id.tv_subject_today_accuracy)
    TextView tv_subject_today_accuracy;
    @BindView(R.id.tv_subject_today_num)
    TextView tv_subject_today_num;
    @BindView(R.id.fl_ic_subject_chapter)
    RelativeLayout fl_ic_subject_chapter;
    @BindView(R.id.tv_ic_subject_chapter_num)
    TextView tv_ic_subject_chapter_num;
    @BindView(R.id.tv_ic_subject_collection_num)
    TextView tv_ic_subject_collection_num;
    @BindView(R.id.tv_ic_subject_recode_num)
    TextView tv_ic_subject_recode_num;
    @BindView(R.id.tv_ic_subject_yue_num)
    TextView tv_ic_subject_yue_num;
    @BindView(R.id.tv_ic_subject_wrong_num)
    TextView tv_ic_subject_wrong_num;
    @BindView(R.id.tv_ic_subject_exam_num)
    TextView tv_ic_subject_exam_num;
    @BindView(R.id.ll_subject_continue)
    LinearLayout llSubjectContinue;
    @BindView(R.id.refuel)
    TextView refuel;
    @BindView(R.id.tv_subject_time)
    CountDownDayTextView tv_subject_time;
    @BindView(R.id.tv_subject_more)
    TextView tvSubjectMore;
    @BindView(R.id.tv_subject_continue)
    TextView tvSubjectContinue;
    @BindView(R.id.course_audition_null_rl)
    LinearLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.trial_retry)
    TextView trialRetry;
    @BindView(R.id.weTabLayout)
    WeTabLayout weTabLayout;
    /**
     * Holds the s_pid of the selected subject, set only in saveSubjectSelection; it is sent as
     * p_id to the simulated-exam and exam screens and stays 0 until a subject is saved.
     */
    public int parentId;
    /**
     * Holds the selected s_id as text and starts empty; loadCourseData reloads it from preferences
     * and saveSubjectSelection overwrites it, and it is sent as sid or s_id when screens are
     * opened.
     */
    public String subjectId = "";
    public String param1;
    public String param2;
    /**
     * Holds the courses parsed from preferences, each with its own subject list;
     * selectFirstSubject walks it, so it is called only after this list is known to be non-null
     * and non-empty.
     */
    public List<CourseProlistBean.DataBean> courseProList;
    /**
     * Holds the subjects behind the current tabs in tab order; the tab listener indexes it by tab
     * position, so its order must match the titles passed to weTabLayout.
     */
    public List<CourseProlistBean.DataBean.SubjectListBean> subjectList;

    /**
     * Holds the name of the course that owns the selected subject; the tab listener reads it
     * through getCourseName when saving a newly picked tab.
     */
    public String courseName;
    public SubjectPresenter presenter;


    public SubjectFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    public void initData() {
        // The accuracy and count show zero until a statistics result replaces them in
        // onDataLoaded.
        this.presenter = new SubjectPresenter(this);
        tv_subject_today_accuracy.setText("0%");
        tv_subject_today_num.setText("0");
    }


    @Override
    public void initView(View view) {
        {
            String phoneNum = PrefsHelper.getInstance(getContext()).getString(Constants.userphone);
            // Masks the middle four digits of an 11-character number. "13812345678" becomes
            // "138****5678". A shorter number is shown as it is.
            if (phoneNum.length() >= 11) {
                String head = phoneNum.substring(0, 3);
                tv_subject_phone.setText(head + "****" + phoneNum.substring(7, 11));
            } else {
                tv_subject_phone.setText(phoneNum);
            }
        }

        // Posting defers the sizing until linMain has been laid out; run earlier, getWidth would
        // return 0 and every card would get a zero or negative size.
        linMain.post(new Runnable() {
            public void run() {

                // 计算各卡片区域的目标尺寸
                int totalWidth = linMain.getWidth() - StatusBarUtil.dp2px(getContext(), 10.0F);
                // Example at density 3 (10dp = 30px) with linMain 1000px wide: totalWidth 970,
                // halfWidth 485, and majorCardHeight 485 / 1.03 = 470.
                int halfWidth = totalWidth / 2;
                double aspectRatio = 1.03;
                int majorCardHeight = (int) (halfWidth / aspectRatio);
                LinearLayout.LayoutParams fromCardParams = (LinearLayout.LayoutParams) fl_ic_subject_chapter.getLayoutParams();
                fromCardParams.width = halfWidth;
                fromCardParams.height = majorCardHeight;
                fl_ic_subject_chapter.setLayoutParams(fromCardParams);


                LinearLayout.LayoutParams widthcollFl = (LinearLayout.LayoutParams) ll_subject_collection.getLayoutParams();
                // Puts a 10dp gap between the chapter card and the column that holds the smaller
                // cards.
                widthcollFl.leftMargin = StatusBarUtil.dp2px(getContext(), 10.0F);

                ll_subject_collection.setLayoutParams(widthcollFl);

                LinearLayout.LayoutParams leftFlParams = (LinearLayout.LayoutParams) fl_subject_collection.getLayoutParams();
                leftFlParams.width = halfWidth;
                int verticalMargin = StatusBarUtil.dp2px(getContext(), 10.0F);
                // Two small cards stacked with a 10dp gap fill the chapter card's height: (470 -
                // 30) / 2 = 220 in the example.
                int smallCardHeight = (majorCardHeight - verticalMargin) / 2;
                leftFlParams.height = smallCardHeight;
                fl_subject_collection.setLayoutParams(leftFlParams);

                LinearLayout.LayoutParams topRightFlParams = (LinearLayout.LayoutParams) fl_subject_recode.getLayoutParams();
                // 顶部右侧小卡片宽度减半
                int smallCardWidth = (halfWidth - StatusBarUtil.dp2px(getContext(), 10.0F)) / 2;
                // Two small cards side by side, the second with a 10dp left margin, fill one half:
                // (485 - 30) / 2 = 227 in the example.
                topRightFlParams.width = smallCardWidth;
                topRightFlParams.topMargin = StatusBarUtil.dp2px(getContext(), 10.0F);
                topRightFlParams.height = smallCardHeight;
                fl_subject_recode.setLayoutParams(topRightFlParams);

                LinearLayout.LayoutParams bottomRightFlParams = (LinearLayout.LayoutParams) fl_subject_yue.getLayoutParams();
                bottomRightFlParams.width = smallCardWidth;
                bottomRightFlParams.topMargin = StatusBarUtil.dp2px(getContext(), 10.0F);
                bottomRightFlParams.leftMargin = StatusBarUtil.dp2px(getContext(), 10.0F);
                bottomRightFlParams.height = smallCardHeight;
                fl_subject_yue.setLayoutParams(bottomRightFlParams);

                // The two bottom cards share halfWidth but use a flatter ratio: 485 / 2.17
                // truncates to 223 in the example.
                double examAspectRatio = 2.17;
                // 计算最宽的卡片区域高度，宽高比为2.17
                int heightOfExamFl = (int) (halfWidth / examAspectRatio);

                LinearLayout.LayoutParams leftExamFlParams = (LinearLayout.LayoutParams) fl_subject_higt_wrong.getLayoutParams();
                leftExamFlParams.width = halfWidth;
                leftExamFlParams.height = heightOfExamFl;
                fl_subject_higt_wrong.setLayoutParams(leftExamFlParams);

                LinearLayout.LayoutParams rightExamFlParams = (LinearLayout.LayoutParams) fl_subject_high_exam.getLayoutParams();
                rightExamFlParams.width = halfWidth;
                rightExamFlParams.leftMargin = StatusBarUtil.dp2px(getContext(), 10.0F);
                rightExamFlParams.height = heightOfExamFl;
                fl_subject_high_exam.setLayoutParams(rightExamFlParams);

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads all data. "1" shows the
        // student view, while "2" or an empty value shows the locked state; any other value leaves
        // visibility as it was.
        String is_stu = PrefsHelper.getInstance(getActivity()).getString(Constants.is_stu);
        if (is_stu.equals("1")) {
            showStudentView();
        } else if (is_stu.equals("2") || TextUtils.isEmpty(is_stu)) {
            // 非学员无权限
            showNoAccessState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Resets the screen to the student layout and shows the loading indicator before reloading;
     * onDataLoaded dismisses it when a result arrives.
     */
    public final void showStudentView() {
        courseAuditionNullRl.setVisibility(View.GONE);
        linMain.setVisibility(View.VISIBLE);
        weTabLayout.setVisibility(View.VISIBLE);
        cardSubject.setVisibility(View.VISIBLE);
         showLoading();
        loadCourseData();
    }

    public final void loadCourseData() {

        // The course list comes from the JSON cached under Constants.pro_list, not from a request
        // made here.
        this.courseProList = JsonUtils.parseList(PrefsHelper.getInstance(getContext()).getString(Constants.pro_list), CourseProlistBean.DataBean.class);
        //加载tab数据
        // 检查每个tab是否是选中的tab
        if (courseProList != null && courseProList.size() > 0) {
            // The stored selection is text, so each s_id is converted with String.valueOf before
            // comparing.
            String subjectSid = PrefsHelper.getInstance(getContext()).getString(Constants.tiSelectSid);
            if (!TextUtils.isEmpty(subjectSid)) {
                // The break leaves only the inner loop, so later courses are still searched; if
                // the same s_id appears in two courses, the last match sets the tabs and the saved
                // selection.
                int matchCount = 0;
                for (int i = 0; i < courseProList.size(); i++) {
                    CourseProlistBean.DataBean item = courseProList.get(i);
                    if (item != null && item.getSubject_list() != null) {
                        List<CourseProlistBean.DataBean.SubjectListBean> subjects = item.getSubject_list();
                        for (int j = 0; j < subjects.size(); j++) {
                            CourseProlistBean.DataBean.SubjectListBean subjectItem = subjects.get(j);
                            if (String.valueOf(subjectItem.getS_id()).equals(subjectSid)) {
                                matchCount = matchCount + 1;
                                courseName = item.getName();
                                String subjectName = subjectItem.getS_name();
                                int subjectId = subjectItem.getS_id();
                                int sPid = subjectItem.getS_pid();
                                    // 配置科目标签页
                                setupSubjectTabs(item.getSubject_list(), j);
                                // 保存选中的科目信息
                                saveSubjectSelection(sPid, subjectId, courseName, subjectName);
                                break;
                            }

                        }
                    }
                }


                {
                    // The stored id matched no subject in any course, so the selection falls back
                    // to the first available subject.
                    if (matchCount == 0) {
                        selectFirstSubject();
                    }
                }
            } else {
                selectFirstSubject();
            }
        } else {
            // No cached courses means nothing can be selected, yet the requests below still run
            // with whatever id is already stored.
            showEmptyState();
        }

        //加载科目顶部数据
        this.subjectId = PrefsHelper.getInstance(getContext()).getString(Constants.tiSelectSid);
        presenter.loadPracticeIndex(returnToken());
        //加载继续刷题
        Map<String, Object> params = new HashMap<>();
        // An empty subjectId is sent as an empty string when nothing has ever been stored.
        params.put("subject_id", subjectId);
        presenter.loadContinueExam(returnToken(), params);
    }


    /**
     * Sets the tab titles from s_name, highlights position selesct and installs a new listener;
     * each call replaces the previous listener and the subjectList field.
     */
    public final void setupSubjectTabs(List<CourseProlistBean.DataBean.SubjectListBean> subjectList, int selesct) {
        this.subjectList = subjectList;
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < subjectList.size(); i++) {
            tabTitles.add(subjectList.get(i).getS_name());
        }


        weTabLayout.setTabTitles(tabTitles);
        weTabLayout.onPageSelected(selesct);
        weTabLayout.setTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabUnselected(View view, int prePosition) {
                new StringBuilder().append("prePosition: ").append(prePosition);

            }

            @Override
            public void onTabSelected(View view, int currentPposition) {
                // The subject is read from the subjectList field at the time of the tap, not from
                // the list passed in, so a later setupSubjectTabs call changes what a tap resolves
                // to.
                CourseProlistBean.DataBean.SubjectListBean subjectItem = SubjectFragment.this.subjectList.get(currentPposition);
                // 获取并保存选中的科目信息
                String subjectName = subjectItem.getS_name();

                int subjectId = subjectItem.getS_id();
                int sPid = subjectItem.getS_pid();

                // The course name stays the same because all tabs come from one course's subject
                // list.
                saveSubjectSelection(sPid, subjectId, getCourseName(), subjectName);

                // 加载该科目的继续刷题数据
                Map<String, Object> params = null;
                {
                    params = new HashMap<>();
                    params.put("subject_id", subjectId);
                }
                // Switching tabs reloads the continue-practice row here and progress through
                // saveSubjectSelection; today's statistics are not requested again.
                presenter.loadContinueExam(returnToken(), params);


            }


        });
    }

    //查找第一个科目
    public final void selectFirstSubject() {
        // Takes subject 0 of the first course whose subject list is non-empty; courses with null
        // or empty lists are skipped.
        boolean isSelect = false;
        for (int i = 0; i < courseProList.size(); i++) {
            List<CourseProlistBean.DataBean.SubjectListBean> dataBeans = courseProList.get(i).getSubject_list();
            if (dataBeans != null && dataBeans.size() > 0) {
                courseName = courseProList.get(i).getName();
                String subjectName = dataBeans.get(0).getS_name();
                int subjectId = dataBeans.get(0).getS_id();
                int pid = dataBeans.get(0).getS_pid();
                isSelect = true;
                // 配置科目标签页
                setupSubjectTabs(dataBeans, 0);
                saveSubjectSelection(pid, subjectId, courseName, subjectName);
                setupSubjectTabs(dataBeans, 0);
                break;
            }
        }

        // Every course had an empty or null subject list, so there is nothing to show.
        if (!isSelect) {
            showEmptyState();
        }

    }

    /**
     * Replaces the practice area with the empty message and hides the extra text lines and the
     * retry button.
     */
    public final void showEmptyState() {
        //隐藏科目切换
        weTabLayout.setVisibility(View.GONE);
        cardSubject.setVisibility(View.GONE);
        linMain.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.test_ico));
        courseAuditionNullTexta.setText("暂时还没有试题,请联系老师");
        courseAuditionNullTextc.setVisibility(View.GONE);
        courseAuditionNullTextb.setVisibility(View.GONE);
        trialRetry.setVisibility(View.GONE);
    }


    /**
     * Unlike the empty state, this shows the second text line carrying the tappable phone number;
     * the third line's text is set but its visibility is not changed here.
     */
    public void showNoAccessState() {
        //隐藏科目切换
        weTabLayout.setVisibility(View.GONE);
        cardSubject.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.GONE);
        setupPhoneLinkText();
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.test_ico));
        courseAuditionNullTexta.setText("题库仅对学员开放");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }


    /**
     * The loading indicator is dismissed for every result type, including failed ones, before the
     * type is checked.
     */
    @SuppressLint("SetTextI18n")
    public void onDataLoaded(Object data) {
        dismissLoading();
        // 数据加载成功处理逻辑
        if (data instanceof SubjectTopBean) {
            SubjectTopBean homeData = (SubjectTopBean) data;
            // A nonzero code or missing data leaves the previous accuracy and count on screen.
            if (homeData.getCode() != 0 || homeData.getData() == null) {
                return;
            }

            // total and err_count arrive as strings and are parsed to int.
            int total = Integer.valueOf(homeData.getData().getTotal());
            int errCount = Integer.valueOf(homeData.getData().getErr_count());
            int rightNum = total - errCount;
            // A total of zero would make the division below fail, so zero accuracy is shown
            // directly.
            if (total == 0) {
                tv_subject_today_accuracy.setText("0%");
                tv_subject_today_num.setText(homeData.getData().getTotal());
                return;
            }
            // 精确除法，保留4位小数

            BigDecimal numerator = new BigDecimal(rightNum);
            BigDecimal denominator = new BigDecimal(homeData.getData().getTotal());
            // Example: total 7 and err_count 2 give 5 / 7 = 0.7143 at four places, rounded half
            // up.
            BigDecimal correctRate = numerator.divide(denominator, 4, BigDecimal.ROUND_HALF_UP);
            double value = correctRate.doubleValue();

            // new BigDecimal(double) keeps the binary expansion of 0.7143, so setScale(2) is what
            // brings it back to 71.43, shown as "71.43%".
            BigDecimal percentage = new BigDecimal(value).multiply(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);

            tv_subject_today_accuracy.setText(percentage + "%");
            tv_subject_today_num.setText(homeData.getData().getTotal());

        } else if (data instanceof SubjectContinueBean) {
            SubjectContinueBean homeData = (SubjectContinueBean) data;
            if (homeData.getCode() != 0 || homeData.getData() == null) {
                // A failed or empty continue result hides the row instead of showing an old name.
                llSubjectContinue.setVisibility(View.GONE);
                return;
            }
            // Kept for startDoExam, which reads it when the continue row is tapped.
            continueData = homeData.getData();
            llSubjectContinue.setVisibility(View.VISIBLE);
            tvSubjectContinue.setText(continueData.getName());

        } else if (data instanceof SubjectStatisticsBean) {
            SubjectStatisticsBean homeData = (SubjectStatisticsBean) data;
            if (homeData.getCode() != 0 || homeData.getData() == null || homeData.getData().size() <= 0) {
                return;
            }

            for (int i = 0; i < homeData.getData().size(); i++) {
                SubjectStatisticsBean.DataBean dataBean = homeData.getData().get(i);
                // Each type_id fills exactly one card label, and the same number is sent as the
                // "type" extra when that card is tapped: 2 chapter, 1 collection, 3 recode, 6 yue,
                // 7 wrong, 8 exam. Other ids are ignored.
                if (dataBean.getType_id() == 2) {
                    tv_ic_subject_chapter_num.setText("已做" + dataBean.getRate() + "%");
                } else if (dataBean.getType_id() == 1) {
                    tv_ic_subject_collection_num.setText("已做" + dataBean.getRate() + "%");
                } else if (dataBean.getType_id() == 3) {
                    tv_ic_subject_recode_num.setText("已做" + dataBean.getRate() + "%");
                } else if (dataBean.getType_id() == 6) {
                    tv_ic_subject_yue_num.setText("已做" + dataBean.getRate() + "%");
                } else if (dataBean.getType_id() == 7) {
                    tv_ic_subject_wrong_num.setText("已做" + dataBean.getRate() + "%");
                } else if (dataBean.getType_id() == 8) {
                    tv_ic_subject_exam_num.setText("已做" + dataBean.getRate() + "%");
                }
            }

        }
    }


    /**
     * One handler serves every card and row; the card ids open PreviousPastActivity with the type
     * string matching their progress entry.
     */
    @OnClick({R.id.fl_ic_subject_chapter, R.id.ll_subject_continue,
            R.id.fl_subject_collection, R.id.fl_subject_high_exam, R.id.fl_subject_higt_wrong,
            R.id.fl_subject_recode, R.id.fl_subject_yue,
            R.id.ll_subject_coll, R.id.ll_subject_record, R.id.ll_subject_simulated, R.id.ll_subject_wrong})
    public void onViewClicked(View view) {
        // When ClickGuard.isClickAllowed returns false, the tap is dropped and nothing opens.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.fl_subject_collection:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.fl_subject_high_exam:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", "8");
                startActivity(intent);
                break;
            case R.id.fl_subject_higt_wrong:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", "7");
                startActivity(intent);
                break;
            case R.id.fl_subject_recode:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.fl_subject_yue:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", "6");
                startActivity(intent);
                break;
            case R.id.ll_subject_coll:
                intent = new Intent(getContext(), DoCollActivity.class);
                // Passes the selected subject id as text, which is empty if no subject was ever
                // saved.
                intent.putExtra("sid", this.subjectId);
                startActivity(intent);
                break;
            case R.id.ll_subject_record:
                goTo(TopicRecodeActivity.class);
                break;
            case R.id.ll_subject_simulated:
                intent = new Intent(getContext(), SimulatedExamActivity.class);
                // Passes parentId as an int, which is 0 before any subject has been saved.
                intent.putExtra("p_id", this.parentId);
                startActivity(intent);
                break;
            case R.id.ll_subject_wrong:
                goTo(WrongActicity.class);
                break;
            case R.id.fl_ic_subject_chapter:
                intent = new Intent(getContext(), PreviousPastActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.ll_subject_continue:
                startDoExam();
                break;

        }

    }

    /**
     * Set only by a successful continue-practice result in onDataLoaded; null until then.
     */
    public SubjectContinueBean.DataBean continueData;

    /**
     * Does nothing until a continue result has arrived, so a tap before that opens nothing.
     */
    public final void startDoExam() {
        if (continueData == null) {
            return;
        }
        Intent intent = new Intent(getContext(), DoExActivity.class);
        intent.putExtra("type", continueData.getType());
        intent.putExtra("tq_id", continueData.getTq_id());
        intent.putExtra("n_id", continueData.getTq_id());
        intent.putExtra("t_dotype", continueData.getT_dotype());
        // Only the first s_type element is sent, wrapped in brackets: a first element 5 becomes
        // "[5]". An empty array sends no s_type extra.
        if (continueData.getS_type().length > 0) {
            intent.putExtra("s_type", "[" + continueData.getS_type()[0] + "]");
        }
        intent.putExtra("s_id", this.subjectId);
        intent.putExtra("p_id", this.parentId);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Updates the two fields and four preference keys; loadCourseData reads tiSelectSid on the
     * next resume, so the choice persists. Progress is requested only when the id is positive, and
     * the result arrives as a statistics bean in onDataLoaded.
     */
    public void saveSubjectSelection(int pid, int subjectId, String courseName, String subjectName) {
        this.parentId = pid;
        this.subjectId = "" + subjectId;
        PrefsHelper.getInstance(getContext()).putString(Constants.indexHomePid, "" + pid);
        PrefsHelper.getInstance(getContext()).putString(Constants.tiSelectSid, "" + subjectId);
        PrefsHelper.getInstance(getContext()).putString(Constants.tiSelectSname, "" + subjectName);
        PrefsHelper.getInstance(getContext()).putString(Constants.indexHomePame, "" + courseName);
        if (subjectId > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("sid", subjectId);
            presenter.loadProgress(returnToken(), params);
        }
    }

    /**
     * Offset 8 is the length of the eight-character prefix, so both spans cover only the phone
     * number at the end.
     */
    public void setupPhoneLinkText() {
        String phone = Constants.PHONE;
        String text = "若需购买，请联系" + phone;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        //设置文字前景色
        builder.setSpan(foregroundColorSpan, 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //指引 TextView 如何处理 ClickableSpan 的点击事件，也一定要设置这个
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        //给内容中指点部分设置点击事件
        ClickableSpan clickableSpan = new DialSpan();
        // Without the LinkMovementMethod set above, the TextView would not pass taps to this span.
        builder.setSpan(clickableSpan, 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(builder);
        //给定的 TextView 设置 ClickableSpan 或 URLSpan 点击时的高亮背景的颜色
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(this.getContext(), R.color.transparent));
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public class DialSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }


        /**
         * Leaving this empty skips ClickableSpan's default link colour and underline, so the
         * number keeps the colour from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Read by the tab listener so a tab switch saves the course chosen by loadCourseData or
     * selectFirstSubject.
     */
    public String getCourseName() {
        return this.courseName;
    }
}
