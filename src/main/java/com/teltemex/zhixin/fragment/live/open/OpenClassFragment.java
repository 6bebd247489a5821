/*
 * Shows a paged list of public live classes grouped by start date, with pull-to-refresh,
 * load-more, and separate empty, failure and network-error layouts. loadList builds the page
 * request from project ids stored in PrefsHelper and passes it to the presenter. onOpenListLoaded
 * appends each returned page to liveList, regroups the whole list by formatted date and rebuilds
 * the adapter. page and liveList are the shared state: refresh and re-showing an empty fragment
 * reset page to 1, and load-more increments it. initData wires listeners onto the bound views and
 * sends the first request, so it needs the views bound first.
 */
package com.teltemex.zhixin.fragment.live.open;

import android.os.Bundle;
import android.os.Parcelable;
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
import com.teltemex.zhixin.adapter.live.LiveOpenAdapter;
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

public class OpenClassFragment extends BaseFragment {
    public String firstParam;
    public String secondParam;
    /**
     * 1-based page number sent as the page parameter; load-more increments it before requesting,
     * while refresh and onHiddenChanged reset it to 1.
     */
    public int page = 1;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Holds every item loaded since the last reset, across pages; each new page is appended and
     * the whole list is regrouped, so it must be non-null before any response is handled, which is
     * why initData creates it.
     */
    public List<LiveOpenBean.ListBean> liveList;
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
     * Sends the list request; it is created in initData before the first loadList call, since
     * loadList uses it unconditionally.
     */
    public LiveDataRequest presenter;


