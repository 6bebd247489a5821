/*
 * Shows listening records: a header with today's time, consecutive days and total time, above
 * either a history page or a track page placed in content_lin. initData reads the project id,
 * shows the history page and sends the duration request; the retry button sends it again.
 * showCourseDuration, showRequestError and showNetworkError are the public methods that take a
 * result. Each first hides the loading state, then chooses between the stats panel, an empty-state
 * panel and a failure panel.
 */
package com.teltemex.zhixin.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DateUtil;
import app.util.FragmentUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseDurationBean;
import com.teltemex.zhixin.fragment.course.CourseHistoryFragment;
import com.teltemex.zhixin.fragment.course.CourseTrackFragment;

import java.util.HashMap;

import app.course.CourseStudyLoader;

public class CourseRecordActivity extends BaseActivity {


    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.view_LineZhaoSheng)
    View view_LineZhaoSheng;
    @BindView(R.id.view_LineXiaoZu)
    View view_LineXiaoZu;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_zhu)
    TextView courseZhu;
    @BindView(R.id.course_time_rl)
    RelativeLayout courseTimeRl;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;
    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.imgNet)
    ImageView imgNet;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.netLin)
    LinearLayout netLin;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;

    /**
     * The same two instances are passed to every page switch instead of new ones.
     */
    public CourseHistoryFragment historyFragment = new CourseHistoryFragment();
    public CourseTrackFragment trackFragment = new CourseTrackFragment();
    public String projectId;

    @Override
    public void initView() {

        toolbarTitles.setText("听课记录");
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_record;
    }

    @Override
    public void initData() {
        projectId = PrefsHelper.getInstance(this).getString(Constants.indexHomePid);
        FragmentUtils.switchFragment(getSupportFragmentManager(), historyFragment, R.id.content_lin);
        requestCourseDuration();

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                showLoading();
                requestCourseDuration();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://关闭界面
                finish();
                break;
            // Each tab case shows its own underline, hides the other one, recolors both titles and
            // swaps the page, so the two cases must stay mirror images.
            case R.id.tv_zhaosheng:
                view_LineZhaoSheng.setVisibility(View.VISIBLE);
                view_LineXiaoZu.setVisibility(View.GONE);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.tab_unselected));
                FragmentUtils.switchFragment(getSupportFragmentManager(), historyFragment, R.id.content_lin);
                break;
            case R.id.tv_xiaozu:
                view_LineXiaoZu.setVisibility(View.VISIBLE);
                view_LineZhaoSheng.setVisibility(View.GONE);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.tab_unselected));
                FragmentUtils.switchFragment(getSupportFragmentManager(), trackFragment, R.id.content_lin);
                break;
        }
    }


    //请求听课时长表头数据
    public void requestCourseDuration() {
        // A new loader is built for each call; the request carries only project_id plus the token
        // from returnToken.
        CourseStudyLoader loader = new CourseStudyLoader(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("project_id", projectId);
        loader.loadLearnHour(returnToken(this), params);
    }

    //网络异常
    public void showNetworkError() {
        dismissLoading();
        // Bound views are nulled on unbind, so a result that arrives after that returns here
        // without touching them; dismissLoading above still runs.
        if (imgNet == null) return;
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }

    //请求失败
    public void showRequestError(String responseString) {
        dismissLoading();
        // Shows the same empty-state panel used for all-zero stats, but leaves netLin and ll as
        // they are.
        if (textOne == null) return;
        courseToprl.setVisibility(View.VISIBLE);
        courseTopline.setVisibility(View.GONE);
        courseZhu.setVisibility(View.GONE);
    }

    //听课时长表头—请求回调
    public void showCourseDuration(Object data) {
        dismissLoading();
        // Data of any other type is ignored once loading is dismissed.
        if (netLin == null) return;
        if (data instanceof CourseDurationBean) {
            CourseDurationBean bean = (CourseDurationBean) data;
            int code = bean.getCode();
            CourseDurationBean.Data durationData = bean.getData();

            // A nonzero code or missing data is handled like a network failure and shows the retry
            // panel.
            if (code == 0 && durationData != null) {
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                //累计时长
                int total_secondInt = durationData.getTotal_second();
                //连续天数
                int continue_duration = durationData.getContinue_duration();
                //今日时长
                int today_secondInt = durationData.getToday_second();
                //累计时长
                String total_second = DateUtil.formatHoursNumber(total_secondInt);
                //今日时长
                String today_second = DateUtil.formatHoursNumber(today_secondInt);

                count.setText(total_second);
                dayCo.setText(continue_duration + "");
                eoDay.setText(today_second);
                // The empty-state panel replaces the stats only when all three numbers are 0;
                // total 3600, today 0, days 0 still shows the top line and courseZhu.
                if (total_secondInt == 0 && today_secondInt == 0 && continue_duration == 0) {
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                } else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            } else {
                showNetworkError();
            }
        }
    }

}
