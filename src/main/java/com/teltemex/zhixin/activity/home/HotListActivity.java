/*
 * Shows a list of hot-news items handed over by the caller and opens a chosen item in the web view
 * screen. The list comes ready-made from the launching Intent's "hotList" extra, so nothing is
 * fetched here. initData builds the adapter and its click handling, while initView sets the
 * toolbar title, hides the status panel, and wires pull-to-refresh and a back-to-top button. The
 * scroll listener shows that button only while the list rests away from its top, and onViewClicked
 * either scrolls back to item 0 or closes the screen.
 */
package com.teltemex.zhixin.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.adapter.home.HotListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.home.IndexHotBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HotListActivity extends BaseActivity {


    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgbtn)
    ImageView imgbtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public void initData() {
        // This is null if the launcher set no "hotList" extra, and it goes straight to the
        // adapter.
        ArrayList<IndexHotBean.DataBean> hotList = getIntent().getParcelableArrayListExtra("hotList");

        HotListAdapter hotListAdapter = new HotListAdapter(hotList,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(hotListAdapter);
        hotListAdapter.setListener(new HotListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexHotBean.DataBean data, int position) {
                // Opens the item in WebViewActivity with type 3, the item's title, and its
                // getDeta_like value as the URL.
                Intent intent = new Intent(HotListActivity.this,WebViewActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("title",data.getTitle());
                intent.putExtra("url",data.getDeta_like());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        toolbarTitle.setText("热门资讯");
        // The image and the two text lines below sit inside netLin, which stays hidden on this
        // screen because nothing here ever makes it visible.
        netLin.setVisibility(View.GONE);
        //设置默认加载图
        imgNet.setImageResource(R.mipmap.iv_default_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");

        //刷新
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is turned off and marked as exhausted, so only pull-to-refresh remains.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mRecyclerView == null) return;
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null)return;
                        refreshLayout.finishRefresh();
                    }
                }, 2000);


            }

        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // The cast relies on the LinearLayoutManager that initData installs.
                LinearLayoutManager manger = (LinearLayoutManager)recyclerView.getLayoutManager();

                int firstVisibleItemPosition = manger.findFirstVisibleItemPosition();
                super.onScrollStateChanged(recyclerView, newState);

                // Example: if the list stops with item 7 first on screen, the back-to-top button
                // appears. Stopping at item 0 hides it, dragging hides it, and settling leaves it
                // unchanged.
                if (newState==RecyclerView.SCROLL_STATE_IDLE)

                {
                    //处于完全静止

                    if(firstVisibleItemPosition == 0){
                        imgbtn.setVisibility(View.GONE);
                    }else {
                        imgbtn.setVisibility(View.VISIBLE);
                    }


                } else if (newState==RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    imgbtn.setVisibility(View.GONE);
                }

            }
        });

    }

    @OnClick({R.id.im_back, R.id.imgbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.imgbtn:
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
