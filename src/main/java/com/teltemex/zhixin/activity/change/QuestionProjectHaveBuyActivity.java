/*
 * Shows the user's purchased projects, requested through ProjectPresenter, as items in a
 * MultiLineChooseLayout, and preselects any item whose name matches the saved new_pname. Tapping
 * an item calls selectProject. It finds projects with that name, saves the first one's first
 * subject through SpHelper, and may also save the matching index project from
 * Constants.listIndexData. It then returns result 201 with the matched list and finishes. Network
 * failures replace the list with an error panel, and retry requests the data again.
 */
package com.teltemex.zhixin.activity.change;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.ProjectBean;
import com.teltemex.zhixin.bean.topic.ProjectNewBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import app.shared.core.presenter.ProjectPresenter;
import app.shared.core.util.NetworkUtils;
import app.shared.core.util.SpHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目切换
 */
public class QuestionProjectHaveBuyActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        // The layout must contain every view in the binding class, because that
        // class requires all of them.
        return R.layout.activity_project_have_buy;
    }

    @Override
    public void initView() {
        // Sets the screen title; the views are already bound by the time initView runs.
        toolbarTitle.setText("已购课程项目");
        ImageView dong = findViewById(R.id.dong);
    }
    /**
     * Filled by handleProjectResult and searched by selectProject; it is null until the first
     * successful result.
     */
    public List<ProjectBean.DataBean.TprojListBean> projectList;

    @Override
    public void initData() {
        new ArrayList<>();
        // Loading starts as soon as the screen initialises, with no retry delay.
        loadProjects();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @BindView(R.id.dong)
    public ImageView mDong;
    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.floow)
    public MultiLineChooseLayout floow;

    /**
     * Back closes the screen with no result. Retry shows loading and sends a fresh request.
     */
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                loadProjects();
                break;
        }
    }

    /**
     * Each call creates its own presenter, so the first load and every retry use separate
     * instances.
     */
    public void loadProjects() {
        new ProjectPresenter(this).requestData(returnToken(this));
    }

    /**
     * Only a ProjectBean with err 0, non-null data and a non-null project list changes the screen;
     * any other input returns without changing the view.
     */
    public void handleProjectResult(Object businessData) {

        if (businessData instanceof ProjectBean) {

            ProjectBean projectBean = (ProjectBean) businessData;

            if (projectBean.getErr() == 0) {
                ProjectBean.DataBean data = projectBean.getData();
                if (data != null) {

                    projectList = data.getTproj_list();
                    if (projectList == null) {
                        return;
                    }
                    // The chips replace the error panel as soon as a list arrives, even an empty
                    // one.
                    netLin.setVisibility(View.GONE);
                    floow.setVisibility(View.VISIBLE);

                    // With an empty list the layout is visible but gets no items and no click
                    // listener.
                    if (projectList.size() > 0) {
                        List<String> projectNames = new ArrayList<>();
                        for (int i = 0; i < projectList.size(); i++) {
                            projectNames.add(projectList.get(i).getName());
                        }

                        floow.setList(projectNames);

                        // Every item whose name equals the saved project name is selected, so
                        // duplicate names all become selected.
                        String savedName = SpHelper.getInstance(this).getString(Constants.new_pname);
                        // 获取保存的项目名称
                        for (int i = 0; i < projectNames.size(); i++) {
                            if (savedName.equals(String.valueOf(projectNames.get(i)))) {
                                floow.selectItem(i);
                            }
                        }
                        // 设置点击监听
                        floow.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String projectName) {
                                selectProject(projectName);
                            }
                        });
                    }
                }

            }
        }
    }


    /**
     * The error panel replaces the chips. If the views are not bound, the method returns before
     * touching them.
     */
    public void showNetworkError(String message) {

        // 1. 更新UI文本
        if (textOne == null) {
            return;
        }

        // The wording follows current connectivity: offline shows the network image, online shows
        // the no-data image.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_simulated_exam_nodata));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        floow.setVisibility(View.GONE);
    }

    /**
     * Rebuilt on each selectProject call and returned to the caller through the result intent.
     */
    public List<ProjectBean.DataBean.TprojListBean> matchedProjects;
    /**
     * Collects every project whose name equals projectName. For names [A, B, A], tapping A gives
     * two matches, and only the first supplies the subject to save. When called from an item, the
     * name came from projectList, so there is at least one match.
     */
    public List<ProjectBean.DataBean.TprojListBean> selectProject(String projectName) {

        matchedProjects = new ArrayList<>();

        // Before any list has loaded, an empty list is returned and the screen stays open.
        if (projectList == null){
            return matchedProjects;
        }

        for (int i = 0; i < projectList.size(); i++) {
            List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = projectList.get(i).getSubject_list();
            if (projectName.equals(projectList.get(i).getName())) {
                matchedProjects.add(projectList.get(i));
            }
        }

        // 找到主项目  将他的s_id s_name s_pid保存下来
        List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subjectList = matchedProjects.get(0).getSubject_list();
        String name = matchedProjects.get(0).getName();
        // Only the first subject is used. A project with no subjects saves nothing but still
        // returns a result and finishes.
        if (subjectList != null && subjectList.size() > 0){
            // 找到他的subject_list 去匹配最新项目的数据
            String sName = subjectList.get(0).getS_name();
            int sId = subjectList.get(0).getS_id();
            int sPid = subjectList.get(0).getS_pid();
            // 匹配最新数据
            List<ProjectNewBean.DataBean> dataBeanList = Constants.listIndexData;
            if (dataBeanList != null && dataBeanList.size() > 0){
                for (int i = 0; i < Constants.listIndexData.size(); i++) {
                    ProjectNewBean.DataBean dataBean = Constants.listIndexData.get(i);
                    List<ProjectNewBean.OldProjListItemBean> subject_list = dataBean.getSubject_list();
                    if (subject_list != null){
                        for (int j = 0; j < subject_list.size(); j++) {
                            ProjectNewBean.OldProjListItemBean oldProjListItemBean = subject_list.get(j);
                            // subject_id is a string and sPid an int, so sPid 12 matches "12".
                            // break exits only the inner loop, so a later index project with the
                            // same subject overwrites the saved values, and the last match wins.
                            if (oldProjListItemBean.getSubject_id().equals(String.valueOf(sPid))){
                                SpHelper.getInstance(this).putInt(Constants.new_index_pid,dataBean.getCrm_pid());
                                SpHelper.getInstance(this).putString(Constants.new_index_name, dataBean.getProject_name());
                                break;
                            }
                        }
                    }
                }
            }


            // Adding an empty string turns each value into text, so a null name or subject name is
            // stored as the word null.
            SpHelper.getInstance(this).putString(Constants.new_pid, sPid + "");
            SpHelper.getInstance(this).putString(Constants.new_pname, name + "");
            SpHelper.getInstance(this).putString(Constants.new_sid, sId + "");
            SpHelper.getInstance(this).putString(Constants.new_sname, sName + "");

        }

        Intent intent = getIntent();
        // The list is an ArrayList, which is Serializable, so it can travel in the intent extra.
        intent.putExtra("result", (Serializable) matchedProjects);
        // 201 is the same result code that IndexNewProjectActivity uses.
        setResult(201, intent);
        finish();
        // The list is returned after finish has been requested, for callers that invoke this
        // method directly.
        return matchedProjects;
    }
}
