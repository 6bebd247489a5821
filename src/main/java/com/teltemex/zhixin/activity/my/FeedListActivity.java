/*
 * Shows the feedback the user has sent. initData requests the list through a new FeedPresenter
 * with the user token, and the presenter calls back onResponse with a FeedListBean or
 * onRequestFailed with a message. A non-empty list is shown in the recycler through a new adapter.
 * An empty list or a failure hides the recycler and shows the netLin panel instead, where the
 * retry button reloads.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter3.FeedPresenter;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.FeedListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.FeedListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

/* 反馈的列表界面 */
public class FeedListActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.recy_feed_back)
    RecyclerView recyFeedBack;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_feed_list;
    }

    @Override
    public void initData() {
        loadFeedList();
    }
    /**
     * Picks the failure panel: with no network connection it shows the network image and a retry
     * prompt, otherwise the load-failure image with empty text. In both cases the retry button and
     * panel become visible and the list is hidden. The textOne check skips all of this when the
     * views are no longer bound.
     */
    public void showNetError() {
        if (textOne == null) return;
        if (!NetworkUtils.isNetworkConnected(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("");
            textTwo.setText("");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyFeedBack.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("");
    }
    public void loadFeedList(){
        // A new presenter is created for each load, including each retry.
        FeedPresenter feedPresenter = new FeedPresenter(this);
        feedPresenter.loadFeedList(returnToken(this));
    }
    /* 失败 */
    public void onRequestFailed(String message) {
        dismissLoading();
        showNetError();//异常时界面
    }
    /* 反馈列表 */
    public void onResponse(Object result) {
        // Loading is hidden before the type check, so any result type ends the indicator.
        dismissLoading();//请求到数据后隐藏刷新和加载动画
        if (result instanceof FeedListBean){
            FeedListBean feedListBean = (FeedListBean) result;
            int code = feedListBean.getCode();
            String msg = feedListBean.getMsg();
            // A non-zero code only shows the server message; panel and list visibility stay as
            // they were.
            if (code == 0) {
                List<FeedListBean.DataBean> feedList = feedListBean.getData();
                if (feedList != null && feedList.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    recyFeedBack.setVisibility(View.VISIBLE);
                    // Each successful load builds a fresh adapter and layout manager, replacing
                    // whatever an earlier load set.
                    FeedListAdapter feedListAdapter = new FeedListAdapter(this,feedList);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(feedListAdapter);
                } else { // 列表为空
                    // The empty state reuses the error panel with its own image and hides textTwo
                    // and retry, so this state offers no reload button.
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.mdsj);
                    textOne.setText("");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.show(this,msg);
            }
        }
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back: // 处理返回按钮的点击事件
                finish(); // 结束当前Activity
                break;
            case R.id.retry:
                // Retry shows the loading indicator, then repeats the same request.
                showLoading(); // 显示加载指示器
                loadFeedList();
                break;
        }
    }
}
