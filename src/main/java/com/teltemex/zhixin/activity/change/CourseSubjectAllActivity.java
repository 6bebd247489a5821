/*
 * Shows the subjects of one stored project as a list and returns the subject the user picks to the
 * caller. initData reads the project from PrefsHelper as JSON and hands it to
 * CourseSubjectAllAdapter. A tap on a subject calls selectSubject, which saves that subject's id
 * and name, sends back a filtered list with result code 200 and finishes. The static
 * currentInstance points at the showing screen from initView until onDestroy.
 */
package com.teltemex.zhixin.activity.change;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.JsonUtils;
import app.util.PrefsHelper;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.course.CourseSubjectAllAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseSubjectAllActivity extends BaseActivity {
    @BindView(R.id.m_dong)
    ImageView mDong;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    public CourseSubjectAllAdapter adapter;
    /**
     * Set once in initData and scanned by selectSubject, so a subject tap before initData has run
     * would find no list.
     */
    public List<CourseProlistBean.DataBean> dataList;
    /**
     * Rebuilt on each selectSubject call with one entry per project in dataList, in the same
     * order. An entry holds the project name and, if the subject matched, only that subject.
     */
    public List<CourseProlistBean.DataBean> filteredList;

    public int selectSize;
    /**
     * Static handle to the showing screen. It is set in initView and cleared in onDestroy only
     * while it still points at this instance.
     */
    public static CourseSubjectAllActivity currentInstance;

    @Override
    public int getActivityLayoutId() {
        return R.layout.foube_activity_change;
    }

    /**
     * @function 选择指定科目，保存所选科目并返回结果
     */
    public List<CourseProlistBean.DataBean> selectSubject(String subject) {

        filteredList = new ArrayList<>();

        //遍历全部项目列表 保留名称匹配的科目并加入filteredList
        for (int i = 0; i < dataList.size(); i++) {

            List<CourseProlistBean.DataBean.SubjectListBean> subject_list = dataList.get(i).getSubject_list();
            String name = dataList.get(i).getName();
            dataList.get(i).getExam_at();

            CourseProlistBean.DataBean entry = new CourseProlistBean.DataBean();

            // Names match exactly and are case-sensitive. Each match rewrites the saved
            // preferences, so when several subjects match, the last one visited decides the stored
            // id and name.
            for (int j = 0; j < subject_list.size(); j++) {
                if (subject.equals(subject_list.get(j).getS_name())) {
                    List<CourseProlistBean.DataBean.SubjectListBean> matchedSubjects = new ArrayList<>();
                    matchedSubjects.add(subject_list.get(j));
                    entry.setSubject_list(matchedSubjects);
                    if (matchedSubjects.size() > 0) {
                        int s_id = matchedSubjects.get(0).getS_id();

                        String s_name = matchedSubjects.get(0).getS_name();
                        matchedSubjects.get(0).getS_pid();

                        // The id is stored as text, for example s_id 12 becomes "12", under the
                        // course selection keys.
                        PrefsHelper.getInstance(this).putString(Constants.courseSelectSid, "" + s_id);
                        PrefsHelper.getInstance(this).putString(Constants.courseSelectSname, s_name);
                    }
                }
            }

            // An entry is added even when nothing matched, so filteredList is always as long as
            // dataList. Such an entry carries only the name.
            entry.setName(name);
            filteredList.add(entry);

        }

        //跳转返回
        Intent intent = getIntent();
        // The caller receives the list under "result" with result code 200. The ArrayList goes
        // into the Intent as a Serializable.
        intent.putExtra("result", (Serializable) filteredList);
        setResult(200, intent);
        finish();

        return filteredList;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        selectSize = intent.getIntExtra("size", 0);

        String pro_list = PrefsHelper.getInstance(this).getString(Constants.COURSESELECTSUBJECTJSON);
        new JsonUtils();


        // The stored JSON holds a single project object rather than an array, so it is wrapped in
        // a one-element list for the adapter.
        CourseProlistBean.DataBean courseProlistBean = JsonUtils.parseObject(pro_list, CourseProlistBean.DataBean.class);
        dataList = new ArrayList<CourseProlistBean.DataBean>();
        dataList.add(courseProlistBean);

        if (dataList != null) {

            adapter = new CourseSubjectAllAdapter(dataList, this, selectSize);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            // 设置点击监听
            adapter.setOnItemClickListener(new CourseSubjectAllAdapter.OnSubjectClickListener() {
                @Override
                public void onItemSelected(int position, String subject) {
                    selectSubject(subject);
                }
            });

        }
    }

    @Override
    public void initView() {
        currentInstance = this;
        toolbarTitle.setText("全部科目");
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onDestroy() {
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
