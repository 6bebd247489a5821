/*
 * Shows the collected questions for the subject id passed in the sid extra, grouped in an
 * expandable list filled by CollAdapter. loadCollection sends that id through CollectionPresenter.
 * onDataLoaded either shows the list or switches to an empty-state panel, and showNetError reuses
 * that panel with a retry button. Pull-to-refresh and load-more only stop their indicators after
 * two seconds without requesting data. Child clicks are consumed, while group clicks keep the
 * list's default behaviour.
 */
package com.teltemex.zhixin.activity.subject;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import presenter.CollectionPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.topic.CollSubjectBean;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.CollAdapter;

public class DoCollActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {


    @BindView(R.id.im_back_1)
    ImageView imBack;
    @BindView(R.id.expand)
    XExpandableListView expand;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.netLin)
    LinearLayout netLin;
    @BindView(R.id.iv_pp_top)
    ImageView iv_pp_top;
    @BindView(R.id.iv_zhen)
    ImageView iv_zhen;

    /**
     * Replaced by each successful response.
     */
    public List<CollSubjectBean.DataBean> dataList;
    /**
     * Stays 1 in this class; it is passed to every new CollAdapter.
     */
    public int pageIndex = 1;

    public final void loadCollection() {
        // The sid extra must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException when it is missing or not numeric.
        String s_chid = getIntent().getStringExtra("sid");
        CollectionPresenter presenter = new CollectionPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("sid", Integer.valueOf(s_chid));
        presenter.loadData(returnToken(this), map);
    }


    /**
     * 请求失败的时候调用的方法
     */
    public void showNetError(String error) {
        dismissLoading();
        boolean isNetAvilable = NetworkUtils.isNetworkAvailable(this);
        // textOne is null after the binding is unbound, so a late failure only dismisses loading.
        if (textOne == null) {
            return;
        }
        if (!isNetAvilable)//无网络
        {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else//服务器
        {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("");
            textTwo.setText("");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // textTwo is shown again because the empty state hides it.
        textTwo.setVisibility(View.VISIBLE);

    }

    /**
     * 获取网络数据（包括成功数据及失败数据）
     */
    public void onDataLoaded(Object dongtai) {
        dismissLoading();
        // Stops a response that arrives after unbinding from touching views.
        if (netLin == null) {
            return;
        }
        if (dongtai instanceof CollSubjectBean) {
            CollSubjectBean collSubjectBean = (CollSubjectBean) dongtai;
            int code = collSubjectBean.getCode();
            // A list is shown only for code 0 with at least one item; an error code, null data or
            // an empty list all fall through to the empty state.
            if (code == 0 && collSubjectBean.getData() != null && collSubjectBean.getData().size() > 0) {
                dataList = collSubjectBean.getData();
                netLin.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
                // A new adapter is built for every successful response.
                CollAdapter adapter = new CollAdapter(dataList, this, expand, pageIndex, returnToken(this));
                expand.setAdapter(adapter);
            } else {
                // The empty state hides retry, since there is nothing to reload.
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_wushou));
                textOne.setText("还没有收藏试题哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                expand.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_do_coll;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        // Presets the shared panel to the empty state; showNetError and onDataLoaded overwrite it
        // later.
        imgNet.setBackgroundResource(R.mipmap.iv_default_wushou);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String s_name = intent.getStringExtra("s_name");
        // A null indicator removes the default expand arrow from group rows.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);

        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                // Nothing is reloaded; the refresh header is just stopped after 2000 ms, with a
                // second null check because the views may be unbound by then.
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null) {
                    return;
                }
                // Same as refresh: the load-more footer is stopped after 2000 ms without fetching
                // another page.
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
        loadCollection();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // Returning true consumes the child click, so tapping a question does nothing here.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning false lets the list expand or collapse the group as usual.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes sure a loading indicator shown by retry is dismissed when the screen is destroyed.
        dismissLoading();
    }

    @OnClick({R.id.im_back_1, R.id.retry})
    public void onViewClicked(View view) {
        // No ClickGuard is used here, so only the binding's debouncing listener limits repeat
        // taps.
        switch (view.getId()) {
            case R.id.im_back_1:
                finish();
                break;
            case R.id.retry://再次加载数据
                showLoading();
                loadCollection();
                break;
        }
    }
}
