/*
 * Shows the video lessons of one course in a pull-to-refresh list and opens the player for a
 * tapped lesson. initView reads the course id, type, name and year from the launching intent.
 * loadCourses sends a request through ForbiddenPresenter with those values, and it runs on every
 * onResume, every pull-to-refresh and every retry tap. onCourseLoaded chooses between the list, an
 * empty-state panel and the failure panel. showCourseList installs an adapter whose click handler
 * turns every row into a HuodeVideoInfo playlist for NewSpeedPlayActivity. ButterKnife.bind in
 * onCreate injects the view fields, and the binding's unbind can null them again, which is why the
 * callbacks check for null.
 */
package com.teltemex.zhixin.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.activity.course.jiangyi.JiangYiActivity;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.adapter.course.course.CourseListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.course.ForbiddenPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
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
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Although the field is named ll, it is a RelativeLayout. The error paths toggle it against
     * rl: showLoadFailure hides both, showNetError shows ll, and a successful load shows only rl.
     */
    @BindView(R.id.ll)
    RelativeLayout ll;

    /**
     * These three values are filled from intent extras in initView. type and courseId go into
     * every request, and type is also copied into each playlist entry and the player intent.
     */
    public String courseName;
    public int courseId;
    public int type;

    public int page = 1;
    /**
     * Rebuilt on each row click from the whole current list, then handed to the player as a
     * parcelable list.
     */
    public ArrayList<HuodeVideoInfo> videoList;

    /**
     * Prefixes the course name in the titles. An int added to a String concatenates, so years 2024
     * and "Tax" gives "2024Tax".
     */
    public int years;
    /**
     * A new adapter replaces this one on every successful non-empty load.
     */
    public CourseListAdapter adapter;

    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        toolbarRightTest.setText("查看讲义");
        toolbarRightTest.setVisibility(View.VISIBLE);
        // A missing int extra defaults to 0. A missing c_name leaves courseName null, and null
        // concatenates into the titles as the text "null".
        Intent intent = getIntent();
        type = intent.getIntExtra("stype", 0);
        courseId = intent.getIntExtra("c_id", 0);
        courseName = intent.getStringExtra("c_name");
        years = intent.getIntExtra("years", 0);

        //点击跳转讲义列表
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handouts screen receives the course id under the key "sid", not "c_id".
                Intent intent = new Intent(CourseListActivity.this, JiangYiActivity.class);
                intent.putExtra("sid",courseId);
                startActivity(intent);
            }
        });
    }




    @Override
    public void initData() {
        netLin.setVisibility(View.GONE);
        // Load-more is switched off and marked as exhausted, because each request asks for one
        // page of up to 100 items.
        copySowCatalogueRefreshLayout.setEnableLoadMore(false);
        copySowCatalogueRefreshLayout.finishLoadMoreWithNoMoreData();
        copySowCatalogueRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Returns early once unbind has nulled the views, so a late callback does nothing.
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                loadCourses();
                // The refresh indicator closes after a fixed 2000 ms, whether or not the request
                // has answered by then.
                copySowCatalogueRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (copySowCatalogueRefreshLayout == null) {
                            return;
                        }
                        copySowCatalogueRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取全部课程
    public void loadCourses() {
        // A fresh map is built on each call. It always asks for page 1 with limit 100 and rule
        // "1", so at most the first 100 lessons are requested.
        HashMap<String, Object> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("type", type);
        map.put("rule", "1");
        map.put("limit", 100);
        map.put("page", 1);

        // The title below is set right after the request is sent, not when its response arrives.
        // With years 0 it reads "0" plus the name.
        new ForbiddenPresenter(this).requestList(returnToken(this), map);

        if (copySowCatalogueTitle != null){
            copySowCatalogueTitle.setText(years+courseName);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-requesting here means returning from the player or handouts screen reloads the list
        // and its watch percentages.
        loadCourses();
    }

    //加载失败
    public void showLoadFailure() {
        // The failure panel hides both ll and rl and shows the retry button. The retry handler
        // later restores rl.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
    }

    //无网络显示
    public void showNetError(String msg) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // The message depends on whether NetworkUtils reports a network at all. Unlike
        // showLoadFailure, this path keeps ll visible and also hides the list and the empty panel.
        if (!NetworkUtils.isNetworkAvailable(this)) {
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
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        copySowCatalogueRecyclerView.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);

    }

    public void onCourseLoaded(Object object) {
        dismissLoading();
        // Returns if the binding has been cleared. A response that is not a CourseTabBean is
        // ignored without changing the UI.
        if (netLin == null) {
            return;
        }
        if (object instanceof CourseTabBean) {
            CourseTabBean courserBean = (CourseTabBean) object;
            int status = courserBean.getCode();
            String errorMsg = courserBean.getMsg();
            // Code 0 means success. Any other code shows the server's msg as a toast and then
            // switches to the failure panel.
            if (status == 0) {
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                CourseTabBean.DataBean data = courserBean.getData();
                // With null data the list area is made visible, but the old adapter and its rows
                // stay as they were.
                if (data == null) {
                    return;
                }
                List<CourseTabBean.DataBean.ListBean> list = data.getList();
                // A null list and an empty list both show the empty panel. Only a non-empty list
                // replaces the adapter.
                if (list == null) {
                    courseAuditionNullRl.setVisibility(View.VISIBLE);
                    return;
                } else if (list.size() > 0) {
                    courseAuditionNullRl.setVisibility(View.GONE);
                    showCourseList(list);
                } else {
                    courseAuditionNullRl.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                ToastUtil.show(CourseListActivity.this, errorMsg);
                showLoadFailure();
            }
        }
    }

    /**
     * 显示课程列表
     */
    public void showCourseList(List<CourseTabBean.DataBean.ListBean> listBeans) {
        // The click listener reads from this captured list, so a click position indexes the same
        // list the new adapter displays. Each load also sets a new layout manager.
        final List<CourseTabBean.DataBean.ListBean> dataBeans = listBeans;
        adapter = new CourseListAdapter(listBeans, this);
        copySowCatalogueRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        copySowCatalogueRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                /**
                 * 把全部视频添加到videolist中
                 */
                videoList = new ArrayList<>();
                // Every row is added in list order, not just the clicked one, so the player gets
                // the whole course as its playlist.
                for (int i = 0; i < dataBeans.size(); i++) {
                    CourseTabBean.DataBean.ListBean listdata = dataBeans.get(i);
                    String year = listdata.getYears() + "";
                    String title = listdata.getTitle();
                    int seconds = listdata.getDuration();
                    String author = listdata.getTeacher();
                    String videoId = listdata.getVideo_id();
                    boolean is_coll = listdata.getIs_coll();

                    int id = listdata.getId();
                    int subjectId = listdata.getSubject_id();
                    HuodeVideoInfo videoInfo = new HuodeVideoInfo(title, videoId, seconds + "", "", author);
                    videoInfo.setStrTime(listdata.getWatching_at());
                    // The watched percentage is watching_at divided by duration, times 100. For
                    // example, 3 of 600 seconds gives 0.5, which falls in (0,1) and is stored as
                    // "1", so any started video shows at least 1%. 450 of 600 gives 75. With
                    // duration 0, the double division yields NaN or Infinity, whose intValue() is
                    // 0 or Integer.MAX_VALUE.
                    Double p = (Double.valueOf(listdata.getWatching_at()) / Double.valueOf(listdata.getDuration()) * 100);
                    if (p > 0 && p < 1) {
                        videoInfo.setStrTimes(1 + "");
                    } else {
                        videoInfo.setStrTimes(p.intValue() + "");
                    }

                    videoInfo.setIs_coll(is_coll);
                    // The row id is stored as both colId and cid.
                    videoInfo.setColId(id + "");
                    videoInfo.setSid(subjectId + "");
                    videoInfo.setCid(id + "");
                    videoInfo.setType(type);
                    videoInfo.setWatched_percent(listdata.getWatched_percent());

                    videoInfo.setYear(year);
                    videoInfo.setVideoTime(String.valueOf(listdata.getDuration()));
                    videoList.add(videoInfo);
                }


                CourseTabBean.DataBean.ListBean listBean = dataBeans.get(position);
                int cid = dataBeans.get(position).getId();
                String videoId = dataBeans.get(position).getVideo_id();
                int subjectId = dataBeans.get(position).getSubject_id();
                String videotitle = dataBeans.get(position).getTitle();
                int seconds = dataBeans.get(position).getDuration();
                // This repeats the same percentage rule for the clicked row. Here it only decides
                // the start position further down.
                Double p = (Double.valueOf(dataBeans.get(position).getWatching_at()) / Double.valueOf(dataBeans.get(position).getDuration()) * 100);
                String strTimes;
                if (p > 0 && p < 1) {
                    strTimes = 1 + "";
                } else {
                    strTimes = p.intValue() + "";
                }
                boolean is_coll = listBean.getIs_coll();
                Intent intent = new Intent(CourseListActivity.this, NewSpeedPlayActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("videoTitle", videotitle);
                intent.putExtra("tag", "1");
                // Unlike the toolbar title set in loadCourses, the player title drops the year
                // when years is 0.
                if (years == 0) {
                    intent.putExtra("title", courseName);
                } else {
                    intent.putExtra("title", years + courseName);
                }
                intent.putExtra("strTime", dataBeans.get(position).getWatching_at());
                intent.putExtra("strPlay_duration", seconds);
                intent.putExtra("cid", cid + "");
                intent.putExtra("sid", subjectId + "");
                intent.putExtra("type", type);
                intent.putExtra("is_coll", is_coll);
                intent.putExtra("years", years);
                //把视频列表传递过去
                intent.putParcelableArrayListExtra("videoDatas", videoList);
                //已看完的从头播放

                if (strTimes.equals(("100"))) {
                    intent.putExtra("time", 0);
                } else {
                    intent.putExtra("time", dataBeans.get(position).getWatching_at());
                }

                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {
        // Clicks on text_two also arrive here but fall to the default case. Only retry shows the
        // loading state, swaps ll for rl and re-requests.
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                loadCourses();
                break;
            default:
                break;
        }
    }
}
