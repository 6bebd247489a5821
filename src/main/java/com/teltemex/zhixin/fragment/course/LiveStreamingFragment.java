/*
 * Shows the live items for one subject in a pull-to-refresh list, with an empty view and an error
 * panel that offers a retry. newInstance puts the subject id and a string into the arguments, and
 * onCreate reads them back. onResume then calls loadLiveList whenever no items are held yet. The
 * request object receives this fragment. onLiveListLoaded, showNetworkError and showLoadFailed are
 * the public handlers that turn a result into the list, the empty view or the error panel.
 * Pull-down and retry both issue the same first-page request again.
 */
package com.teltemex.zhixin.fragment.course;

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

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.course.course.LiveStreamAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.live.LiveItemBean;
import com.teltemex.zhixin.bean.live.LiveListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.callback.LiveDataRequest;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 直播
 */
public class LiveStreamingFragment extends BaseFragment{

    /**
     * Keys shared by newInstance and onCreate; renaming one side loses the value on read.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.already_download_rl_1)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.course_audition_recyclerView)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refresh_layout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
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
     * Sent as subject_id; stays 0 when the fragment was created without arguments.
     */
    public int subjectId;
    public String paramString;

    /**
     * Values go into the arguments bundle rather than fields, so onCreate can restore them when
     * Android recreates the fragment.
     */
    public static LiveStreamingFragment newInstance(int subjectId, String param2) {
        LiveStreamingFragment fragment = new LiveStreamingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, subjectId);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_streaming;
    }

    @Override
    public void initView(View view) {
        // The error panel starts hidden; only showNetworkError or showLoadFailed make it visible.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Load-more is switched off and marked exhausted because one request fetches up to 100
        // items and no further pages are ever asked for.
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Pull-down waits one second on the recycler view's queue, then clears the list and
                // requests it again from the first page.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is emptied before reloading, so a failed reload leaves no stale
                        // items in it.
                        if (liveItems != null) {
                            if (liveItems.size() > 0) {
                                liveItems.clear();
                            }
                        }
                        // finishRefresh below runs right after the request is sent, not when its
                        // result arrives, so the spinner stops before the data is shown.
                        loadLiveList();
                        // The view may be unbound during the one-second delay, which leaves this
                        // field null.
                        if (courseAuditionRefreshLayout == null) {
                            return;
                        }
                        courseAuditionRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        retry.setOnClickListener(this::onRetryClick);
    }
    /**
     * Hides the error panel and shows the content frame before any result comes in; a new failure
     * brings the panel back through the error handlers.
     */
    private void onRetryClick(View view) {
        showLoading();
        loadLiveList();
        netLin.setVisibility(View.GONE);
        courseAuditionFramelayout.setVisibility(View.VISIBLE);
    }

    /**
     * Null until the first non-empty success. onResume refetches while it is null or empty, so a
     * subject with no items is requested again on every resume.
     */
    public List<LiveItemBean> liveItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getInt(ARG_PARAM1);
            paramString = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveItems == null || liveItems.size() == 0) {
            loadLiveList();
        }
    }

    /**
     * Creates a new request object per call and always asks for page 1 with limit 100. For
     * example, subjectId 7 sends subject_id=7, page=1, limit=100.
     */
    public void loadLiveList() {
        LiveDataRequest liveDataRequest = new LiveDataRequest(this);
        Map<String, Object> map = new HashMap<>();
        map.put("subject_id", subjectId);
        map.put("page", 1);
        map.put("limit", 100);
        liveDataRequest.getLiveList(returnToken(), map);
    }

    /**
     * Picks the message from current connectivity: if connected, a load-failure image and text; if
     * offline, the network-problem image and text. In both cases the content and empty views are
     * hidden.
     */
    public void showNetworkError(String error) {
        dismissLoading();
        // textOne is null once the views are unbound, and the method then stops after dismissing
        // the loading indicator.
        if (textOne == null) {
            return;
        }
        if (NetworkUtils.isNetworkConnected(getContext())) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_error));//设置加载错误图片
            textOne.setText("数据加载失败");//设置加载错误文字
            textTwo.setText("请点击重试");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));//设置网络连接错误图片
            textOne.setText("您的网络好像出现了点问题");//设置网络连接错误文字
            textTwo.setText("点击按钮再试一下吧!");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);
    }

    /**
     * Unlike showNetworkError, this method has no null check, so callers must make sure the views
     * are still bound; onLiveListLoaded checks imgNet first.
     */
    public void showLoadFailed() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_error));//设置加载错误图片
        textOne.setText("数据加载失败");//设置加载错误文字
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }

    /**
     * Only a LiveListBean is handled. Code 0 with a null or empty list shows the empty view. Code
     * 0 with items builds a fresh adapter; for example, 3 items give 3 rows. Any other code shows
     * the failure panel.
     */
    public void onLiveListLoaded(Object object) {
        dismissLoading();
        if (object instanceof LiveListBean) {
            LiveListBean bean = (LiveListBean) object;
            if (bean.getCode() == 0) {
                LiveListBean.DataBean data = bean.getData();
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    // A null view means the layout was torn down before the response arrived.
                    if (alreadyDownloadRl == null) {
                        return;
                    }
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                    courseAuditionRecyclerView.setVisibility(View.GONE);
                    return;
                }
                // Stored before the view check, so onResume will not refetch even if the views are
                // already gone.
                liveItems = data.getList();

                if (alreadyDownloadRl == null) {
                    return;
                }
                alreadyDownloadRl.setVisibility(View.GONE);
                courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are set on every successful load, which
                // replaces any previous rows.
                LiveStreamAdapter adapter = new LiveStreamAdapter(liveItems, getActivity(), getActivity());
                courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                courseAuditionRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((view, position) -> onItemClicked(view, position));
            } else if (imgNet != null) {
                showLoadFailed();
            }
        }
    }

    public static void onItemClicked(View view, int position) {
    }

}
