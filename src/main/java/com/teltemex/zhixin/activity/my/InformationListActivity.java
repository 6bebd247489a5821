/*
 * Shows the messages of one category, twenty per page, with pull-to-refresh and load-more. The
 * category id and title come from the launching intent. onResume and pull-to-refresh reset to page
 * 1, load-more asks for the current page, and loadPage sends type_id, page and limit through a new
 * InformationPresenter. onDataLoaded either creates the adapter over the first non-empty page or
 * appends to the same list, then advances page. Tapping a message builds a push-style UMessage for
 * PushHelper's click handler and then asks the presenter to mark it read.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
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
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.PushHelper;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.InformationListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.InformationListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter3.InformationPresenter;

/**
 * 消息列表详情的Activity
 */
public class InformationListActivity extends BaseActivity{

    @BindView(R.id.collect_course_recycler_view)RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_refresh_layout)SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_Fragment)FrameLayout collectCourseFragment;
    @BindView(R.id.im_back)RelativeLayout imBack;
    @BindView(R.id.index)TextView index;
    @BindView(R.id.toolbar_titles)TextView toolbarTitles;
    @BindView(R.id.toolbar_title)TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)TextView toolbarRightTest;
    @BindView(R.id.img_net)ImageView imgNet;
    @BindView(R.id.text_one)TextView textOne;
    @BindView(R.id.text_two)TextView textTwo;
    @BindView(R.id.retry)TextView retry;
    @BindView(R.id.net_lin)LinearLayout netLin;
    @BindView(R.id.collect_course_foot)ClassicsFooter collectCourseFoot;//脚部

    public InformationPresenter presenter;
    /**
     * The next page to request, starting at 1. It advances only after a successful non-empty page,
     * so a failed or empty request asks for the same number again.
     */
    public int page = 1;
    /**
     * Sent as limit, and also used to spot the last page: a page with fewer rows than this ends
     * loading.
     */
    public int pageSize = 20;
    public int typeId;
    public InformationListAdapter adapter;
    /**
     * This is the same list object the adapter was built with, so appending to it and calling
     * notifyDataSetChanged updates what the list shows.
     */
    public List<InformationListBean.DataBean> dataList;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; InformationActivity puts the category id here.
        typeId = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra("title");
        toolbarTitle.setText(title);
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        collectCourseRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for page, which already points one past the last page received.
                loadPage(page);
            }
        });
        // Auto load-more lets the list request the next page when it is scrolled to its end.
        collectCourseRefreshLayout.setEnableAutoLoadMore(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }
    /**
     *布局刷新
     */
    public final void refreshList() {
            // Resetting page and clearing dataList before loadPage lets the new first page replace
            // the old rows. The adapter is kept, so that result goes through the append branch of
            // onDataLoaded.
            page = 1;
        if (null != dataList) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }

        loadPage(page);

        if (null == collectCourseRefreshLayout) {
            return;
        }

        // The spinner stops as soon as the request is sent, and setNoMoreData(false) turns
        // load-more back on after a short last page has turned it off.
        collectCourseRefreshLayout.finishRefresh();
        collectCourseRefreshLayout.setNoMoreData(false);

    }


    @Override
    public void initView() {

        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.message_empty20200512);
    }

    @OnClick({R.id.im_back,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                // Retry asks for the page that failed, because a failure never advances page.
                loadPage(page);
                break;
        }
    }

    /**
     * Example: typeId 3 on the second page sends type_id 3, page 2 and limit 20 with the token
     * from returnToken. Each call replaces presenter, and the item click listener later uses
     * whichever presenter was made last.
     */
    public void loadPage(int p) {
        presenter = new InformationPresenter(InformationListActivity.this);
        HashMap<String, Object> param = new HashMap<>();
        param.put("type_id", typeId);
        param.put("page", p);
        param.put("limit", pageSize);
        presenter.loadInformationList(returnToken(InformationListActivity.this), param);
    }

    public void onLoadFailed(String errorInfo) {
        dismissLoading();
        if (null != collectCourseRefreshLayout) {
            // Both calls pass false, so whichever of refresh or load-more was running stops in the
            // failed state.
            collectCourseRefreshLayout.finishLoadMore(false);
            collectCourseRefreshLayout.finishRefresh(false);
        }
        showNetError();
    }

    /**
     * 显示网络异常或加载失败
     */
    public void showNetError() {
        // textOne is null before binding and after unbind clears it, and then the method does
        // nothing.
        if(null == textOne) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(InformationListActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.no_data));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Hiding the container leaves only the error panel, even when earlier pages were showing.
        collectCourseFragment.setVisibility(View.GONE);
    }

    public void onDataLoaded(Object result) {
        dismissLoading();
        // retry is null after unbind, so a result that arrives later is dropped.
        if (null == retry) {
            return;
        }
        if (result instanceof InformationListBean) {
            collectCourseRefreshLayout.finishLoadMore();
            collectCourseRefreshLayout.finishRefresh();
            InformationListBean bean = (InformationListBean) result;
            String msg = bean.getMsg();
            int code = bean.getCode();
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.no_data));
            // Any code other than 0 shows msg as a toast and leaves the list unchanged.
            if (code == 0) {
                    List<InformationListBean.DataBean> list = bean.getData().getList();
                if (list != null) {
                    if (list.size() > 0) {
                        // adapter is null only until the first non-empty page. After that every
                        // page, including page 1 after a refresh, is appended to dataList.
                        if (adapter == null) {
                            dataList = list;
                            adapter = new InformationListAdapter(list, InformationListActivity.this);
                            collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                            collectCourseRecyclerView.setAdapter(adapter);
                            collectCourseFragment.setVisibility(View.VISIBLE);
                            adapter.setOnItemClickListener(new InformationListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // list is the first page's object. dataList points to that
                                    // same object and later pages extend it with addAll, so
                                    // position reaches every loaded row.
                                    InformationListBean.DataBean dataBean = list.get(position);

                                    int msgId = dataBean.getMsg_id();
                                    // The JSON follows a push payload: msg_id as a string,
                                    // after_open set to go_custom, and a body holding the title
                                    // and a custom object with msg_version, type and msg_id, plus
                                    // url only when jump_type is 2. A JSONException skips the
                                    // handler, but the mark-as-read request below is still sent.
                                    JSONObject messageJson = new JSONObject();
                                    try {
                                        messageJson.put("msg_id", msgId + "");
                                        messageJson.put("after_open", "go_custom");
                                        JSONObject custom = new JSONObject();
                                        custom.put("msg_version", dataBean.getMsg_version());
                                        custom.put("type", dataBean.getJump_type());
                                        custom.put("msg_id", msgId + "");
                                        if (dataBean.getJump_type() == 2) {
                                            custom.put("url", dataBean.getUrl());
                                        }
                                        JSONObject bodyJson = new JSONObject();
                                        bodyJson.put("custom", custom);
                                        bodyJson.put("title", dataBean.getTitle());
                                        messageJson.put("body", bodyJson);
                                        UMessage message = new UMessage(messageJson);
                                        PushHelper.clickHandler.dealWithCustomAction(InformationListActivity.this.getBaseContext(), message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    //让消息已读
                                    HashMap<String, Object> param = new HashMap<>();
                                    param.put("msg_id", msgId);
                                    presenter.markAsRead(returnToken(InformationListActivity.this),param);


                                }
                            });
                        } else {
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                            collectCourseFragment.setVisibility(View.VISIBLE);
                        }
                        page = page + 1;//正常加载完了需要++
                        // A short page, such as 13 of 20, is the last one. REFRESH_FOOTER_NOTHING
                        // is static, so the footer text applies to every ClassicsFooter. An empty
                        // page neither advances page nor runs this.
                        if (list.size() < pageSize) {
                            collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
                            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
                        }
                    } else if (page > 1) {
                        // An empty page after earlier pages keeps them showing and ends loading.
                        collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty first page hides the list.
                        collectCourseFragment.setVisibility(View.GONE);
                        textOne.setText("空空如也");
                        textTwo.setVisibility(View.GONE);
                    }
                    } else {
                    // A null list hides the container on any page, unlike an empty list after page
                    // 1.
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.show(this, msg);
            }

        }
    }

}
