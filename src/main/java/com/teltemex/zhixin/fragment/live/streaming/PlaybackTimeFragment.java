/*
 * Shows a paged list of past live sessions for the project id saved in preferences, fetching pages
 * through LiveDataRequest and rendering them in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh resets to page 1, load-more advances the page, and the retry button re-requests
 * the current page. Each of these paths calls requestPlaybackList, whose response comes back
 * through onPlaybackListResult or onRequestFailed. Those callbacks switch among three panels: the
 * list (rl), the empty-state block and the error panel (netLin). The page, hasMore, hasData and
 * projectId fields are shared by the request and response paths, and refreshWhenVisible reloads
 * only when the stored project id has changed or nothing has loaded yet.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;

import app.util.NetworkUtils;
import app.util.PrefsHelper;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.live.PlaybackTimeAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.live.LiveTimeItemBean;
import com.teltemex.zhixin.bean.live.LiveTimeListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.callback.LiveDataRequest;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 往期直播（直播时刻表）
 */
public class PlaybackTimeFragment extends BaseFragment {

    @BindView(R.id.course_record_recyclerView)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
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

    public PlaybackTimeAdapter adapter;
    /**
     * 1-based page number sent with each request; load-more raises it before requesting, while
     * pull-to-refresh and refreshWhenVisible set it back to 1.
     */
    public int page = 1;
    public boolean hasMore = true;
    public boolean loading = false;
    /**
     * Set true once any non-empty page arrives and never cleared here; refreshWhenVisible uses it
     * to skip reloading while projectId is still empty.
     */
    public boolean hasData = false;
    /**
     * Empty until the first request copies the stored home project id into it; refreshWhenVisible
     * compares the stored id against it to detect a project switch.
     */
    public String projectId = "";
    /**
     * Set when refreshWhenVisible fires while the fragment is not ready, and consumed by onResume
     * to run it again.
     */
    public boolean pendingRefresh = false;

    /**
     * Also the last-page threshold: a page with fewer items than this ends paging.
     */
    public int pageSize = 20;


    public String paramOne;
    public String paramTwo;

