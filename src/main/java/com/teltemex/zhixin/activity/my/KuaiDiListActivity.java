/*
 * Lists the user's parcels and lets one be opened in KuaiDiInfoActivity. initData creates
 * ExpressPresenter and requests the list with the user token. handleResponse shows the list, or
 * the shared empty panel when the data is missing or empty, and pull-to-refresh repeats the
 * request. Each successful response preselects the first item, and an item click replaces the
 * selection. The search control sends the selected item's content, express number and phone to the
 * detail screen under the same extra keys that KuaiDiInfoActivity reads.
 */
package com.teltemex.zhixin.activity.my;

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

import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.mine.KuaidiAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.KuaiDiListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter3.ExpressPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class KuaiDiListActivity extends BaseActivity {

    @BindView(R.id.iv_net)
    ImageView imgNet;
    /**
     * Created in initData; requestList needs it to be set, including when the call comes from
     * pull-to-refresh.
     */
    public ExpressPresenter presenter;
    @BindView(R.id.tv_net_two)
    TextView textTwo;
    @BindView(R.id.tv_net)
    TextView textOne;
    @BindView(R.id.recycler_kuaidi)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_retry)
    TextView retry;
    @BindView(R.id.ll_net)
    LinearLayout netLin;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classics_footer)
    ClassicsFooter foot;
    /**
     * The item passed to the detail screen. It is null until a non-empty list arrives and then
     * defaults to the first item.
     */
    public KuaiDiListBean.DataBean selectedItem;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_kuai_di_list;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我的快递");
        // This assigns a static field of ClassicsFooter, so the "no more" text changes for every
        // footer of that class in the process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        netLin.setVisibility(View.GONE);
        // Load-more is turned off and the footer is put in its no-more-data state, so only
        // pull-to-refresh triggers requests.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // The refresh indicator is not tied to the response. It is closed two seconds
                // after the request starts, whether or not the response has arrived.
                requestList();
                // Guards against the view field having been cleared by unbind before the callback
                // runs.
                if (null == mRecyclerView) {
                    return;
                }
                // end the load-more state after two seconds
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null == refreshLayout1) {
                            return;
                        }
                        // Closes the pull-to-refresh indicator that the user's gesture started.
                        refreshLayout1.finishRefresh();
                    }
                }, 2000);
            }

        });
    }

    @Override
    public void initData() {
        presenter = new ExpressPresenter(this);
        requestList();
    }

    public void requestList() {
        presenter.loadExpressInfo(returnToken(this));
    }

    public final void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        textOne.setText("暂无快递信息");
        textOne.setTextColor(getResources().getColor(R.color.text_h4));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.ic_empty_trancription);
        retry.setVisibility(View.GONE);
    }

    /**
     * Unlike the detail screen, an error here only shows the empty state; the message is neither
     * shown nor used.
     */
    public void showError(String msg) {
        showEmptyState();
    }

    public void handleResponse(Object object) {
        if (!(object instanceof KuaiDiListBean)) {
            return;
        }

        KuaiDiListBean bean = (KuaiDiListBean) object;
        int code = bean.getCode();
        String msg = bean.getMsg();
        // Code 0 means success. Other codes show the server message as a toast and leave the
        // current list in place.
        if (code == 0) {
            KuaiDiListBean.DataBeans dataBeans = bean.getData();
            if (dataBeans == null) {
                showEmptyState();
                return;
            }
            if (dataBeans.getList() == null || dataBeans.getList().size() <= 0) {
                showEmptyState();
                return;
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            tvSearch.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.GONE);
            // Preselects the first entry so the search control works without the user tapping an
            // item.
            selectedItem = dataBeans.getList().get(0);
            KuaidiAdapter adapter = new KuaidiAdapter(this, dataBeans.getList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            // The adapter's position is used as an index into dataBeans' list. A click only
            // updates the selection; it does not open the detail screen.
            adapter.setOnItemClickListener(new KuaidiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectedItem = dataBeans.getList().get(position);
                }
            });
        } else {
            ToastUtil.show(this, msg);
        }

    }

    @OnClick({R.id.im_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // With no selection (no list loaded yet), a toast asks the user to choose an item
                // instead of opening the detail screen.
                if (selectedItem != null) {
                    // The extra keys must match those read in KuaiDiInfoActivity.initData:
                    // "content", "express_no" and "mobile".
                    Intent intent = new Intent(this, KuaiDiInfoActivity.class);
                    intent.putExtra("content", selectedItem.getExpress_content());
                    intent.putExtra("express_no", selectedItem.getExpress_no());
                    intent.putExtra("mobile", selectedItem.getMobile());
                    startActivity(intent);

                } else {
                    ToastUtil.show(this, "请选择教材信息");
                }
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
}
