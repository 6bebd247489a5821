/*
 * Shows the subjects of a list of projects handed in by the caller and returns the subject the
 * user picks. initData takes the list from the "data" Intent extra and gives it to SubjectAdapter.
 * A tap calls selectSubject, which saves the subject and its project in PrefsHelper, sends back a
 * per-project filtered list with result code 200 and finishes. The static currentInstance points
 * at the showing screen from initView until onDestroy.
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

import app.util.PrefsHelper;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.subject.SubjectAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionSubjectActivity extends BaseActivity {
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


    public SubjectAdapter adapter;
    /**
     * Taken straight from the caller's Intent. selectSubject scans it, so initData must have run
     * before any tap.
     */
    public List<CourseProlistBean.DataBean> sourceList;
    /**
     * Rebuilt on each call to selectSubject with one entry per project in sourceList, in the same
     * order.
     */
    public List<CourseProlistBean.DataBean> filteredList;

    public int selectSize;
    /**
     * Static handle to the showing screen, set in initView.
     */
    public static QuestionSubjectActivity currentInstance;

    @Override
    public int getActivityLayoutId() {
        return R.layout.foube_activity_change;
    }

    /**
     * @function 选择指定科目，保存所选科目和项目并返回结果
     */
    public List<CourseProlistBean.DataBean> selectSubject(String subject) {

        filteredList = new ArrayList<>();


            //遍历全部项目列表 保留名称匹配的科目并加入filteredList
            for (int i = 0; i < sourceList.size(); i++) {

                List<CourseProlistBean.DataBean.SubjectListBean> subject_list = sourceList.get(i).getSubject_list();
                String name = sourceList.get(i).getName();
                sourceList.get(i).getExam_at();

                CourseProlistBean.DataBean entry = new CourseProlistBean.DataBean();

                // Names match exactly and are case-sensitive. Every match rewrites the saved
                // values, so when several projects contain the subject, the last one in sourceList
                // decides what is stored.
                for (int j = 0; j < subject_list.size(); j++) {
                    if (subject.equals(subject_list.get(j).getS_name())) {
                        List<CourseProlistBean.DataBean.SubjectListBean> matchedSubjects = new ArrayList<>();
                        matchedSubjects.add(subject_list.get(j));
                        entry.setSubject_list(matchedSubjects);
                        if(matchedSubjects.size()>0){
                            int s_id = matchedSubjects.get(0).getS_id();

                            String s_name = matchedSubjects.get(0).getS_name();
                            // s_pid is stored as the home project id, so picking a subject also
                            // replaces the saved home project; for example, s_pid 5 is saved as
                            // "5".
                            int s_pid = matchedSubjects.get(0).getS_pid();

                            PrefsHelper.getInstance(this).putString(Constants.indexHomePid, "" + s_pid);
                            PrefsHelper.getInstance(this).putString(Constants.tiSelectSid, "" + s_id);
                            PrefsHelper.getInstance(this).putString(Constants.tiSelectSname, "" + s_name);
                            // The home project name is written with the matching subject, so it
                            // belongs to the same project as the saved project id.
                            PrefsHelper.getInstance(this).putString(Constants.indexHomePame, "" + name);
                        }
                    }
                }

                // Every project gets an entry whether it matched or not, so filteredList lines up
                // index for index with sourceList. An unmatched entry holds only the name.
                entry.setName(name);
                filteredList.add(entry);

            }

            //跳转返回
            Intent intent = getIntent();
            // The caller reads the list under "result" with result code 200, the same key and code
            // as CourseSubjectAllActivity uses.
            intent.putExtra("result", (Serializable) filteredList);
            setResult(200, intent);
            finish();

        return filteredList;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the caller sets no "size" extra. It is only passed on to the adapter.
        selectSize = intent.getIntExtra("size", 0);

        sourceList = (List<CourseProlistBean.DataBean>) intent.getSerializableExtra("data");
        adapter = new SubjectAdapter(sourceList,this,selectSize);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // 设置点击监听
        adapter.setOnItemClickListener(new SubjectAdapter.OnSubjectSelectListener() {
            @Override
            public void onSubjectSelected(int position, String subject) {
                selectSubject(subject);
            }
        });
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
        // Cleared only while it still points here, so when an older screen closes after a newer
        // one opened, the newer handle stays.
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
