/*
 * Lists featured classes passed in through the launching intent and opens ClassInfoActivity for
 * the one tapped, handing the chosen bean over under the "data" key. No network call is made: a
 * missing or empty list switches straight to an empty-state panel. Pull-to-refresh only closes its
 * indicator after two seconds, load-more is turned off, and a back-to-top button appears when
 * scrolling stops anywhere other than the first item.
 */
package com.teltemex.zhixin.activity.home.classs;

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

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.course.classs.ClassListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.home.classs.ClassList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 精选课程列表
 */
public class ClassListActivity extends BaseActivity {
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgbtn)
    ImageView imgbtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Replaces the list with the no-data image and message and hides the secondary text. It
     * returns early once the views are unbound, since textOne is then null.
     */
    public void showEmptyState(String message) {
        new StringBuilder().append("onFaile: ").append(message);
        dismissLoading();
        if (textOne == null) return;
        imgNet.setImageResource(R.mipmap.class_list_no_data);
        textOne.setText("暂时没有精选课程了，去看看其他内容吧");
        textTwo.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_sub_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Reads the list stored under "classList"; null and empty lists both fall through to the
        // empty state, and no adapter is installed.
        ArrayList<ClassList.DataItemBean> classList = intent.getParcelableArrayListExtra("classList");
        if (classList == null || classList.size() <= 0) {
            showEmptyState("");
            return;
        }
        ClassListAdapter adapter = new ClassListAdapter(classList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new ClassListAdapter.OnClassClickListener() {
            @Override
            public void onItemClick(ClassList.DataItemBean bean, int i) {
                Intent intent = new Intent(ClassListActivity.this, ClassInfoActivity.class);
                // Uses the "data" key that ClassInfoActivity.initData reads the bean from.
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        toolbarTitle.setText("精选课程");
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.class_no_data);
        textOne.setText("正在加载中");
        textTwo.setText("");
        // Assigns a static field, so this text applies to every footer of that class, not only
        // this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Load-more is disabled and immediately marked as having no more data, so the list is
        // never paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                if (mRecyclerView == null) return;
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // When scrolling stops, the back-to-top button is hidden at the first item and
                // shown anywhere else. It is hidden while dragging, and other states such as
                // settling leave it as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        imgbtn.setVisibility(View.GONE);
                    } else {
                        imgbtn.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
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
                // Scrolls smoothly back to the top. There is no break, but this is the final case.
                mRecyclerView.smoothScrollToPosition(0);
        }
    }
}