    // Requests the public live list for the project ids stored for the current user type
    public void loadList() {
        // Each request asks for 10 items of the current page with rule 1; project_ids is added
        // only when a stored id list is found.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", 10);
        params.put("rule", 1);
        // The is_stu preference picks the id source: the value "2" reads like_list as
        // UserDataBean.PListBean entries, and any other value reads pro_list as
        // CourseProlistBean.DataBean entries.
        if (PrefsHelper.getInstance(getContext())
                .getString(Constants.is_stu).equals("2")) {
            String like_list = PrefsHelper.getInstance(getContext())
                    .getString(Constants.like_list);
            if (!TextUtils.isEmpty(like_list)) {
                List<Integer> ids = new ArrayList<>();
                JsonUtils jsonUtils = new JsonUtils();
                List<UserDataBean.PListBean> list = jsonUtils.parseList(like_list, UserDataBean.PListBean.class);
                for (int i = 0; i < list.size(); i++) {
                    ids.add(list.get(i).getId());
                }
                params.put("project_ids", ids);
                presenter.getPublicLive(returnToken(), params);
            }
        } else {
            String pro_lists = PrefsHelper.getInstance(getContext())
                    .getString(Constants.pro_list);
            if (!TextUtils.isEmpty(pro_lists)) {
                List<CourseProlistBean.DataBean> list = JsonUtils.parseList(pro_lists, CourseProlistBean.DataBean.class);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ids.add(list.get(i).getId());
                }
                params.put("project_ids", ids);
                presenter.getPublicLive(returnToken(), params);
            } else {
                // With no stored project list, no request is sent and the empty layout is shown
                // instead.
                showEmpty();
            }
        }
    }

    /**
     * Used when the response code is non-zero; shows netLin with the retry button and hides the
     * list container, the empty layout and the recycler.
     */
    public void showLoadFailed() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);

    }

    /**
     * Uses the same container as the failure state, but hides retry and the second text, so only a
     * no-content message shows and there is nothing to retry from here.
     */
    public void showEmpty() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
        textOne.setText("暂时还没有往期回顾哦");
        textTwo.setText("");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }

    /**
     * Chooses between the no-network message and the generic failure message by checking
     * connectivity at call time; the error argument is not read.
     */
    public void showNetError(String error) {
        dismissLoading();
        // View fields are null once the binding is cleared, so a call arriving after the view is
        // destroyed returns here instead of throwing.
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Only a LiveOpenBean with code 0 counts as success and any other code shows the failure
     * layout; an argument of another type only dismisses loading.
     */
    public void onOpenListLoaded(Object bean) {
        dismissLoading();
        // A null netLin means the views were unbound, so nothing is updated.
        if (netLin == null) {
            return;
        }
        if (bean instanceof LiveOpenBean) {
            LiveOpenBean openBean = (LiveOpenBean) bean;
            if (openBean.getCode() == 0) {
                List<LiveOpenListSortBean> list = new ArrayList<>();
                List<LiveOpenBean.ListBean> data = openBean.getData();
                if (data != null && data.size() > 0) {
                    // Page 1 replaces earlier content; refresh already clears liveList, and this
                    // also covers the first load and the onHiddenChanged reload.
                    if (page == 1) {
                        if (liveList != null) {
                            liveList.clear();
                        }
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    courseRecordEmptyRl.setVisibility(View.GONE);
                    courseRecordRecyclerView.setVisibility(View.VISIBLE);
                    // Groups are rebuilt from the whole accumulated list, not just this page, so
                    // items sharing a date that arrived on two pages end up in one group.
                    liveList.addAll(data);
                    // Builds one sort bean per item, holding only its formatted start date; for
                    // example, items dated A, A, B give three beans A, A, B.
                    for (int i = 0; i < liveList.size(); i++) {
                        LiveOpenListSortBean liveListSortBean = new LiveOpenListSortBean();
                        liveListSortBean.setTime(DateUtil.formatChineseDate(liveList.get(i).getStart_at()));
                        list.add(liveListSortBean);
                    }
                    // Keep one entry per distinct date
                    Set<String> set = new HashSet<>();
                    List<LiveOpenListSortBean> newList = new ArrayList<>();
                    for (LiveOpenListSortBean cd : list) {
                        // HashSet.add returns false for a repeat, so only the first bean per date
                        // is kept, in arrival order: A, A, B becomes [A, B].
                        if (set.add(cd.getTime())) {
                            newList.add(cd);
                        }
                    }
                    // Group the loaded items under their date entry
                    for (int i = 0; i < newList.size(); i++) {
                        String time = newList.get(i).getTime();
                        LiveOpenListSortBean dateGroup = newList.get(i);
                        List<LiveOpenBean.ListBean> dateItems = new ArrayList<>();
                        // Each date bean collects every item whose formatted start date matches;
                        // in the example, A gets the first two items and B the third. setList
                        // receives the same growing list each time, so it ends up holding all
                        // matches.
                        for (int j = 0; j < liveList.size(); j++) {
                            String jtime = DateUtil.formatChineseDate(liveList.get(j).getStart_at());
                            LiveOpenBean.ListBean liveItem = liveList.get(j);
                            if (time.equals(jtime)) {
                                dateItems.add(liveItem);
                                dateGroup.setList(dateItems);
                            }
                        }
                    }
                    // A new adapter and layout manager are set for every page, which would reset
                    // the list to the top. For pages after the first, the old manager's scroll
                    // state is saved and restored onto the new one to keep the position.
                    LiveOpenAdapter liveOpenAdapter = new LiveOpenAdapter(newList, getContext(), getActivity());
                    RecyclerView.LayoutManager oldManager = courseRecordRecyclerView.getLayoutManager();
                    Parcelable scrollState = page > 1 && oldManager != null ? oldManager.onSaveInstanceState() : null;
                    courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseRecordRecyclerView.setAdapter(liveOpenAdapter);
                    if (scrollState != null) {
                        courseRecordRecyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
                    }
                } else {
                    // An empty page turns on the footer's no-more-data state. The empty layout
                    // appears only if nothing has been loaded at all; otherwise earlier items stay
                    // on screen.
                    courseRecordRefreshLayout.setNoMoreData(true);
                    if (liveList.size() == 0) {
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        courseRecordRecyclerView.setVisibility(View.GONE);
                        courseRecordEmptyText.setText("暂无公开课哦～");
                    }
                }
            } else {
                showLoadFailed();
            }
        }
    }


    @Override
    public void initData() {
        // presenter and liveList must exist before loadList, which uses the presenter, and before
        // any response, which appends to liveList.
        presenter = new LiveDataRequest(this);
        liveList = new ArrayList<>();
        loadList();
        // Assigns a static footer field, so the no-more-data label changes for every
        // ClassicsFooter, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {


                // Advances the page before requesting, so the response is appended rather than
                // replacing the list.
                page++;
                loadList();
                // The load-more spinner is stopped after a fixed 2000 ms, whether or not the
                // response has arrived; the null check covers views unbound in the meantime.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {



                // Refresh clears the accumulated list and re-enables load-more after an earlier
                // empty page set no-more-data. The refresh indicator finishes at once, not when
                // the response arrives.
                page = 1;
                if (liveList != null) {
                    liveList.clear();
                }
                loadList();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.setNoMoreData(false);
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });


        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current page value again, so after a failed load-more it
                // repeats that same page.
                showLoading();
                loadList();
            }
        });
    }


    @Override
    public void initView(View view) {
        // The error and empty container starts hidden; the load callbacks decide which layout
        // becomes visible.
        netLin.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both parameters stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 only when the fragment becomes visible with nothing loaded, such as
        // after an empty or failed first load; a populated list is left as it is.
        if (!hidden) {
            if (liveList == null || liveList.size() == 0) {
                page = 1;
                loadList();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.setNoMoreData(false);
                }
            }
        }
    }
}
