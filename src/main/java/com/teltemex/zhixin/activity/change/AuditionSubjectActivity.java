/*
 * Lets the user choose one project from a saved list. Each time the screen resumes, it reads the
 * "liked" projects and the current trial selection from SpHelper as JSON. It fills the
 * MultiLineChooseLayout with the project names and preselects the item whose id matches the stored
 * trial project. Tapping an item writes the chosen project back under Constants.trial and closes
 * the screen, so the next resume preselects it. The toolbar's right button opens
 * AuditionProjectActivity.
 */
package com.teltemex.zhixin.activity.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.login.LoginBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import app.common.core.util.JsonUtils;
import app.common.core.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科目界面
 */
public class AuditionSubjectActivity extends BaseActivity {
    @BindView(R.id.dong)
    public ImageView mDong;
    @BindView(R.id.m_recycler_view)
    public RecyclerView mRecyclerView;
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
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.floow)
    public MultiLineChooseLayout floow;

    /**
     * Filled in onResume from the like_list preference. saveSelectedProjects matches names against
     * it.
     */
    public List<LoginBean.DataBean.PListBean> projectList;
    /**
     * Replaced with a new list on every selection.
     */
    public List<LoginBean.DataBean.PListBean> selectedProjects;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_audition_subject;
    }

    @Override
    public void initView() {
        List<String> mSubjectList = new ArrayList<>();
        toolbarTitle.setText("切换项目");
        // The right toolbar text is shown here and routed to AuditionProjectActivity in
        // onViewClicked.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("全部项目");
        ImageView mDong = this.findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResume() {
        super.onResume();
        String project_str =  SpHelper.getInstance(this).getString(Constants.like_list) ;
        projectList = JsonUtils.parseList(project_str, LoginBean.DataBean.PListBean.class);
        List<String> mSubjectList = new ArrayList<>();
        List<Integer> pIdList = new ArrayList<>();
        // Names and ids are added in the same order, so index i in the chooser refers to
        // projectList.get(i).
        for (int i = 0; i < projectList.size(); i++) {
            mSubjectList.add(projectList.get(i).getName());
            pIdList.add(projectList.get(i).getId());
        }
        floow.setList(mSubjectList);
        String trialJson = SpHelper.getInstance(this).getString(Constants.trial);
        List<LoginBean.DataBean.PListBean> pListBeans = JsonUtils.parseList(trialJson, LoginBean.DataBean.PListBean.class);
        // Only the first stored trial entry is compared. For example, liked ids [3, 7, 9] with a
        // trial entry of id 7 select index 1.
        if (pListBeans != null && pListBeans.size() > 0) {
            for (int i = 0; i < pIdList.size(); i++) {
                if (pListBeans.get(0).getId() == pIdList.get(i).intValue()) {
                    floow.selectItem(i);
                }
            }
        }
        floow.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // Only the tapped text is passed on, so the project is found again by name.
                saveSelectedProjects(text);
            }
        });

    }

    @Override
    public void initData() {
        getIntent().getIntExtra("size", 0);
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                goTo(AuditionProjectActivity.class);
                break;
        }
    }
    /**
     * The method collects every project whose name equals the tapped text, so duplicate names all
     * get saved. It stores them as JSON under Constants.trial and finishes. If projectList is
     * null, it returns an empty list and the screen stays open.
     */
    public List<LoginBean.DataBean.PListBean> saveSelectedProjects(String selectedProjectName) {
        selectedProjects = new ArrayList<>();
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                if (selectedProjectName.equals(projectList.get(i).getName())) {
                    selectedProjects.add(projectList.get(i));
                }
            }
            String json = JsonUtils.toJson(selectedProjects);
            SpHelper.getInstance(this).putString(Constants.trial, json);
            finish();
        }
        return selectedProjects;
    }

}
