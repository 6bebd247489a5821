/*
 * Shows the user's course history as a paged list grouped into three dated sections, with
 * pull-to-refresh, load-more, and error or empty panels. initView creates the three groups and
 * hooks up the refresh layout, and initData creates the per-group lists and requests page 1
 * through CourseDataLoader. handleResponse appends each returned record to one list by its last
 * learn time and gives the adapter only the non-empty groups. showLoadFailure and showNetworkError
 * swap the list area for the retry panel. pageNum is the shared cursor: refresh resets it to 1 and
 * clears the lists, and load-more increments it.
 */
package com.teltemex.zhixin.fragment.course;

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

import app.util.DateUtil;
import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.adapter.course.course.CourseHistroyAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.CourseHistoryBean;
import com.teltemex.zhixin.bean.topic.RecodeHistory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.CourseHistoryClickListener;

import app.course.CourseDataLoader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CourseHistoryFragment extends BaseFragment {
    /**
     * These fields are filled by CourseHistoryFragment_ViewBinding and set back to null on unbind,
     * which is why the delayed and response callbacks below check for null first.
     */
    @BindView(R.id.course_record_recycler_view_1)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_refresh_layout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.ll_course_data)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl_1)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl_2)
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

    /**
     * The three section groups in fixed order: index 0 is today, 1 is within a week, 2 is earlier.
     * handleResponse addresses them by these indexes.
     */
    public List<RecodeHistory> historyGroups;
    /**
     * Records accumulated across loaded pages, one list per section; only onRefresh empties them.
     */
    public List<CourseHistoryBean.DataBean.ListBean> todayCourses;
    public List<CourseHistoryBean.DataBean.ListBean> olderCourses;
    public List<CourseHistoryBean.DataBean.ListBean> withinWeekCourses;
    public CourseHistroyAdapter adapter;
    /**
     * The 1-based page that loadCourseHistory requests next.
     */
    public int pageNum = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_history;
    }

    /**
     * Requests page pageNum with limit 10 and type 0 using the user token, through a new
     * CourseDataLoader made for each request and given this fragment. The limit of 10 must stay in
     * step with the total < 10 check in handleResponse.
     */
    public void loadCourseHistory() {
        CourseDataLoader courseDataLoader = new CourseDataLoader(this);
        Map<String, Object> vals = new HashMap<>();
        vals.put("page", pageNum);
        vals.put("limit", 10);
        vals.put("type", 0);
        //加载历史纪录
        courseDataLoader.loadHistory(returnToken(), vals);
    }

    @Override
    public void initData() {
        // The lists are created before the first load because handleResponse adds to them without
        // a null check.
        todayCourses = new ArrayList<>();
        olderCourses = new ArrayList<>();
        withinWeekCourses = new ArrayList<>();
        //读取历史记录
        loadCourseHistory();
        //重新加载数据
        retry.setOnClickListener(view -> {
            showLoading();
            //读取历史记录
            loadCourseHistory();
        });
        retry.setOnClickListener(view -> {
            showLoading();
            //读取历史记录
            loadCourseHistory();
        });
    }


    @Override
    public void initView(View view) {
        // The retry panel starts hidden; only the two error handlers show it.
        netLin.setVisibility(View.GONE);
        historyGroups = new ArrayList<>();
        //初始化历史记录分组
        RecodeHistory todayGroup = new RecodeHistory();
        todayGroup.setTitle("今天");
        historyGroups.add(todayGroup);
        RecodeHistory weekGroup = new RecodeHistory();
        weekGroup.setTitle("一周内");
        historyGroups.add(weekGroup);
        RecodeHistory olderGroup = new RecodeHistory();
        olderGroup.setTitle("更早");
        historyGroups.add(olderGroup);


        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });


    }

    /**
     * Clearing the accumulated lists before reloading page 1 stops the fresh page from being
     * appended after old records. The spinner closes after a fixed 2000 ms, whether or not a
     * response has arrived.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        //重置默认的页面
        pageNum = 1;
        if (todayCourses != null) {
            todayCourses.clear();
        }
        if (olderCourses != null) {
            olderCourses.clear();
        }
        if (withinWeekCourses != null) {
            withinWeekCourses.clear();
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        loadCourseHistory();
        courseRecordRecyclerView.postDelayed(this::stopRefreshing, 2000);
    }

    /**
     * 加载更多操作,处理加载完成效果
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        //请求网络的时候,需要增大页数
        pageNum++;
        // The next page's records are appended to the existing lists, so earlier pages stay
        // visible; for example, going from page 2 to page 3 adds up to 10 more rows.
        loadCourseHistory();
        courseRecordRecyclerView.postDelayed(this::stopLoadingMore, 2000);
    }

    /**
     * Runs 2 s later via postDelayed, when the view may already be unbound; the null check avoids
     * touching a cleared field.
     */
    private void stopLoadingMore() {
        if (courseRecordRefreshLayout == null) return;
        courseRecordRefreshLayout.finishLoadMore();
    }

    private void stopRefreshing() {
        if (courseRecordRefreshLayout == null) return;
        courseRecordRefreshLayout.finishRefresh();
    }

    /**
     * 加载失败
     */
    public void showLoadFailure() {
        // handleResponse calls this for a response whose code is not 0. It shows the fail image,
        // the messages and the retry button, and hides the list area. A null imgNet means the
        // views are unbound, so the method stops after dismissing the loader.
        dismissLoading();
        if (imgNet == null) return;
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }


    /**
     * Bound to both ids, but only the empty-state button acts: it opens HomeActivity with extra
     * "tab" set to 2. A click on ll_course_data falls to default and does nothing.
     */
    @OnClick({R.id.ll_course_data, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_record_empty_btn:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * The error string is ignored; the message is chosen by checking connectivity at the time of
     * the call. With no network it shows the network image, otherwise the same fail text as
     * showLoadFailure. Unlike showLoadFailure, it also hides the empty-state panel.
     */
    public void showNetworkError(String error) {
        dismissLoading();
        if (textOne == null) return;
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
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }


    /**
     * Only a CourseHistoryBean is handled; any other object just dismisses the loading indicator.
     * Relies on historyGroups and the three lists already existing.
     */
    public void handleResponse(Object contents) {
        dismissLoading();
        if (contents instanceof CourseHistoryBean) {
            CourseHistoryBean historyBean = (CourseHistoryBean) contents;
            if (historyBean.getCode() == 0) {
                //服务器返回的结果==0
                CourseHistoryBean.DataBean pData = historyBean.getData();
                //判断历史记录是否存在
                if (pData != null) {
                    List<CourseHistoryBean.DataBean.ListBean> courseHistoryBeans = pData.getList();
                    int total = pData.getTotal();
                    // A null netLin means the view was unbound before the response came back, so
                    // nothing is touched.
                    if (netLin == null) return;
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    // A non-empty page shows the list. An empty page means no history at all when
                    // total is 0, and otherwise a page past the end. For example, with total 25,
                    // page 4 returns nothing, so load-more is closed.
                    if (courseHistoryBeans != null && courseHistoryBeans.size() > 0) {
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // finishLoadMoreWithNoMoreData is called only when the total is under the
                        // page size of 10, that is, when everything fits on one page.
                        if (total < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        //开始处理历史记录
                        for (int i = 0; i < courseHistoryBeans.size(); i++) {
                            // Each record lands in exactly one list or in none. Today is checked
                            // first. A record comparing EARLIER than the day seven days back goes
                            // to the older list. One that is LATER than that day and EARLIER than
                            // yesterday, or SAME as either, goes to the week list. Anything else,
                            // such as a date later than yesterday that is not today, is skipped.
                            CourseHistoryBean.DataBean.ListBean courseHistoryBean = courseHistoryBeans.get(i);
                            //学习时间 last_learn_at
                            int last_learn_at = courseHistoryBeans.get(i).getLast_learn_at();
                            //判断今天
                            boolean today = DateUtil.isToday(last_learn_at);
                            //格式化日期
                            String formatDate = DateUtil.formatDate(last_learn_at);
                            //七天前
                            String sevenDateStr = DateUtil.formatDayOffset(-7);
                            //昨天
                            String mYesterdayStr = DateUtil.formatDayOffset(-1);
                            int yesterdayCompare = DateUtil.compareDate(formatDate, mYesterdayStr);
                            int sevenDaysCompare = DateUtil.compareDate(formatDate, sevenDateStr);
                            //一周内有,就在第二个添加
                            //如果更早，就加到第三个
                            if (today) {
                                todayCourses.add(courseHistoryBean);
                                historyGroups.get(0).setNewCourseHistoryBeans(todayCourses);
                            } else {
                                if (sevenDaysCompare == DateUtil.EARLIER) {
                                    //更早
                                    olderCourses.add(courseHistoryBean);
                                    historyGroups.get(2).setNewCourseHistoryBeans(olderCourses);
                                } else {
                                    //一周内
                                    if ((sevenDaysCompare == DateUtil.LATER && yesterdayCompare == DateUtil.EARLIER) || yesterdayCompare == DateUtil.SAME || sevenDaysCompare == DateUtil.SAME) {
                                        withinWeekCourses.add(courseHistoryBean);
                                        historyGroups.get(1).setNewCourseHistoryBeans(withinWeekCourses);
                                    }
                                }
                            }
                        }


                        //只保留不为空的分组
                        List<RecodeHistory> nonEmptyGroups = new ArrayList<>();
                        // Fresh RecodeHistory objects are built on every response so that empty
                        // sections are left out. For example, records only from today and from
                        // last month give two sections: today and earlier.
                        for (int i = 0; i < historyGroups.size(); i++) {
                            String title = historyGroups.get(i).getTitle();
                            List<CourseHistoryBean.DataBean.ListBean> dataBeans = historyGroups.get(i).getNewCourseHistoryBeans();
                            if (dataBeans != null && dataBeans.size() > 0) {
                                RecodeHistory recodeHistory = new RecodeHistory();
                                recodeHistory.setNewCourseHistoryBeans(dataBeans);
                                recodeHistory.setTitle(title);
                                nonEmptyGroups.add(recodeHistory);
                            }
                        }

                        //初始化历史列表的adapter
                        if (adapter == null) {
                            // The adapter and layout manager are created on the first non-empty
                            // page; later pages and refreshes replace its items through setItems.
                            adapter = new CourseHistroyAdapter(nonEmptyGroups, getActivity());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            courseRecordRecyclerView.setLayoutManager(layoutManager);
                            courseRecordRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setItems(nonEmptyGroups);
                        }
                        if (adapter != null)
                            adapter.setListener(new CourseHistoryClickListener());
                    } else {
                        //没有总数据,表示没有历史记录
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                            courseRecordRecyclerView.setVisibility(View.GONE);
                        } else {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // A null data block shows the empty panel but leaves the list's visibility
                    // unchanged.
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            } else {
                showLoadFailure();
            }
        }
    }


}
