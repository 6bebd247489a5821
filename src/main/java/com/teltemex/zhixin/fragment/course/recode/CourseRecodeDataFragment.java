/*
 * Shows a class's live and recorded lesson summaries and its exercise statistics. refreshData
 * reads the project and class ids from the host CourseRecodeInfoActivity and starts two separate
 * loads through CourseRecodeDataLoader. onDataLoaded accepts either response bean and dispatches
 * on its type, so the answers may arrive in any order and each fills only its own views.
 * onLoadFailed swaps the content for the retry panel netLin. The lesson lists kept from the last
 * panel response are what openList sends on as JSON.
 */
package com.teltemex.zhixin.fragment.course.recode;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.course.CourseRecodeDataLoader;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.course.CourseRecodeInfoActivity;
import com.teltemex.zhixin.activity.course.LiveRecodeListActivity;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.ClassAllRecodeBean;
import com.teltemex.zhixin.bean.topic.ExerciseStatisticsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据看板：所选班级的直播/录播课次学习情况和做题统计；课次列表点开 LiveRecodeListActivity
 */
public class CourseRecodeDataFragment extends BaseFragment {
    /**
     * netLin is the error and retry panel, and content is the data area. netLin also doubles as
     * the "views exist" check in every callback.
     */
    public View netLin, content;
    public TextView textOne, tvExerciseTotal, tvExerciseRight, tvExerciseRate, tvLiveCount, tvRecordCount;
    /**
     * Both lists start empty, so tapping a row before data arrives opens the list activity with an
     * empty JSON array.
     */
    public List<ClassAllRecodeBean.Data.DataChild> liveList = new ArrayList<>();
    public List<ClassAllRecodeBean.Data.DataChild> recordList = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_recode_data;
    }

    @Override
    public void initView(View view) {
        netLin = view.findViewById(R.id.netLin);
        content = view.findViewById(R.id.ll_recode_data);
        textOne = view.findViewById(R.id.text_one);
        tvExerciseTotal = view.findViewById(R.id.tv_exercise_total);
        tvExerciseRight = view.findViewById(R.id.tv_exercise_right);
        tvExerciseRate = view.findViewById(R.id.tv_exercise_rate);
        tvLiveCount = view.findViewById(R.id.tv_recode_live_count);
        tvRecordCount = view.findViewById(R.id.tv_recode_record_count);
        view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading indicator; both callbacks dismiss it again.
                showLoading();
                refreshData();
            }
        });
        view.findViewById(R.id.rl_recode_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openList(liveList);
            }
        });
        view.findViewById(R.id.rl_recode_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openList(recordList);
            }
        });
    }

    @Override
    public void initData() {
        refreshData();
    }

    /**
     * 按当前项目和班级重新加载
     */
    public void refreshData() {
        // The cast requires the host to be CourseRecodeInfoActivity. Any other activity throws
        // ClassCastException here.
        CourseRecodeInfoActivity activity = (CourseRecodeInfoActivity) getActivity();
        // Skips loading when the fragment is detached or initView has not run yet.
        if (activity == null || netLin == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("project_id", activity.getProjectId());
        params.put("class_id", activity.getClassId());
        // Both requests are sent with the same params map and token.
        CourseRecodeDataLoader loader = new CourseRecodeDataLoader(this);
        loader.loadDataPanel(returnToken(), params);
        loader.loadQuestionLog(returnToken(), params);
    }

    public void onDataLoaded(Object result) {
        // Dismissed before the view check, so the loading indicator goes away even if the views
        // are gone.
        dismissLoading();
        if (netLin == null) {
            return;
        }
        if (result instanceof ClassAllRecodeBean) {
            ClassAllRecodeBean bean = (ClassAllRecodeBean) result;
            // A non-zero code or missing data returns quietly: no error panel is shown, and the
            // views keep their previous state.
            if (bean.getCode() != 0 || bean.getData() == null) {
                return;
            }
            // orEmpty keeps summary() and openList() from ever receiving null.
            liveList = orEmpty(bean.getData().getLive());
            recordList = orEmpty(bean.getData().getRecord());
            tvLiveCount.setText(summary(liveList));
            tvRecordCount.setText(summary(recordList));
        } else if (result instanceof ExerciseStatisticsBean) {
            ExerciseStatisticsBean bean = (ExerciseStatisticsBean) result;
            if (bean.getCode() != 0 || bean.getData() == null) {
                return;
            }
            tvExerciseTotal.setText(String.valueOf(bean.getData().getTotal()));
            tvExerciseRight.setText(String.valueOf(bean.getData().getRight()));
            // The rate gets a percent sign, so 85 is shown as "85%".
            tvExerciseRate.setText(bean.getData().getRate() + "%");
        } else {
            // Unknown result types are ignored and leave the panels as they were.
            return;
        }
        // Either successful response reveals the content. The section whose response has not
        // arrived keeps its earlier text.
        netLin.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * A failure of either request hides the whole content area, even if the other request already
     * succeeded.
     */
    public void onLoadFailed(String msg) {
        dismissLoading();
        if (netLin == null) {
            return;
        }
        textOne.setText("数据加载失败");
        content.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the given list itself, not a copy, when it is non-null.
     */
    public static List<ClassAllRecodeBean.Data.DataChild> orEmpty(List<ClassAllRecodeBean.Data.DataChild> list) {
        return list != null ? list : new ArrayList<ClassAllRecodeBean.Data.DataChild>();
    }

    /**
     * 例：3 节课共 5400 秒 → "共3节 · 已学90分钟"
     */
    public static String summary(List<ClassAllRecodeBean.Data.DataChild> list) {
        long seconds = 0;
        for (ClassAllRecodeBean.Data.DataChild child : list) {
            seconds += child.getSeconds();
        }
        // Minutes truncate, so 119 seconds counts as 1. An empty list gives 共0节 · 已学0分钟.
        return "共" + list.size() + "节 · 已学" + (seconds / 60) + "分钟";
    }

    public void openList(List<ClassAllRecodeBean.Data.DataChild> list) {
        Intent intent = new Intent(getContext(), LiveRecodeListActivity.class);
        // The extra key must be read back with exactly the same string by the receiving activity.
        // Intent extras match keys literally.
        intent.putExtra("conetnt", new Gson().toJson(list));
        startActivity(intent);
    }
}
