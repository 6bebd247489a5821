/*
 * Shows a paged list of past public live sessions grouped by day, with empty, load-failure and
 * offline states. initData creates a LiveDataRequest with this fragment and issues the first
 * request, and loadData builds the query from the project list saved in preferences and calls
 * getPublicLive. handleResponse takes the reply, appends the page to records and rebuilds the
 * whole day-grouped list for OpenBackAdapter. pageIndex, records and adapter are shared by the
 * refresh, load-more, retry and re-show paths, which reset or advance them before calling
 * loadData.
 */
package com.teltemex.zhixin.fragment.live.open;

import android.os.Bundle;
import android.text.TextUtils;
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

import app.util.NetworkUtils;
import app.util.DateUtil;
import app.util.PrefsHelper;
import app.util.JsonUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.live.OpenBackAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.bean.live.LiveOpenBean;
import com.teltemex.zhixin.bean.live.LiveOpenListSortBean;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.callback.LiveDataRequest;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LookBackFragment extends BaseFragment {
    public String firstParam, secondParam;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.rl_1)
    RelativeLayout rl;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;

    /**
     * Created in initData; loadData calls getPublicLive on it, so it depends on initData having
     * run.
     */
    public LiveDataRequest presenter;
    /**
     * Every item received since the last reset to page 1; the grouped list on screen is rebuilt
     * from all of it.
     */
    public List<LiveOpenBean.ListBean> records;
    /**
     * Page sent with the next request; raised by load-more and reset to 1 by refresh and by
     * re-showing an empty fragment.
     */
    public int pageIndex = 1;
    /**
     * Null until the first non-empty reply; later replies pass it a new grouped list through
     * setData.
     */
    public OpenBackAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initData() {
        //回看
        presenter = new LiveDataRequest(this);
        records = new ArrayList<>();
        loadData();
        // REFRESH_FOOTER_NOTHING is static, so this text applies to every ClassicsFooter in the
        // process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        //加载
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before loadData so the request carries the next page, e.g. 1 becomes 2
                // on the first pull-up.
                pageIndex++;
                //刷新接口
                loadData();
                //关闭加载
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null){
                            courseRecordRefreshLayout.finishLoadMore();
                        }

                    }
                }, 2000);
            }
        });
        //刷新
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 with accumulated items dropped, so the reply replaces the list
                // instead of extending it.
                pageIndex = 1;
                if (records != null){
                    records.clear();
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
                //刷新接口
                loadData();
                //关闭刷新
                if (courseRecordRefreshLayout != null){
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showLoading comes before the request; handleResponse and the error views call
                // dismissLoading.
                showLoading();
                loadData();
            }
        });
    }

    @Override
    public void initView(View view) {
        // The network/error panel starts hidden; showLoadError and showNetworkError reveal it.
        netLin.setVisibility(View.GONE);
    }

    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // The project branches below replace rule and add limit 100. The values here are only
        // defaults.
        map.put("page", pageIndex);
        map.put("count", "10");
        map.put("rule", 2);
        // is_stu picks which saved list supplies the project ids: "2" uses like_list parsed as
        // UserDataBean.PListBean, any other value uses pro_list parsed as
        // CourseProlistBean.DataBean.
        String isStu = PrefsHelper.getInstance(getContext()).
                getString(Constants.is_stu);
        String pro_list;
        String like_list;
        if (isStu.equals("2")) {
            like_list = PrefsHelper.getInstance(getContext()).
                    getString(Constants.like_list);
            if (!TextUtils.isEmpty(like_list)) {
                JsonUtils jsonUtils = new JsonUtils();
                List<UserDataBean.PListBean> likedProjects = jsonUtils.parseList(like_list, UserDataBean.PListBean.class);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < likedProjects.size(); i++) {
                    ids.add(likedProjects.get(i).getId());
                }
                // project_ids lists the id of every saved entry in order, e.g. entries with ids 3
                // and 8 give [3, 8].
                map.put("project_ids", ids);
                map.put("rule", 0);
                map.put("page", pageIndex);
                // The request still carries count "10" beside limit 100; handleResponse treats
                // fewer than 10 items as the last page.
                map.put("limit", 100);
                presenter.getPublicLive(returnToken(), map);
            } else {
                // Without a saved list no request is sent; the empty message appears only if
                // nothing has been loaded yet.
                showEmptyView();
            }
        } else {
            pro_list = PrefsHelper.getInstance(getContext()).getString(Constants.pro_list);
            if (!TextUtils.isEmpty(pro_list)) {
                //课程列表
                List<CourseProlistBean.DataBean> dataBeans = JsonUtils.parseList(pro_list, CourseProlistBean.DataBean.class);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    ids.add(dataBeans.get(i).getId());
                }
                map.put("project_ids", ids);
                map.put("rule", 0);
                map.put("page", pageIndex);
                map.put("limit", 100);
                presenter.getPublicLive(returnToken(), map);
            } else {
                showEmptyView();
            }

        }
    }

    public void handleResponse(Object baseModel) {
        // Runs first so every reply ends the loading state, including reply types the check below
        // ignores.
        dismissLoading();
        if (baseModel instanceof LiveOpenBean) {
            LiveOpenBean liveOpenBean = (LiveOpenBean) baseModel;
            // Code 0 means success; any other code shows the load-failure panel.
            if (liveOpenBean.getCode() == 0) {
                List<LiveOpenListSortBean> recordBeans = new ArrayList<>();
                List<LiveOpenBean.ListBean> list = liveOpenBean.getData();
                // An empty page stops here without marking no more data; showEmptyView leaves an
                // already filled list on screen.
                if (null == list || list.size() == 0) {
                    showEmptyView();
                    return;
                }
                // A short page counts as the last one: with 7 items the footer switches to
                // no-more-data until onHiddenChanged calls setNoMoreData(false).
                if (list.size() < 10) {
                    //不足一页，没有更多数据
                    if (records != null){
                        if (pageIndex == 1) {
                            records.clear();
                        }
                    }
                    courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (list.size() > 0) {
                    // Page 1 replaces earlier items and later pages append, so records holds pages
                    // 1 to n in order.
                    if (pageIndex == 1) {
                        records.clear();
                    }
                    courseRecordRefreshLayout.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.VISIBLE);
                    courseRecordEmptyRl.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);
                    records.addAll(list);
                    // One date label per record, formatted from start_at by
                    // DateUtil.formatChineseDate, in record order.
                    for (int i = 0; i < records.size(); i++) {
                        LiveOpenListSortBean openListSortBean = new LiveOpenListSortBean();
                        openListSortBean.setTime(DateUtil.formatChineseDate(records.get(i).getStart_at()));
                        recordBeans.add(openListSortBean);
                    }
                    //按时间去重
                    Set<String> beanset = new HashSet<>();
                    // HashSet.add returns false for a label already seen, so beanList keeps the
                    // first bean of each date in order of first appearance: labels A, A, B give
                    // [A, B].
                    List<LiveOpenListSortBean> beanList = new ArrayList<>();
                    for (LiveOpenListSortBean cd : recordBeans) {
                        if (beanset.add(cd.getTime())) {
                            beanList.add(cd);
                        }
                    }
                    // Each date bean collects every record with the same label, in record order:
                    // with A, A, B the A bean gets two records and B one. The label is recomputed
                    // for each pair, so the work grows with dates times records.
                    for (int i = 0; i < beanList.size(); i++) {
                        String time = beanList.get(i).getTime();
                        LiveOpenListSortBean sortBean = beanList.get(i);
                        //新集合
                        List<LiveOpenBean.ListBean> beans = new ArrayList<>();
                        for (int j = 0; j < records.size(); j++) {
                            String times = DateUtil.formatChineseDate(records.get(j).getStart_at());
                            LiveOpenBean.ListBean dataListBean = records.get(j);
                            if (time.equals(times)) {
                                beans.add(dataListBean);
                                // The same growing list is set each time, so the bean ends up
                                // holding all its matches.
                                sortBean.setList(beans);
                            }
                        }
                    }
                    // The layout manager and adapter are set once; after that the whole rebuilt
                    // list replaces the adapter's data, not just the new page.
                    if (adapter == null) {
                        adapter = new OpenBackAdapter(beanList, getActivity());
                        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        courseRecordRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(beanList);
                    }
                } else {
                    showEmptyView();
                }
            } else {
                showLoadError();
            }
        }
    }


    /**
     * [获取错误的数据])
     */
    public void showLoadError() {
        dismissLoading();
        // The failure panel replaces the list: retry and netLin are shown, while the list, its
        // container and the empty view are hidden.
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * [没有网络展示]
     */
    public void showNetworkError(String msg) {
        dismissLoading();
        // textOne is null once the view binding has been cleared, so the method exits instead of
        // touching views that are gone.
        if (textOne == null) {
            return;
        }
        // Connectivity at the moment of the call picks the message: offline shows the network text
        // and image, otherwise the same failure text as showLoadError.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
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
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        // Switches to the empty message only when records is null or empty, so an empty later page
        // keeps the existing list; the error panel is not hidden here.
        if (records != null) {
            if (records.size() == 0) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
            }

        } else {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are optional: without a bundle the two fields stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-showing the fragment reloads from page 1 only when nothing is loaded;
        // setNoMoreData(false) turns load-more back on after a short page turned it off.
        if (!hidden) {
            if (records == null || records.size() == 0) {
                pageIndex = 1;
                loadData();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.setNoMoreData(false);
                }
            }
        }
    }
}