    public List<LiveTimeItemBean> playbackList;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_record;
    }






    /**
     * 请求回放列表数据
     */
    public void requestPlaybackList() {
        // Set here and cleared in both result callbacks.
        this.loading = true;
        LiveDataRequest liveDataRequest = new LiveDataRequest(this);
        // Read fresh on every request, so later visibility checks compare against the id the shown
        // data was loaded for.
        projectId = PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        // The stored id must be a decimal integer string, since Integer.valueOf parses it here;
        // page and limit are sent as numbers alongside it.
        map.put("project_id", Integer.valueOf(projectId));
        liveDataRequest.getLiveTimeList(returnToken(), map);
    }

    @Override
    public void initData() {
        playbackList = new ArrayList<>();

        // A static field, so this text applies to every ClassicsFooter in the process and appears
        // once finishLoadMoreWithNoMoreData is called.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";

        //声明一个加载更多的接口
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before requesting so the request asks for the next page; after page 1 is
                // shown, this fetches page 2.
                page++;
                requestPlaybackList();
                // The loading footer closes on a two-second timer, independent of when the
                // response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        //声明一个下拉刷新的接口
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restart from the first page so the response replaces the adapter contents
                // through setItems.
                page = 1;
                if (playbackList != null && playbackList.size()>0){
                    playbackList.clear();
                }
                requestPlaybackList();
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page value, so a failed load-more retries that same
                // page.
                showLoading();
                requestPlaybackList();
            }
        });
    }

    @Override
    public void initView(View mContentView) {
        // Start with the error panel hidden; the result callbacks decide which panel to show.
        netLin.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        courseRecordRecyclerView.setLayoutManager(manager);
        courseRecordRecyclerView.setHasFixedSize(true);// 设置RecyclerView大小固定
        courseRecordRecyclerView.setItemViewCacheSize(20);// 设置对ViewHolder的缓存
        courseRecordRecyclerView.setDrawingCacheEnabled(true);
        courseRecordRecyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new PlaybackTimeAdapter(getActivity());
        courseRecordRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both params are read only when arguments were supplied; otherwise they stay null.
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }



    /**
     * Clickable span over the phone number in the not-purchased hint; updateDrawState is left
     * empty so ClickableSpan does not apply its default link color and underline, which leaves the
     * ForegroundColorSpan color visible.
     */
    public class PhoneDialSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with Constants.PHONE filled in and does not place the
            // call itself.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }
    }


    /**
     * 刷新列表数据
     * 1. 如果是相同机构那么就不进行刷新数据
     * 2. 如果是不同机构那么就重新刷新数据
     */
    public void refreshWhenVisible() {
        // The Handler posts to the calling thread's Looper; the state checks run 100 ms later, not
        // at call time.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("isAdded：").append(isAdded())
                        .append("--isHidden：").append(isHidden())
                        .append("--isResumed：").append(isResumed())
                        .append("--isVisible：").append(isVisible()).append("");
                // Only a fragment that is added, visible, resumed and attached reloads; otherwise
                // the reload is deferred to onResume through pendingRefresh.
                if (isAdded() && isVisible() && isResumed() && !isDetached()){
                    if (!TextUtils.isEmpty(projectId)) {
                        // projectId holds the id used by the last request, so a different stored
                        // id means the project changed: paging, hasMore and the footer's
                        // no-more-data state are reset before page 1 is reloaded. With the same id
                        // nothing is reloaded.
                        if (!PrefsHelper.getInstance(getContext()).getString(Constants.indexHomePid).equals(projectId)) {
                            page = 1;
                            hasMore = true;
                            courseRecordRefreshLayout.setNoMoreData(false);
                            showLoading();
                            requestPlaybackList();
                        }
                    } else {
                        //  如果没有数据则刷新
                        if (!hasData) {
                            page = 1;
                            showLoading();
                            requestPlaybackList();
                        }
                    }
                }else {
                    // 如果fragment当前未就绪，则设置标记等待就绪后刷新
                    pendingRefresh = true;
                }

            }
        }, 100);
    }




    // 在onResume中处理延迟刷新
    @Override
    public void onResume() {
        super.onResume();
        // Clear the flag before calling refreshWhenVisible so it is set again only if the fragment
        // is still not ready after the delay.
        if (pendingRefresh){
            pendingRefresh = false;
            refreshWhenVisible();
        }
    }

    // 请求失败处理
    public void onRequestFailed(String errMsg) {
        dismissLoading();
        loading = false;
        // The view binding's unbind nulls textOne, so a response that arrives after the views are
        // cleared stops here.
        if(textOne == null){
            return;
        }
        // Picks the message by current connectivity: with no network it shows the network-problem
        // text and image, otherwise a generic load failure. Either way the retry panel replaces
        // the list and empty views.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // 显示网络不给力的状态页
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            // 显示网络数据加载失败
            imgNet.setBackground(getResources().getDrawable(R.drawable.icon_load_failure));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    // 回放时间表结果处理
    public void onPlaybackListResult(Object object) {
        dismissLoading();
        // Only a LiveTimeListBean is handled; any other object just dismisses the loading
        // indicator.
        if(object instanceof LiveTimeListBean){
            loading = false;
            // Same unbound-view guard as in onRequestFailed.
            if(textOne == null){
                return;
            }
            LiveTimeListBean mLiveTimeListBean = (LiveTimeListBean) object;
            // Code 0 marks success; any other code shows the error panel through showLoadError.
            if (mLiveTimeListBean.getCode() == 0) {
                List<LiveTimeItemBean> ll =  new ArrayList<>();
                LiveTimeListBean.DataBean dataBean = mLiveTimeListBean.getData();
                if(dataBean != null){
                    List<LiveTimeItemBean> list =  dataBean.getList();
                    if(list != null){
                        if(list.size() > 0){
                            // 整理数据,赋值给adapter
                            hasData = true;
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            // A short page ends paging: with pageSize 20, a page of 7 items sets
                            // hasMore false and switches the footer to its no-more-data text.
                            if (list.size() < pageSize) {
                                hasMore = false;
                                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // 刷新UI
                            if (page == 1) {
                                adapter.setItems(list);
                            } else {
                                adapter.updateItems(list);
                            }
                        }else if (page > 1) {
                            hasMore = false;
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // 显示空状态页
                            showEmptyState();
                        }
                    }else {
                        // 显示空状态页
                        showEmptyState();
                    }
                }else {
                    // 显示空状态页
                    showEmptyState();
                }

            } else {
                // 显示加载错误
                showLoadError();
            }
        }
    }

    // 显示加载错误页
    public void showLoadError() {
        dismissLoading();
        // Unlike onRequestFailed, this does not check connectivity or hide the empty block; it
        // swaps the list for the error panel with the failure text.
        imgNet.setBackground(getResources().getDrawable(R.drawable.icon_load_failure));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    // 显示空状态页
    public void showEmptyState() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        // Both flags are compared against "1": a student with SHOWdirect "1" gets the class-type
        // message, any other student gets the no-playback text, and a non-student gets the
        // clickable purchase hint.
        String SHOWdirect = PrefsHelper.getInstance(getContext()).getString(Constants.SHOWdirect);
        // 1：学员
        String is_stu = PrefsHelper.getInstance(getContext()).getString(Constants.is_stu);
        if (is_stu.equals("1")) {
            if (SHOWdirect.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");
            }
        } else {
            // 未购买课程
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            showNotPurchasedHint();
        }
    }



    @SuppressLint("ResourceAsColor")
    public void showNotPurchasedHint() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        String text = "您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Index 24 is the length of the fixed Chinese prefix, so both spans cover exactly the
        // appended Constants.PHONE characters up to text.length().
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight color set below removes the tap highlight.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new PhoneDialSpan(), 24, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(style);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

}
