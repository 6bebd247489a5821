/*
 * Lists the course projects the user has bought and lets them pick one to return to the caller.
 * CourseListPresenter requests the list with the user's token and reports back through
 * onCoursesLoaded or showNetworkError. On success the names fill the MultiLineChooseLayout, and
 * the project whose id is saved under course_home_select_pid is preselected. Picking an item puts
 * the matching courses into the result intent with code 201 and finishes. The retry button calls
 * loadCourses again.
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
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import app.common.core.presenter.course.CourseListPresenter;
import app.common.core.util.NetworkUtils;
import app.common.core.util.SpHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已购课程项目界面
 */
public class CourseProjectHaveBuyActivity extends BaseActivity  {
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
     * This is the server list from the last successful load. saveSelectedCourses matches names
     * against it.
     */
    public List<CourseProlistBean.DataBean> courseList;
    public List<CourseProlistBean.DataBean> selectedCourses;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_project_have_buy;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("已购课程项目");
        ImageView mDong = this.findViewById(R.id.dong);
    }

    @Override
    public void initData() {
        List<String> mSubjectList = new ArrayList<String>();
        loadCourses();
    }

    /**
     * A new presenter is created on each call. Both initData and the retry click start the request
     * this way.
     */
    public  void loadCourses(){
        CourseListPresenter presenter = new CourseListPresenter(this);
        presenter.requestCourseProjects(returnToken(this));
    }


    /**
     * The list appears only when the result is a CourseProlistBean with code 0 and non-null data.
     * Any other result leaves the screen as it was. An empty list hides the error panel but never
     * calls setList or sets a click listener.
     */
    public void onCoursesLoaded(Object data) {
        if (data instanceof CourseProlistBean) {
            CourseProlistBean courseProlistBean = (CourseProlistBean) data;
            int code = courseProlistBean.getCode();
            if (code == 0) {
                courseList = courseProlistBean.getData();
                if (courseList != null) {
                    // A successful load clears an error panel left by an earlier failure before
                    // showing the chooser.
                    netLin.setVisibility(View.GONE);
                    floow.setVisibility(View.VISIBLE);
                    if (courseList.size() > 0) {
                        List<String> mSubjectList = new ArrayList<>();
                        List<String> pIdList = new ArrayList<>();
                        for (int i = 0; i < courseList.size(); i++) {
                            mSubjectList.add(courseList.get(i).getName());
                            // Ids are turned into strings so they can be compared with the saved
                            // preference string.
                            pIdList.add(courseList.get(i).getId() + "");
                        }
                        floow.setList(mSubjectList);
                        String project_str = SpHelper.getInstance(this).getString(Constants.course_home_select_pid);
                        // Every index whose id equals the saved value is selected. For example,
                        // ids 12 and 15 with a saved "15" select index 1.
                        for (int i = 0; i < mSubjectList.size(); i++) {
                            if (project_str.equals(String.valueOf(pIdList.get(i)))) {
                                floow.selectItem(i);
                            }
                        }
                        // The click listener is set only when the list is non-empty.
                        floow.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String text) {
                                saveSelectedCourses(text);
                            }
                        });
                    }
                }
            }
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void showNetworkError(String msg) {

        if (textOne == null) {
            return;
        }
        // The message depends on connectivity: no connection shows the network prompt, otherwise a
        // data-load failure is shown.
        if (!NetworkUtils.isNetworkConnected(this)) {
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
        // The chooser is hidden so that only the error panel shows until a later load succeeds.
        floow.setVisibility(View.GONE);
    }


    /**
     * The method collects every course whose name equals the tapped text. It puts the list into
     * the launching intent under "result" and returns it to the caller with result code 201. If
     * courseList is null, nothing is returned to the caller and the screen stays open.
     */
    public List<CourseProlistBean.DataBean> saveSelectedCourses(String selectedProjectName) {
        selectedCourses = new ArrayList<>();
        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                if (selectedProjectName.equals(courseList.get(i).getName())) {
                    selectedCourses.add(courseList.get(i));
                }
            }
            Intent intent = getIntent();
            // The ArrayList is cast to Serializable so putExtra stores it as one extra.
            intent.putExtra("result", (Serializable) selectedCourses);
            setResult(201, intent);
            finish();

        }
        return selectedCourses;
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry only starts a new request. The error panel stays visible until
                // onCoursesLoaded hides it after a successful load.
                loadCourses();
                break;
        }
    }
}
