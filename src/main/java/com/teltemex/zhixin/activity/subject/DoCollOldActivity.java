/*
 * Shows the questions a user has collected, grouped by source, in an expandable list, or an
 * empty-state or error panel in the same screen. loadData sends the request on every onStart and
 * on each retry tap. showCollections renders a successful response and showLoadError renders a
 * failure. Both first dismiss the loading indicator and return early if a bound view is already
 * null. The injected view fields are filled by the binding class and set back to null by its
 * unbind, so delayed callbacks check them before use.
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

import app.common.core.adapter.subject.collect.CollBankAdapter;
import app.common.core.request.subject.CollBankRequest;
import app.common.core.util.NetworkUtil;
import app.common.core.util.PreferenceUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.topic.CollBankBean;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Child clicks are consumed here, while group clicks fall through so the list can expand and
 * collapse groups.
 */
public class DoCollOldActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.im_back)
    public ImageView imBack;
    @BindView(R.id.expand)
    public XExpandableListView expand;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.iv_pp_top)
    public ImageView iv_pp_top;
    @BindView(R.id.iv_zhen)
    public ImageView iv_zhen;

    /**
     * Rebuilt from scratch on each successful response, so repeated loads do not stack. It holds
     * at most three groups, in the order 1, 3, 2.
     */
    public List<CollBankBean> collectedBanks;

    /**
     * Ends up as the type of the last group added in showCollections and is then passed to the
     * adapter. For example, o_total=5, th_total=0 and an empty sq_list give 1, while all three
     * present give 2.
     */
    public int bankType = 1;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wrong_book;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String s_name = intent.getStringExtra("s_name");
        // Passing null removes the default expand/collapse arrow, so only the adapter's own views
        // show.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);

        // Refresh and load-more only stop their indicators after a short delay
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                // expand is nulled when the bindings are cleared, so a callback arriving
                // afterwards does nothing.
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view can be cleared during the 2000 ms wait.
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }

            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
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
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        // Prepares the empty-state panel's artwork and text ahead of time. showCollections reuses
        // the same values when there are no groups.
        iv_pp_top.setImageResource(R.mipmap.bg_pp_height_e);
        iv_zhen.setImageResource(R.mipmap.iv_coll);
        imgNet.setBackgroundResource(R.mipmap.iv_wrong_child_look);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
    }

    public void showCollections(Object tag) {
        dismissLoading();
        if (netLin == null) {
            return;
        }
        if (tag instanceof CollBankBean) {
            CollBankBean collectedBank = (CollBankBean) tag;

            // Only err == 0 is handled. Any other value leaves the screen as it was, apart from
            // the loading indicator already dismissed above.
            if (collectedBank.getErr() == 0) {
                CollBankBean.DataBean data = collectedBank.getData();
                // A success with no data body shows neither the list nor the empty panel.
                if (data == null) {
                    return;
                }
                int o_total = data.getO_total();
                int th_total = data.getTh_total();
                List<CollBankBean.DataBean.SqListBean> sq_list = data.getSq_list();
                collectedBanks = new ArrayList<>();

                // Each group is a bare CollBankBean carrying only a title and a type. The first
                // two carry no data, and the adapter decides what to show from the type.
                CollBankBean bankBean1 = new CollBankBean();
                if (o_total != 0) {
                    bankBean1.setTitle("历年真题");
                    bankType = 1;
                    bankBean1.setType(1);
                    collectedBanks.add(bankBean1);
                }
                CollBankBean bankBean2 = new CollBankBean();
                if (th_total != 0) {
                    bankBean2.setTitle("模拟试题");
                    bankType = 3;
                    bankBean2.setType(3);
                    collectedBanks.add(bankBean2);
                }
                // Only the chapter-practice group carries the whole data object, so its children
                // can come from sq_list.
                if (sq_list != null && sq_list.size() > 0) {
                    CollBankBean bankBean3 = new CollBankBean();
                    bankBean3.setTitle("章节练习");
                    bankType = 2;
                    bankBean3.setType(2);
                    bankBean3.setData(data);
                    collectedBanks.add(bankBean3);
                }
                // Any non-zero total or a non-empty sq_list reaches this branch and swaps the
                // empty panel for the list.
                if (collectedBanks.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    expand.setVisibility(View.VISIBLE);
                    CollBankAdapter collectedBankAdapter = new CollBankAdapter(collectedBanks, DoCollOldActivity.this, expand, bankType);
                    expand.setAdapter(collectedBankAdapter);
                } else {
                    // No groups means nothing was collected, so the retry button is hidden because
                    // there is nothing to retry.
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_wrong_child_look));
                    textOne.setText("还没有收藏试题哦～");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                    expand.setVisibility(View.GONE);
                    netLin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart refreshes the collection each time the screen becomes visible
        // again, for example after returning from a question page.
        loadData();
    }

    public final void loadData() {
        String sid = getIntent().getStringExtra("sid");
        String tokenc = PreferenceUtil.getInstance(this).getString(Constants.token);
        CollBankRequest collectedBankR = new CollBankRequest(this);
        Map<String, Object> headerMap = new HashMap<>();
        // The stored token is sent as the Authorization header value exactly as saved.
        headerMap.put("Authorization", tokenc);
        String newSid = PreferenceUtil.getInstance(this).getString(Constants.new_sid);
        Map<String, Object> dataMap = new HashMap<>();
        // Only the sid passed in the launching Intent goes into the request body.
        dataMap.put("sid", sid);
        String logText = "getDatas: " + dataMap.toString();
        collectedBankR.requestCollBank(headerMap, dataMap);
    }

    public void showLoadError(String message) {
        dismissLoading();
        // The network check picks which failure text to show. The message argument does not affect
        // the output.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(this);
        // Returns when the views have already been cleared, so a late failure callback cannot
        // touch them.
        if (textOne == null) {
            return;
        }
        if (!networkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_plus_volume));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView toggle the tapped group.
        return false;
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry shows the loading indicator before reissuing the request. showCollections
                // or showLoadError dismisses it again.
                showLoading();
                loadData();
                break;
        }
    }
}
