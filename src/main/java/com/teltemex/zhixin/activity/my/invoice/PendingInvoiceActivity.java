/*
 * Shows the user's orders that can still be invoiced, lets them tick one or more, and forwards the
 * ticked ones to ApplyInvoiceActivity. Each onResume and each pull-to-refresh calls
 * loadPendingInvoices, which resets the selection UI and sends an InvoiceRequest built with this
 * activity. handleInvoiceListResponse turns a PendingInvoiceListBean into a fresh
 * PendingInvoiceAdapter, or into the empty panel. From then on, the adapter's selection callback
 * drives the count text, the select-all icon and the next button. invoiceList, invoiceAdapter and
 * selectedInvoices are shared between the response handler, the select-all click and that
 * callback.
 */
package com.teltemex.zhixin.activity.my.invoice;

import com.teltemex.zhixin.R;
import request.InvoiceRequest;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ToastUtil;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.teltemex.zhixin.adapter.mine.PendingInvoiceAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.PendingInvoiceListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PendingInvoiceActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.tv_invoice_slelct_num)
    TextView tv_invoice_slelct_num;
    @BindView(R.id.tv_invoice_slelct_check_next)
    TextView tv_invoice_slelct_check_next;
    @BindView(R.id.ll_select_invoice_slelct_all)
    LinearLayout ll_select_invoice_slelct_all;
    @BindView(R.id.iv_invoice_slelct_cb)
    ImageView iv_invoice_slelct_cb;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;//标题
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;//标题
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.m_recycler_view_1)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot_1)
    ClassicsFooter foot;
    @BindView(R.id.refresh_layout_1)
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
    LinearLayout netLin;//网络提示

    /**
     * Replaced by a new adapter on every non-empty response and set to null on an empty one; the
     * select-all click checks it for null before use.
     */
    public PendingInvoiceAdapter invoiceAdapter;
    /**
     * Replaced with the data of each successful response, or null when the response carries none;
     * its size is the yardstick for "all selected".
     */
    public List<PendingInvoiceListBean.DataBean> invoiceList;
    /**
     * Emptied by loadPendingInvoices, then replaced by the adapter's map on each selection change;
     * the next-button listener reads this field when clicked, not when registered.
     */
    public Map<Integer, PendingInvoiceListBean.DataBean> selectedInvoices;

    @OnClick({R.id.im_back, R.id.ll_select_invoice_slelct_all, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                Intent intent = new Intent(PendingInvoiceActivity.this, InvoiceListActivity.class);
                startActivity(intent);
                break;
            // Acts as a toggle. With 5 orders and 5 selected it clears everything; with 3 of 5
            // selected it selects all.
            case R.id.ll_select_invoice_slelct_all:
                if (invoiceList != null && invoiceAdapter != null) { // 确保列表和适配器不为空
                    if (invoiceAdapter.getSelectedItems().size() == invoiceList.size()) {
                        iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                        invoiceAdapter.clearSelection(); // 清除所有选中状态
                    } else {
                        iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_checked_img);
                        invoiceAdapter.selectAll(); // 全选
                    }
                } else {
                    // With no list or no adapter there is nothing to select, so the icon is forced
                    // to unchecked and any old adapter's selection is dropped.
                    iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                    if (invoiceAdapter != null) {
                        invoiceAdapter.clearSelection(); // 清除所有选中状态
                    }
                }
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pending_invoice;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbarTitle.setText("订单发票");
        toolbarRightTest.setText("发票状态");
        netLin.setVisibility(View.GONE);
        toolbarRightTest.setVisibility(View.VISIBLE);
        //底部加载的Footer类
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // The whole list arrives in one response, so paging is switched off and the footer is put
        // straight into its no-more-data state.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        // 设置监听器：重新加载列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Returns early once the bound views have been nulled, so no request is sent and
                // no delayed task is posted on a null view.
                if (mRecyclerView == null){
                    return;
                }
                loadPendingInvoices();
                // finishRefresh() is called on the refresh layout after a fixed 2000 ms,
                // independent of when the request actually returns.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layout != null){
                            layout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
    }

    public void handleInvoiceListResponse(Object result) {
        // Any other result type is ignored and leaves the screen as it was.
        if (result instanceof PendingInvoiceListBean) {
            PendingInvoiceListBean pendingInvoiceListBean = (PendingInvoiceListBean) result;
            int code = pendingInvoiceListBean.getCode();
            String msg = pendingInvoiceListBean.getMsg();
            if (code == 0) {
                invoiceList = pendingInvoiceListBean.getData();
                if (invoiceList != null) {
                    if (invoiceList.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter is built on every response, so any earlier selection is
                        // discarded; this matches the reset already done in loadPendingInvoices.
                        invoiceAdapter = new PendingInvoiceAdapter(PendingInvoiceActivity.this, invoiceList);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(PendingInvoiceActivity.this));
                        mRecyclerView.setAdapter(invoiceAdapter);
                        // 设置回调监听器
                        invoiceAdapter.setOnItemClickListener(new PendingInvoiceAdapter.OnSelectionChangedListener() {
                            @Override
                            public void onSelectionChanged() {
                                // Takes the adapter's current map, so the count, the icon and the
                                // next button all reflect the selection after this change.
                                selectedInvoices = invoiceAdapter.getSelectedItems();
                                String sText = "共选中" + selectedInvoices.size() + "个订单发票，系统将为您发送每笔订单的发票！";
                                SpannableString spannableString = new SpannableString(sText);
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5195FB"));
                                // The highlight covers only the number. With 12 selected, "中" is
                                // at index 2 and "个" at index 5, so the span is [3,5), which is
                                // "12".
                                int startIndex = sText.lastIndexOf("中") + 1;//起始位置
                                int endIndex = sText.lastIndexOf("个");//结束位置
                                //SPAN_EXCLUSIVE_EXCLUSIVE：在起始和结束位置插入的文字都不应用该样式
                                spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                tv_invoice_slelct_num.setText(spannableString);
                                // Equal sizes mean every order is ticked, which keeps the
                                // select-all icon in step with the per-item selection.
                                if (selectedInvoices.size() == invoiceList.size()) {
                                    iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_checked_img);
                                } else {
                                    iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                                }
                                if (selectedInvoices.size() > 0) {
                                    tv_invoice_slelct_check_next.setBackgroundResource(R.drawable.bg_submit_enable);
                                    tv_invoice_slelct_check_next.setEnabled(true);
                                    // The listener is registered again on each change; it builds
                                    // the list from selectedInvoices at click time.
                                    tv_invoice_slelct_check_next.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 获取所有被选中的对象
                                            Iterator<Map.Entry<Integer, PendingInvoiceListBean.DataBean>> iterator = selectedInvoices.entrySet().iterator();
                                            //存放选中的订单
                                            ArrayList<PendingInvoiceListBean.DataBean> selectedOrders = new ArrayList<>();
                                            while (iterator.hasNext()) {
                                                Map.Entry<Integer, PendingInvoiceListBean.DataBean> entry = iterator.next();
                                                PendingInvoiceListBean.DataBean selectedObject = entry.getValue();
                                                selectedOrders.add(selectedObject);
                                            }

                                            Intent intent = new Intent(PendingInvoiceActivity.this, ApplyInvoiceActivity.class);
                                            // putParcelableArrayListExtra needs the elements to be
                                            // Parcelable, so DataBean must stay Parcelable for
                                            // this call to compile.
                                            intent.putParcelableArrayListExtra("list", selectedOrders);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    tv_invoice_slelct_check_next.setBackgroundResource(R.drawable.bg_submit_disable);
                                    tv_invoice_slelct_check_next.setEnabled(false);
                                }
                            }
                        });
                    } else {
                        // Nulling the adapter sends later select-all clicks down the branch that
                        // only resets the icon.
                        invoiceAdapter = null;
                        showEmptyView();
                    }
                } else {
                    // With null data the previous adapter is left in place, but invoiceList is
                    // null, so select-all still takes the reset branch.
                    showEmptyView();
                }
            } else {
                // A non-zero code only shows the server message; the list, the empty panel and the
                // selection state keep their current contents.
                ToastUtil.show(this, msg);
            }
        }
    }

    public void onLoadError(String msg) {
        // The message is ignored, so a failed load looks the same to the user as having no orders.
        showEmptyView();
    }

    /**
     * Reuses the network-hint panel as the empty state: it hides the list, the second text line
     * and the retry button, and swaps in the empty-list image.
     */
    public final void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无可开票订单");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_gray));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_default_elc_tea);
        retry.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, so after returning from ApplyInvoiceActivity
        // the list is fetched again and the selection starts empty.
        loadPendingInvoices();
    }

    public void loadPendingInvoices() {
        // The selection UI is reset before the request goes out, so the next button stays disabled
        // until a new adapter reports a selection. Until the response arrives, the old list stays
        // visible.
        selectedInvoices = new HashMap<>();
        String sText = "共选中" + selectedInvoices.size() + "个订单发票，系统将为您发送每笔订单的发票！";
        SpannableString spannableString = new SpannableString(sText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5195FB"));
        int startIndex = sText.lastIndexOf("中") + 1;//起始位置
        int endIndex = sText.lastIndexOf("个");//结束位置
        //SPAN_EXCLUSIVE_EXCLUSIVE：在起始和结束位置插入的文字都不应用该样式
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_invoice_slelct_num.setText(spannableString);

        iv_invoice_slelct_cb.setImageResource(R.mipmap.collect_course_list_unchecked_img);
        tv_invoice_slelct_check_next.setBackgroundResource(R.drawable.bg_submit_disable);
        tv_invoice_slelct_check_next.setEnabled(false);

        // The token comes from BaseActivity's returnToken; the request is built on every load
        // rather than reused.
        InvoiceRequest invoiceRequest = new InvoiceRequest(PendingInvoiceActivity.this);
        invoiceRequest.request(returnToken(this));
    }
}
