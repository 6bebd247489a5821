/*
 * Lets the user pick one of the bought course projects and saves it as the home project. initData
 * reads a JSON array of projects from PrefsHelper. If the array holds any projects, it fills the
 * MultiLineChooseLayout with their names and marks the stored choice; otherwise showLoadError
 * replaces the chooser with an error panel. A tap calls selectProject, which saves the project's
 * ids and name, returns result code 201 and finishes.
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

import app.util.PrefsHelper;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeProjectHaveBuyActivity extends BaseActivity {
    @BindView(R.id.m_dong)
    ImageView mDong;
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
    @BindView(R.id.floow)
    MultiLineChooseLayout floow;

    /**
     * Set by initData. selectProject looks names up in it, so it must be filled first.
     */
    public List<CourseProlistBean.DataBean> projectList;

    @Override
    public int getActivityLayoutId() {
        return R.layout.foube_activity_project_list;
    }

    @Override
    public void initData() {
        String pro_list = PrefsHelper.getInstance(HomeProjectHaveBuyActivity.this).getString(Constants.pro_list);

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CourseProlistBean.DataBean>>() {
        }.getType();
        projectList = gson.fromJson(pro_list, listType);
        if (projectList != null && projectList.size() > 0) {
            //网络异常
            netLin.setVisibility(View.GONE);
            //项目列表
            floow.setVisibility(View.VISIBLE);

            // name and dlid are parallel lists: index i in both belongs to project i, which maps a
            // chooser position back to a project id.
            List<String> name = new ArrayList<>();
            List<String> dlid = new ArrayList<>();
            for (int i = 0; i < projectList.size(); i++) {
                name.add(projectList.get(i).getName());
                dlid.add(projectList.get(i).getId() + "");
            }

            floow.setList(name);

            //设置初始选择项目
            String selectPid = PrefsHelper.getInstance(HomeProjectHaveBuyActivity.this).getString(Constants.indexHomePid);

            // Marks each position whose id text equals the stored home project id. For example,
            // with ids 3 and 7 and a stored "7", position 1 is marked; with no match, nothing is
            // marked.
            for (int j = 0; j < name.size(); j++) {
                if (selectPid.equals(String.valueOf(dlid.get(j)))) {
                    floow.selectItem(j);
                }
            }
            //点击选择项目
            floow.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String item) {
                    selectProject(item);
                }
            });

        } else {
            showLoadError();
        }
    }

    @Override
    public void initView() {
        toolbarTitle.setText("已购课程项目");
    }

    /**
     * @function 显示数据加载失败提示页
     */
    public void showLoadError() {
        //图标
        imgNet.setBackground(getResources().getDrawable(R.drawable.img_net));
        textOne.setText("数据加载失败");
        textTwo.setText("请退出APP重新进入");
        // No retry action is wired on this screen, so the button is hidden and the texts ask the
        // user to restart the app.
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        //项目列表
        floow.setVisibility(View.GONE);
    }

    /**
     * @function 选择项目，并保存为默认选择
     */
    public List<CourseProlistBean.DataBean> selectProject(String pro) {
        // Holds at most one project, because the loop stops at the first name match.
        List<CourseProlistBean.DataBean> list = new ArrayList<>();

        if (projectList != null) {
            //遍历全部项目列表 找到名称匹配的项目并保存
            for (int i = 0; i < projectList.size(); i++) {

                // Matching is by name, so when two projects share a name the earlier one in
                // projectList is saved.
                if (pro.equals(projectList.get(i).getName())) {
                    list.add(projectList.get(i));

                    CourseProlistBean.DataBean project = projectList.get(i);
                    PrefsHelper.getInstance(HomeProjectHaveBuyActivity.this).putInt(Constants.indexHomeCrmPid, project.getCrm_pid());
                    PrefsHelper.getInstance(HomeProjectHaveBuyActivity.this).putString(Constants.indexHomePame, project.getName());
                    // The id is stored as text, for example 7 becomes "7", which is the form
                    // initData compares against when it preselects.
                    PrefsHelper.getInstance(HomeProjectHaveBuyActivity.this).putString(Constants.indexHomePid, project.getId() + "");
                    break;
                }
            }

            Intent intent = getIntent();
            // Code 201 is sent even if no name matched. In that case nothing is saved and the
            // returned list is empty.
            setResult(201, intent);
            finish();

            return list;
        } else {
            // Without a parsed list, the screen stays open and nothing is saved.
            return list;
        }
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        // Only the back button is bound, so any other id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            default:
        }
    }
}
