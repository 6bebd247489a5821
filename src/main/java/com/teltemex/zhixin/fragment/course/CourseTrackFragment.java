/*
 * Shows the user's learning records page by page, grouped under the calendar date of each record's
 * last study time. initData wires pull-to-refresh (back to page 1 with the records cleared),
 * load-more (next page) and the retry button, then makes the first request. loadRecords sends the
 * current page and a count of 20 through CourseDataLoader with the session token. onRecordsLoaded
 * and onLoadFailed are the public handlers for a response or an error. Records pile up in
 * courseRecords across pages, and each successful response regroups the whole pile into date
 * buckets shown by one CourseTrackAdapter. Failures step the page counter back and swap the list
 * area (rl) for the error panel (netLin).
 */
package com.teltemex.zhixin.fragment.course;

import android.content.Intent;
import android.view.View;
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
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.DateUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.course.CourseTrackAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.CourseTrackBean;
import com.teltemex.zhixin.bean.topic.TackBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.course.CourseDataLoader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

//===========课程轨迹===============
@SuppressWarnings({"rawtypes", "unchecked"})
public class CourseTrackFragment extends BaseFragment {
    // View fields filled in by the generated binding; unbind sets them back to null, which is why
    // delayed callbacks and response handlers check for null before touching them.
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refresh_layout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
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

    // Every record loaded so far across all pages; only a pull-to-refresh clears it.
    public List<CourseTrackBean.DataBean.ListBean> courseRecords;
    // Rebuilt on each successful response, holding one dated entry per accumulated record before
    // duplicates are removed.
    public List<TackBean> trackList;
    // One-based page number. It is raised before a load-more request and lowered again when that
    // request fails, so the next attempt asks for the same page.
    public int page = 1;
    public CourseTrackAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_track;
    }

    @Override
    public void initData() {
        // Starts the list from scratch each time the data is initialised.
        page = 1;
        courseRecords = new ArrayList<>();
        // ========上拉加载===========
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so that loadRecords reads the new value.
                page++;
                loadRecords();
                // The footer is closed after a fixed 2000 ms, whether or not the response has
                // arrived.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been unbound during the delay.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // ========下拉刷新===========
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 with the accumulated records cleared, so the response rebuilds
                // the groups without repeating rows from older pages.
                page = 1;
                if (courseRecords != null) {
                    courseRecords.clear();
                    if (adapter != null) {
                        // The adapter holds the grouped list from the last response rather than
                        // courseRecords, so its rows stay until the next successful response calls
                        // setItems.
                        adapter.notifyDataSetChanged();
                    }
                }

                loadRecords();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the current page; a failed request has already stepped page back.
                showLoading();
                loadRecords();
            }
        });
        // First request, made once the listeners are in place.
        loadRecords();
    }

    @Override
    public void initView(View rootView) {
        // The error panel starts hidden and is shown only by the failure paths.
        netLin.setVisibility(View.GONE);
    }


    // ====================请求数据===============
    public void loadRecords() {
        CourseDataLoader loader = new CourseDataLoader(this);
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 20 records.
        map.put("page", page);
        map.put("count", 20);
        loader.loadTrack(returnToken(), map);
    }


    // Handles a response. Anything other than a CourseTrackBean is ignored after the loading
    // indicator is dismissed, and code 0 marks success.
    public void onRecordsLoaded(Object res) {
        dismissLoading();
        if (res instanceof CourseTrackBean) {
            CourseTrackBean bean = (CourseTrackBean) res;
            int code = bean.getCode();
            if (code == 0) {
                CourseTrackBean.DataBean data = bean.getData();
                if (data != null) {
                    // A null panel means the views have been unbound, so the response is dropped.
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    // 所有已学总数
                    data.getTotal();
                    // 轨迹列表
                    trackList = new ArrayList<>();
                    // 根据日期区分当前学习内容
                    List<CourseTrackBean.DataBean.ListBean> list = data.getList();
                    // A page with records is appended to courseRecords and all of them are
                    // regrouped by date.
                    if (list != null && list.size() > 0) {
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        courseRecords.addAll(list);
                        // 获取总的日期
                        for (int i = 0; i < courseRecords.size(); i++) {
                            // One entry per record, keyed by its formatted date. For example,
                            // three records where two fall on the same day give three entries here
                            // and two after the duplicates are removed.
                            TackBean trackBean = new TackBean();
                            String time = DateUtil.formatChineseDate(courseRecords.get(i).getLast_learn_at());
                            trackBean.setTime(time);
                            trackList.add(trackBean);
                        }
                        // 去除重复的日期
                        Set set = new HashSet<>();
                        // 这是去重的日期
                        List<TackBean> newList = new ArrayList<>();
                        //去重的日期
                        for (TackBean it : trackList) {
                            // Set.add returns false for a date it has already seen, so only the
                            // first entry for each date survives and the groups keep the order in
                            // which their dates first appear.
                            if (set.add(it.getTime())) {
                                newList.add(it);
                            }
                        }
                        //日期去重后 为每个日期赋值 listBeans
                        for (int i = 0; i < newList.size(); i++) {
                            // Each distinct date collects every accumulated record whose formatted
                            // date matches, in courseRecords order. This scans all records once
                            // per date.
                            String currentDate = newList.get(i).getTime();
                            TackBean tackBean  = newList.get(i);
                            // Falls back to a new list when the bean has none yet.
                            List<CourseTrackBean.DataBean.ListBean> beans = tackBean.getListBeans();
                            if (beans == null){
                                beans = new ArrayList<>();
                            }
                            for (int j = 0; j < courseRecords.size(); j++) {
                                int last_learn_at = courseRecords.get(j).getLast_learn_at();
                                CourseTrackBean.DataBean.ListBean record = courseRecords.get(j);
                                String time = DateUtil.formatChineseDate(last_learn_at);
                                if (currentDate.equals(time)) {
                                    beans.add(record);
                                    tackBean.setListBeans(beans);
                                }
                            }
                        }
                        // The adapter is created on the first response that has records; later
                        // responses replace its items with the full regrouped list, because
                        // courseRecords already holds every page.
                        if (adapter == null && courseRecordRecyclerView!=null) {
                            adapter = new CourseTrackAdapter(newList, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setItems(newList);
                        }
                    } else {
                        // An empty page shows the empty view only when nothing is on screen, so an
                        // empty final load-more page leaves the existing rows alone.
                        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
                            //轨迹为空时显示
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (netLin == null) {
                        return;
                    }
                    // A response with no data follows the same rule, showing the empty view only
                    // when no rows exist.
                    if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
                        //轨迹为空时显示
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // For a non-zero code the page is stepped back, and the retry panel appears only
                // when nothing has been displayed yet.
                if (page > 1) {
                    page--;
                }
                if (netLin == null) {
                    return;
                }
                if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
                    showRetryState();
                }
            }
        }
    }

    // Tapping the empty-state text opens HomeActivity with a tab extra of 2.
    @OnClick({R.id.course_record_empty_text})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.course_record_empty_text) {
            Intent intent = new Intent(getContext(),HomeActivity.class);
            intent.putExtra("tab",2);
            startActivity(intent);

        }
    }

    // Unlike showRetryState, this shows the error panel even when rows exist and also hides the
    // empty view. The message and image depend on whether the network is available.
    public void onLoadFailed(String error) {
        dismissLoading();
        if (page > 1) {
            page--;
        }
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
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    // Has no null guard of its own; its caller checks netLin before calling it.
    public void showRetryState() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_data));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }
}
