/*
 * Lists the replay courses of one subject. newInstance stores the project and subject ids and
 * names as arguments, and onCreate copies them into fields; initData, pull-to-refresh and the
 * retry button then call loadCourses, which sends subject_id. onDataLoaded fills the list or shows
 * an empty panel, and showLoadError shows an error panel with a retry button. A tap on a course
 * opens CourseListActivity with the course plus the subject and project it belongs to.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.CourseListActivity;
import com.teltemex.zhixin.adapter.live.PlaybackCourseNewChlidAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.live.PlaybackCourseSubjectChildBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;

import request.SubjectCourseRequest;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 直播回放科目下属列表页面
 */
public class PlaybackCourseNewChlidFragment extends BaseFragment {
    @BindView(R.id.collect_course_recycler_view_1)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot_1)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refresh_layout)
    SmartRefreshLayout collectCourseRefreshLayout;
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
    /**
     * Filled from the arguments in onCreate; the ids stay 0 and the names null when the fragment
     * is created without newInstance.
     */
    public int projectId;
    public String projectName;
    public int subjectId;
    public String subjectName;

    public PlaybackCourseNewChlidFragment() {
    }

    /**
     * 创建实例，传递参数
     */
    public static PlaybackCourseNewChlidFragment newInstance(int projectId, String projectName, int subjectId, String subjectName) {
        PlaybackCourseNewChlidFragment fragment = new PlaybackCourseNewChlidFragment();
        Bundle bundle = new Bundle();
        // The keys written here are the ones onCreate reads; changing one side alone leaves that
        // field at its default.
        bundle.putInt("currentPid", projectId);
        bundle.putString("currentPname", projectName);
        bundle.putInt("subjectId", subjectId);
        bundle.putString("subjectName", subjectName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_playback_course_child;
    }

    @Override
    public void initView(View view) {
        // Refresh fetches the same subject list again rather than a next page.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refetches the same subject list; the header is closed in onDataLoaded.
                loadCourses();
            }
        });
        // With load-more switched off, pulling up does not trigger a fetch, so refresh is the only
        // way to refetch.
        collectCourseRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectId = getArguments().getInt("currentPid");
            projectName = getArguments().getString("currentPname");
            subjectId = getArguments().getInt("subjectId");
            subjectName = getArguments().getString("subjectName");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // The loading indicator is dismissed by onDataLoaded or showLoadError.
        showLoading();
        loadCourses();
    }

    /**
     * 请求课程列表
     */
    public void loadCourses() {
        SubjectCourseRequest subjectCourseRequest = new SubjectCourseRequest(this);
        HashMap<String, Object> params = new HashMap<>();
        // subjectId is 0 when no arguments were set, and that value is sent as it is.
        params.put("subject_id", subjectId);
        subjectCourseRequest.fetch(returnToken(), params);
    }

    public void onDataLoaded(Object object) {
        dismissLoading();
        if (object instanceof PlaybackCourseSubjectChildBean) {
            // The refresh header is closed only when a result of the expected type arrives; any
            // other object only dismisses the loading indicator.
            collectCourseRefreshLayout.finishRefresh();
            PlaybackCourseSubjectChildBean courseSubjectChildBean = (PlaybackCourseSubjectChildBean) object;
            if (courseSubjectChildBean.getCode() == 0) {
                final List<PlaybackCourseSubjectChildBean.DataBean> dataBeans = courseSubjectChildBean.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    collectCourseRefreshLayout.setVisibility(View.VISIBLE);
                    // A new adapter replaces the previous one on every successful load, refreshes
                    // included.
                    PlaybackCourseNewChlidAdapter playbackCourseNewChlidAdapter = new PlaybackCourseNewChlidAdapter(dataBeans, subjectName, getContext());
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    collectCourseRecyclerView.setAdapter(playbackCourseNewChlidAdapter);
                    playbackCourseNewChlidAdapter.setOnItemClickListener(new PlaybackCourseNewChlidAdapter.ChildCourseClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // position indexes dataBeans, the same list the adapter was built
                            // from.
                            PlaybackCourseSubjectChildBean.DataBean dataBean = dataBeans.get(position);
                            int course_id = dataBean.getCourse_id();
                            String course_name = dataBean.getCourse_name();
                            int years = dataBean.getYear();
                            Intent intent = new Intent(getContext(), CourseListActivity.class);
                            intent.putExtra("stype", 2);
                            intent.putExtra("c_id", course_id);
                            intent.putExtra("c_name", course_name);
                            intent.putExtra("years", years);
                            // Unlike the project list, which sends only course id, name and year,
                            // this screen also passes the subject and project ids and names.
                            intent.putExtra("subject_id", subjectId);
                            intent.putExtra("subject_name", subjectName);
                            intent.putExtra("p_id", projectId);
                            intent.putExtra("p_name", projectName);
                            startActivity(intent);
                        }
                    });
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * 无数据时展示空状态
     */
    public void showEmptyState() {
        // Reuses the error panel with the retry button hidden. Because the refresh layout is
        // hidden as well, its pull gesture is not available in this state.
        netLin.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_course_no_class));
        textOne.setText("没有更多内容啦");
        textTwo.setText("");
    }

    /**
     * 加载错误时展示错误页面
     */
    public void showLoadError(String msg) {
        dismissLoading();
        // Bound views are null once the view is destroyed, so a late failure stops here.
        if (textOne == null) {
            return;
        }
        // Connectivity is checked when the error arrives, and that choice picks between the
        // offline text and image and the generic failure text and image.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.retry})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.retry) {
            // Shows the loading indicator again, which the next result or error dismisses.
            showLoading();
            loadCourses();
        }
    }
}
