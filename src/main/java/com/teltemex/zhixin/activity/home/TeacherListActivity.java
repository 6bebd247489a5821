/*
 * Loads the teaching staff for a given id and shows it as a list, or shows a status panel for
 * empty or failed results. initData creates the TeacherListPresenter and calls loadTeacherList,
 * which sends the Intent's "indexPid" and the user token. onTeacherListLoaded installs the adapter
 * on success, showEmptyView covers empty or unusable replies, and onLoadFailed leads to
 * showNetError. initView sets the title, the loading text, and the refresh and scroll behaviour.
 * The retry button reloads, and the back-to-top button scrolls to item 0.
 */
package com.teltemex.zhixin.activity.home;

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

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.home.TeacherListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.home.IndexTeacherList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.presenter2.TeacherListPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TeacherListActivity extends BaseActivity {


    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.foot_2)
    ClassicsFooter foot;
    @BindView(R.id.refresh_layout_2)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_recycler_view_2)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgbtn_1)
    ImageView imgbtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Created once in initData; loadTeacherList needs it to be set, including when retry calls
     * loadTeacherList.
     */
    public TeacherListPresenter presenter;
    /**
     * Holds the id last sent to the presenter, or 0 when the launching Intent has no "indexPid"
     * extra.
     */
    public int pid;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public void initData() {
        presenter = new TeacherListPresenter(this);
        loadTeacherList();
    }

    @Override
    public void initView() {
        toolbarTitle.setText("师资团队");
        netLin.setVisibility(View.GONE);

        //设置默认加载图
        imgNet.setImageResource(R.mipmap.iv_default_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");

        //刷新
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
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

                // The LinearLayoutManager is installed by onTeacherListLoaded, and only after a
                // successful load.
                LinearLayoutManager manger = (LinearLayoutManager)recyclerView.getLayoutManager();

                int firstVisibleItemPosition = manger.findFirstVisibleItemPosition();
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops with item 4 first on screen, the back-to-top button shows.
                // At item 0 it hides, dragging hides it, and settling leaves it as it is.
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

    public final void loadTeacherList() {
        // The id is read again on each call, so a retry sends the same id as the first load.
        pid = getIntent().getIntExtra("indexPid", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        presenter.loadTeacherList(returnToken(this), params);
    }

    public void onTeacherListLoaded(Object data) {
        if(data instanceof IndexTeacherList){
            IndexTeacherList indexTeacherList = (IndexTeacherList) data;
            if(indexTeacherList.getCode() == 0) {
                // Only code 0 with a non-null, non-empty list shows the list. Every other case,
                // including a response that is not an IndexTeacherList, shows the empty view
                // rather than an error.
                if(indexTeacherList.getData()!=null  && indexTeacherList.getData().size()>0){

                    List<IndexTeacherList.DataItemBean> items = indexTeacherList.getData();
                    TeacherListAdapter teacherListAdapter = new TeacherListAdapter(items,this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(teacherListAdapter);
                    // The status panel is hidden here as well, so a success after an error or
                    // empty state brings the list back.
                    netLin.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    teacherListAdapter.setListener(new TeacherListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(IndexTeacherList.DataItemBean data, int position) {

                        }
                    });
                }else {
                    showEmptyView();
                }
            }else {
                showEmptyView();
            }
        }else {
            showEmptyView();
        }
    }


    /**
     * Shows "no data" with the retry button and the second text line hidden, so the user cannot
     * reload from this state.
     */
    public final void showEmptyView(){
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_course_no_class));
        textOne.setText("暂无数据");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }




    public void showNetError() {
        // textOne is null once the view binding is unbound, so a failure reported after the screen
        // is gone stops here.
        if (textOne == null) return;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_default_load_net);
        } else {
            imgNet.setImageResource(R.mipmap.iv_default_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The second line and the retry button are made visible again because showEmptyView may
        // have hidden them.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public void onLoadFailed(String error) {
        showNetError();
    }

    @OnClick({R.id.im_back, R.id.retry, R.id.imgbtn_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                loadTeacherList();
                break;
            case R.id.imgbtn_1:
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
