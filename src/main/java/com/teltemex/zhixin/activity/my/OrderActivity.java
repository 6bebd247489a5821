/*
 * Shows the user's orders in a RecyclerView and reuses one panel (netLin, textOne, textTwo,
 * imgNet) for both the error state and the empty state. Orders are requested through the presenter
 * made in initData, on every onResume and on each retry tap, with the token from returnToken.
 * onDataReceived takes an OrderListBean and turns it into the list, the empty panel or a toast. It
 * also takes a ContractLookPreviewBean and opens its URL in ShowPdfActivity, while onLoadFailed
 * shows the error panel. Item callbacks either request a contract preview or start PayActivity,
 * and the toolbar's right text opens PendingInvoiceActivity.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.course.jiangyi.ShowPdfActivity;
import com.teltemex.zhixin.activity.my.invoice.PendingInvoiceActivity;
import com.teltemex.zhixin.adapter.mine.OrderListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.my.ContractLookPreviewBean;
import com.teltemex.zhixin.bean.my.OrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;

import app.presenter3.OrderPresenter;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity {
    /**
     * Created in initData; loadOrders dereferences it, so it must be set before the first
     * onResume.
     */
    public OrderPresenter presenter;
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
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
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

    @Override
    public void initView() {
        toolbarTitle.setText("我的订单");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("开发票");
    }


    @Override
    public void initData() {
        presenter = new OrderPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_order;
    }


    public void showNetError() {
        // textOne is null once the view binding has been unbound, so a late call does nothing.
        if (textOne == null) {
            return;
        }
        // The wording and image depend only on current connectivity: no network gives the
        // connection message, otherwise a generic load-failure message.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_default_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // refreshLayout is made visible again here because showEmpty hides it.
        refreshLayout.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        dataQuestionBank.setVisibility(View.GONE);

    }

    /**
     * message is not displayed; the panel text comes from the connectivity check in showNetError.
     */
    public void onLoadFailed(String message) {
        dismissLoading();
        showNetError();
    }

    public void loadOrders() {
        presenter.loadOrderList(returnToken(this));
    }

    /**
     * Returns false at the first denied entry; an empty array returns true.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    public void onDataReceived(final Object object) {
        dismissLoading();
        // Same guard as showNetError: after unbind the bound views are null and the result is
        // dropped.
        if (dataQuestionBank == null) {
            return;
        }
        if (object instanceof OrderListBean) {
            OrderListBean bean = (OrderListBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            // Code 0 means success; any other code only toasts msg and leaves the current views as
            // they are.
            if (code == 0) {
                final List<OrderListBean.DataBean> orders = bean.getData();
                if (orders != null) {
                    // A null list and an empty list both lead to showEmpty. For example, 0 orders
                    // shows the empty panel and 2 orders show the list.
                    if (orders.size() > 0) {
                        dataQuestionBank.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter and layout manager are made on every successful load, and
                        // a load happens on each onResume, so the list is rebuilt rather than
                        // updated.
                        OrderListAdapter orderListAdapter = new OrderListAdapter(OrderActivity.this, orders);
                        dataQuestionBank.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
                        dataQuestionBank.setAdapter(orderListAdapter);
                        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnOrderActionListener() {
                            @Override
                            public void onSubOrderClick(View view, int fatherPosition, int positionInFather, int classId) {
                                final OrderListBean.DataBean dataBean = orders.get(fatherPosition);
                                final HashMap<String, Object> params = new HashMap<>();
                                // Only class_id is sent with the preview request.
                                params.put("class_id", classId);
                                presenter.loadContractPreview(returnToken(OrderActivity.this), params);
                            }

                            @Override
                            public void onPayClick(View view, int position, double num) {
                                // The order id is sent as a string, so 57 becomes "57", while the
                                // price travels as a double extra.
                                int orderId = orders.get(position).getOrder_id();
                                Intent intent = new Intent(OrderActivity.this, PayActivity.class);
                                intent.putExtra("orderid", "" + orderId);
                                intent.putExtra("price", num);
                                intent.putExtra("bill_no", orders.get(position).getOrder_num());
                                // onActivityResult adds nothing for 1002; returning from
                                // PayActivity triggers onResume, which reloads the list.
                                startActivityForResult(intent, 1002);
                            }
                        });
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
            } else {
                ToastUtil.show(this, msg);
            }
        } else if (object instanceof ContractLookPreviewBean) {
            ContractLookPreviewBean bean = (ContractLookPreviewBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                // data holds the URL that ShowPdfActivity receives, shown under a fixed title.
                String url = bean.getData();
                Intent intent = new Intent(this, ShowPdfActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("name", "预览合同");
                startActivity(intent);
            } else {
                ToastUtil.show(this, msg);
            }

        }
    }

    public void showEmpty() {
        // Unlike showNetError, this hides refreshLayout and textTwo and recolours textOne;
        // showNetError makes both views visible again.
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.empty_hint_gray));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_default_elc_tea);
        refreshLayout.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the screen returns to the front, including
        // after payment or the invoice screen.
        loadOrders();
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                //重试
                showLoading();
                loadOrders();
                break;
            case R.id.toolbar_right_test:
                startActivity(new Intent(this, PendingInvoiceActivity.class));
                break;
            // net_lin is bound for clicks but has no case, so it reaches default and does nothing.
            default:
                break;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1022 is examined; other codes are left to super.
        if (requestCode == 1022) {
            allGranted(grantResults);

        }
    }
}
