/*
 * Lists the lessons of one course (type 2) and opens the player for those that can be replayed.
 * newInstance stores the course id and title as arguments, and onCreate reads them back. Each
 * onResume calls loadLessons, which asks ForbiddenPresenter for page 1 with a limit of 100.
 * onLessonsLoaded replaces the list and binds a new LiveLessonAdapter, or shows the empty view
 * when the list is empty. Tapping a lesson with status 3 builds a HuodeVideoInfo for every
 * status-3 lesson and starts NewSpeedPlayActivity on the tapped one; status 2 shows a toast
 * instead.
 */
package com.teltemex.zhixin.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;

import app.util.PercentUtil;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.adapter.course.course.LiveLessonAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.course.ForbiddenPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

//==============直播课=============
@SuppressWarnings({"rawtypes", "unchecked"})
public class LiveLessonFragment extends BaseFragment {
    // Bundle keys for the course id and the title.
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.course_livelesson_recycler_view)
    RecyclerView courseLivelessonRecyclerView;
    @BindView(R.id.course_livelesson_foot)
    ClassicsFooter courseLivelessonFoot;
    @BindView(R.id.course_livelesson_refresh_layout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    // The shared R.id.rl is bound here as a FrameLayout holding the list area.
    @BindView(R.id.rl)
    FrameLayout fl;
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
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;

    // Course id and title are read from the arguments in onCreate; title also forms part of the
    // player's title.
    public int courseId;
    public String title;
    // Changed by load-more and refresh, but loadLessons always sends page 1 with a limit of 100,
    // so the whole list arrives in a single response.
    public int page = 1;
    // Replaced by each successful response and read by the click handler.
    public List<CourseTabBean.DataBean.ListBean> lessons;
    // Rebuilt on each click on a playable lesson.
    public ArrayList<HuodeVideoInfo> videoList;
    // Overwritten inside the click loop, so it ends up holding the year of the last status-3
    // lesson.
    public int years;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiveLessonFragment.
     */
    public static LiveLessonFragment newInstance(int param1, String param2) {
        // Puts the course id and title in the arguments, where they survive re-creation of the
        // fragment.
        LiveLessonFragment fragment = new LiveLessonFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_lesson;
    }

    @Override
    public void initData() {
        page = 1;
        // Load-more is turned off and the footer is marked as having no more data, so the footer
        // does not fire the load-more listener below while this setting holds.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();

        retry.setOnClickListener(v -> onRetryClicked(v));

        courseLivelessonRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Waits 1000 ms, then raises page and reloads. The footer is closed right after
                // the request is sent, not when the response arrives.
                courseLivelessonRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page += 1;
                        loadLessons();
                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        courseLivelessonRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After 1000 ms the lessons are cleared and reloaded. The refresh indicator closes
                // as soon as the request is sent.
                courseLivelessonRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (lessons != null) {
                            lessons.clear();
                        }
                        loadLessons();
                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        courseLivelessonRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    // The error panel is hidden and the list area is shown straight away, before any response
    // arrives.
    private void onRetryClicked(View v) {
        showLoading();
        loadLessons();

        netLin.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);
    }


    @Override
    public void initView(View rootView) {
        netLin.setVisibility(View.GONE);
    }

    // ==============加载列表=============
    public void loadLessons() {
        // Request: this course, type 2, rule "1", a limit of 100 and a fixed page of 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("course_id", courseId);
        params.put("type",2);
        params.put("rule", "1");
        params.put("limit", 100);
        params.put("page", 1);
        new ForbiddenPresenter(this).loadCourseLessons(returnToken(), params);
    }

    // Guards on imgNet because the views may already be unbound.
    public void showRetryState() {
        dismissLoading();
        if (imgNet == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_data));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
    }


    // Leaves page unchanged. It also hides alreadyDownloadRl, the empty view, so that only the
    // error panel shows.
    public void onLoadFailed(String error) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_data));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);
    }


    // Handles a response: code 0 replaces the list, any other code shows the retry panel, and
    // other object types are ignored.
    public void onLessonsLoaded(Object ret) {
        dismissLoading();
        if (ret instanceof CourseTabBean) {
            CourseTabBean bean = (CourseTabBean) ret;
            if (bean.getCode() == 0) {
                lessons = bean.getData().getList();
                if (lessons.size()>0){
                    if (alreadyDownloadRl == null) {
                        return;
                    }
                    alreadyDownloadRl.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);
                    fl.setVisibility(View.VISIBLE);
                    if (courseLivelessonRecyclerView == null) {
                        return;
                    }
                    courseLivelessonRecyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is bound on every response, so the rows always match the
                    // latest list; clicks are routed to onLessonClicked.
                    LiveLessonAdapter adapter = new LiveLessonAdapter(lessons, getActivity());
                    courseLivelessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseLivelessonRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((view, position) -> onLessonClicked(view, position));
                }else {
                    // An empty list hides the recycler view and shows alreadyDownloadRl as the
                    // empty state.
                    if (courseLivelessonRecyclerView == null) {
                        return;
                    }
                    courseLivelessonRecyclerView.setVisibility(View.GONE);
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                }
            }else {
                showRetryState();
            }
        }
    }

    // Status 3 starts playback, status 2 shows a wait toast, and any other status does nothing.
    private void onLessonClicked(View view, int position) {
        videoList = new ArrayList<>();
        CourseTabBean.DataBean.ListBean lesson = lessons.get(position);
        int status = lesson.getStatus();
        lesson.getDescribe_url();
        lesson.getPlatform();
        // The playlist holds every status-3 lesson, not just the tapped one, so the player can
        // move between replays.
        if (status == 3) {
            // 组装视频列表
            for (int i = 0; i < lessons.size(); i++) {
                CourseTabBean.DataBean.ListBean item = lessons.get(i);
                if (item.getStatus() == 3) {
                    String videoTitle = item.getTitle();
                    // The duration reaches HuodeVideoInfo as a string.
                    int duration = item.getDuration();
                    String teacher = item.getTeacher();
                    String vid = item.getVideo_id();
                    int sid = item.getCourse_id();
                    int cid = item.getId();
                    boolean is_coll = item.getIs_coll();
                    years = item.getYears();
                    HuodeVideoInfo info = new HuodeVideoInfo(videoTitle, vid, duration + "", "", teacher);
                    info.setSid(sid + "");
                    info.setCid(cid + "");
                    info.setIs_coll(is_coll);
                    info.setYear(years + "");
                    info.setType(2);
                    info.setColId(cid+"");
                    info.setWatched_percent(item.getWatched_percent());
                    info.setStrTime(item.getWatching_at());
                    // Watched share as a percentage, computed in double arithmetic. For example,
                    // 30 of 6000 gives 0.5, which is shown as "1" so that a short viewing does not
                    // read as zero; 3000 of 6000 gives "50".
                    Double strTimes = (Double.valueOf(item.getWatching_at()) / Double.valueOf(item.getDuration())) * 100;
                    if (strTimes > 0 && strTimes < 1) {
                        info.setStrTimes("1");
                    } else {
                        info.setStrTimes(strTimes.intValue() + "");
                    }
                    info.setVideoTime(String.valueOf(item.getDuration()));

                    videoList.add(info);
                }
            }
            // 播放参数
            int courseID = lessons.get(position).getId();
            String videoId = lessons.get(position).getVideo_id();
            int subject_id = lessons.get(position).getSubject_id();
            String vodTitle = lessons.get(position).getTitle();
            int years = lessons.get(position).getYears();
            int waching_time = lessons.get(position).getWatching_at();
            Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoTitle", vodTitle);
            intent.putExtra("tag", "1");
            // A non-zero year is put in front of the title; for example, years 3 with title "Math"
            // gives "3Math".
            if (years == 0) {
                intent.putExtra("title",title);
            } else {
                intent.putExtra("title",years+""+title);
            }
            intent.putExtra("cid", courseID + "");
            intent.putExtra("sid", subject_id + "");
            intent.putExtra("years", years);
            intent.putParcelableArrayListExtra("videoDatas", videoList);
            // When PercentUtil reports "100", playback restarts at 0; otherwise it resumes at the
            // saved watching position.
            String percent = PercentUtil.calculatePercent(waching_time, lessons.get(position).getDuration());
            if (percent.equals("100")) {
                intent.putExtra("time", 0);
            } else {
                intent.putExtra("time", waching_time);
            }
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (status == 2) {
            ToastUtil.show(getContext(), "回放生成中，请耐心等待");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId stays 0 and title stays null.
        if (getArguments() != null) {
            courseId = getArguments().getInt(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, for example when returning from the player.
        loadLessons();
    }
}
