/*
 * Shows a paged list of questions loaded through the presenter's loadSelfQuestions call, with
 * pull-to-refresh and load-more. initData builds the adapter and the list callbacks. Refresh and
 * load-more both go through requestQuestions, which asks for one page of 20, and the results come
 * back through onDataLoaded or showError. Three fields are shared between the callbacks and those
 * handlers: page holds the last requested page, loading blocks touches during a refresh, and
 * loadingMore stops load-more requests from overlapping. onResume starts a first-page load
 * whenever the adapter is empty.
 */
package com.teltemex.zhixin.fragment.my.question;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.CommentAdapters;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.QuestListBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.presenter3.QuestionPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 我的提问.
 * </pre>
 */
public class QuesListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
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

    public String userPhone;
    public String stuFile;
    public String firstParam;
    public String secondParam;

    /**
     * Starts as the same list handed to the adapter, but onDataLoaded replaces it with each
     * response page's list.
     */
    public List<QuestListBean.DataBean.QuesBean> questions;
    public CommentAdapters adapter;
    /**
     * One-based index of the last requested page. Load-more increments it before sending the
     * request, so after a failure it still points at the page that failed.
     */
    public int page = 1;

    public boolean viewReady = false;
    public QuestionPresenter presenter;
    public boolean loading;
    private boolean loadingMore;

    public HashMap<String, Object> requestParams;


    /**
     * Retries the page that failed. For example, if loading page 3 failed, page is still 3 and
     * page 3 is requested again, while the error panel is hidden and the list is shown.
     */
    private void onRetryClick(View view) {
        showLoading();
        requestQuestions(page);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    // 重置列表相关信息.
    public void resetList() {
        // Empties the adapter and the current questions list, then hands the now-empty list back
        // and redraws, so no stale rows stay on screen before page 1 arrives.
        if (adapter != null) {
            adapter.clear();
        }

        if (questions != null)
            questions.clear();

        if (adapter != null) {
            adapter.addQuestions(questions);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_kbz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    /**
     * Builds fresh parameters on each call, e.g. page 2 sends limit 20 and page 2. Each call also
     * replaces the presenter, so onDestroy disposes only the latest one.
     */
    public void requestQuestions(int page) {
        requestParams = new HashMap<>();
        requestParams.put("limit", 20);
        requestParams.put("page", page);
        presenter = new QuestionPresenter(this);
        presenter.loadSelfQuestions(returnToken(), requestParams);
    }

    @Override
    public void initData() {
        userPhone = PrefsHelper.getInstance(getContext()).getString(Constants.userphone);
        stuFile = PrefsHelper.getInstance(getContext()).getString(Constants.stu_file);
        ArrayList<QuestListBean.DataBean.QuesBean> list = new ArrayList<>();
        questions = list;
        adapter = new CommentAdapters(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(17);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setFootViewText("加载中", "没有更多了");
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                if (loadingMore) {
                    // A load-more while another is still pending only stops the footer spinner and
                    // returns. loadingMore is cleared in onDataLoaded or showError.
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                    return;
                }
                loadingMore = true;
                // The page advances before the request, so from page 1 the next call asks for page
                // 2.
                page++;
                requestQuestions(page);
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onRefresh() {
                // 刷新
                page = 1;
                // refresh also sets page to 1 and empties the list before it asks for page 1.
                refresh();
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While a refresh is pending, this listener consumes every touch, so the list
                // cannot be scrolled or pulled again. loading is cleared when a QuestListBean
                // result arrives.
                if (loading) {
                    return true;
                }
                return false;
            }
        });
        retry.setOnClickListener(this::onRetryClick);
    }

    @Override
    public void initView(View view) {
        netLin.setVisibility(View.GONE);

    }

    public void showEmptyView() {
        dismissLoading();
        linKong.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showError(String error) {
        new StringBuilder().append("onFaile: ").append(error);
        new StringBuilder().append("onFaile: ").append(error);
        loadingMore = false;
        dismissLoading();
        // The binding nulls these views on unbind, so an error arriving after the view is gone
        // stops here, once the flag is cleared and the loading indicator dismissed.
        if (textOne == null) return;
        // The message depends on connectivity. With no network it shows the network-problem text
        // and image; otherwise it shows the load-failure image with the no-questions text.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("同学你还没有提问哦～");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linKong.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public void onDataLoaded(Object o) {
        loadingMore = false;
        dismissLoading();
        // A result of any other type only clears loadingMore and hides the loading indicator.
        if (o instanceof QuestListBean) {
            loading = false;
            if (recyclerView == null) return;
            QuestListBean bean = (QuestListBean) o;
            if (bean.getCode() == 0) {
                QuestListBean.DataBean data = bean.getData();
                if (data != null) {
                    // this.questions now holds only this page's items, which the adapter appends.
                    // onResume checks the adapter's full list, not this field.
                    this.questions = data.getList();

                    // A non-empty page is appended and load-more stays enabled. An empty page 1
                    // shows the empty view, while an empty later page marks the end of the list,
                    // so the footer shows its no-more text.
                    if (this.questions != null && this.questions.size() > 0) {
                        linKong.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.addQuestions(this.questions);
                        if (page != 1) adapter.notifyDataSetChanged();
                        recyclerView.setNoMore(false);
                    } else {
                        if (page == 1) {
                            showEmptyView();
                            recyclerView.setNoMore(false);
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    showEmptyView();
                }
            } else {
                // A non-zero code is handled like an empty result and shows the empty view,
                // whatever the page.
                showEmptyView();
            }
        }

    }

    public void refresh() {
        page = 1;
        loading = true;
        resetList();
        requestQuestions(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requestQuestions creates the presenter, so it is still null if no request was ever
        // made.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 when nothing is loaded. An empty later page keeps the items
        // already shown.
        if (adapter == null || adapter.getItemCount() == 0) {
            refresh();
        }
    }
}
