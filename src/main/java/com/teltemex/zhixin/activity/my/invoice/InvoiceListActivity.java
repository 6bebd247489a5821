/*
 * Shows the user's invoices as a list, fetched through InvoiceListPresenter from initData and on
 * each pull-to-refresh. onDataLoaded swaps in a new adapter when the reply has code 0 and a
 * non-empty list. A null or empty list falls back to the empty-state panel, and other codes only
 * show a toast. onError also shows the empty-state panel. Load-more is turned off, so only refresh
 * reloads data.
 */
package com.teltemex.zhixin.activity.my.invoice;

import presenter.InvoiceListPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ToastUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.mine.InvoiceAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.InvoiceListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/* 	开票状态*/
public class InvoiceListActivity extends BaseActivity {


	@BindView(R.id.im_back)
	RelativeLayout imBack;
	@BindView(R.id.index)
	TextView index;
	@BindView(R.id.toolbarTitles)
	TextView toolbarTitles;
	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.foot)
	ClassicsFooter foot;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.imgNet)
	ImageView imgNet;
	@BindView(R.id.textOne)
	TextView textOne;
	@BindView(R.id.textTwo)
	TextView textTwo;
	@BindView(R.id.retry)
	TextView retry;
	@BindView(R.id.netLin)
	LinearLayout netLin;
	@BindView(R.id.rl_select_all)
	RelativeLayout rl_select_all;

	/**
	 * Replaced with a new instance on each successful non-empty load rather than updated in place.
	 */
	public InvoiceAdapter adapter;

    public List<InvoiceListBean.DataBean> invoices;

    @Override
	public int getActivityLayoutId() {
		return R.layout.activity_invoicelist;
	}

	@Override
	public void initView() {
		toolbarTitle.setText("发票状态");
		// This is a static field of ClassicsFooter, so the text applies to every footer of that
		// class in the process, not only this screen's.
		ClassicsFooter.REFRESH_FOOTER_NOTHING="没有更多了～";
		rl_select_all.setVisibility(View.GONE);
		netLin.setVisibility(View.GONE);
		// Load-more is disabled and the footer is put in its no-more-data state, leaving
		// pull-to-refresh as the only gesture that reloads.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.finishLoadMoreWithNoMoreData();
		// Refresh callback: reloads the list, then calls layout.finishRefresh() after 2000 ms whether or not
		// the reload has answered by then.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout layout) {
                // Guards against a refresh arriving after unbind has nulled the view fields.
                if (mRecyclerView == null) {
                    return;
                }
                loadInvoiceList();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layout == null) {
                            return;
                        }
                        layout.finishRefresh();
                    }
                }, 2000);
			}
		});
	}

	/**
	 * Each call makes a new presenter with the current token; both initData and the refresh
	 * callback come through here.
	 */
	public void loadInvoiceList() {
		new InvoiceListPresenter(InvoiceListActivity.this).getInvoiceList(returnToken(InvoiceListActivity.this));
	}

	/**
	 * The message is ignored, and any error shows the same empty-state panel as an empty list.
	 */
	public void onError(String msg) {
	    showEmptyState();
	}

	/**
	 * Results that are not an InvoiceListBean are ignored. With a nonzero code only a toast
	 * appears, and the previous list or panel stays on screen.
	 */
	public void onDataLoaded(Object result) {
		if (result instanceof InvoiceListBean) {
			InvoiceListBean invoiceListBean = (InvoiceListBean) result;
			int code = invoiceListBean.getCode();
			String msg = invoiceListBean.getMsg();
			if (code == 0) {
				invoices=invoiceListBean.getData();
				// 设置发票列表
				if (invoices!=null) {
					if (invoices.size()>0) {
						mRecyclerView.setVisibility(View.VISIBLE);
						netLin.setVisibility(View.GONE);
						adapter = new InvoiceAdapter(InvoiceListActivity.this, invoices);
						mRecyclerView.setLayoutManager(new LinearLayoutManager(InvoiceListActivity.this));
						mRecyclerView.setAdapter(adapter);
					}else{
						showEmptyState();
					}
				}else{
					showEmptyState();
				}
			}else{
				ToastUtil.show(InvoiceListActivity.this, msg);
			}
		}
	}

    /**
     * Hides the list and reuses the network panel as an empty view. The second line and the retry
     * button are hidden, so no retry is offered.
     */
    public final void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无开票信息");
        textOne.setTextColor(getResources().getColor(R.color.color_999999));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.null_icon);
        retry.setVisibility(View.GONE);
    }

	@Override
	public void initData() {
		// 获取发票列表
		loadInvoiceList();
	}

	@OnClick({R.id.im_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.im_back:
				finish();
				break;
		}
	}
}
