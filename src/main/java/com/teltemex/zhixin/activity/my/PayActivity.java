/*
 * Shows an order's rounded total, lets the user pick WeChat Pay or Alipay, and starts the chosen
 * payment. Tapping submit sends the order id and a pay_type code through OrderPresenter.
 * handlePayResponse then takes one of two responses. An Alipay order string runs on a worker
 * thread through PayTask.payV2, and its result comes back to the main thread via handler. WeChat
 * prepay fields are packed into a PayReq and sent to the WeChat app. payType links the selection
 * taps to submit, and orderId is read from the launching intent in both initData and onResume.
 */
package com.teltemex.zhixin.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AlipayOrderHelper;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.my.NewPayBean;
import com.teltemex.zhixin.bean.my.NewWXPayBean;
import com.teltemex.zhixin.bean.my.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.presenter3.OrderPresenter;

public class PayActivity extends BaseActivity {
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
    @BindView(R.id.money)//总价
    TextView money;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.lin_zhi)
    LinearLayout linZhi;
    public IWXAPI wxApi;
    /**
     * 0 selects WeChat and 1 selects Alipay; starting at 0 makes WeChat the default when submit is
     * tapped without a choice.
     */
    public int payType = 0;
    public String orderId;
    public  String billNo;
    /**
     * Built in a field initializer, so it binds to the Looper of the thread constructing the
     * activity, the main thread; this lets startAlipay's worker thread hand the result back for
     * the toasts and finish().
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj); //处理支付结果
                    String resultInfo = payResult.getResult();//获取支付结果信息
                    String resultStatus = payResult.getResultStatus();//获取支付结果码
                    // "9000" is treated as paid: the caller receives result code 100 and the
                    // screen closes. "6001" only shows the cancel toast, and any other status
                    // leaves the screen open with no message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        getIntent().putExtra("type", 2);
                        setResult(100);
                        finish(); //支付成功跳转
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(PayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private void startAlipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends and returns its result as a map, so this must
        // run off the main thread, as handlePayResponse arranges; true asks the SDK to show its
        // loading UI.
        Map<String, String> results = new PayTask(this).payV2(orderInfo,true);//构造PayTask()对象
        Message msg = handler.obtainMessage();//新建Msg对象
        msg.what = 10;//配置msg.what
        msg.obj = results;//将支付结果封装
        handler.sendMessage(msg);//发送Msg对象
    }
    public void onPayStatus(String type) {
    }
    /**
     * Branches on the concrete response type. In both branches a code other than 0 shows the
     * server's text (the data string for Alipay, msg for WeChat) as a toast and starts no payment.
     */
    public void handlePayResponse(Object object) {
        if (object instanceof NewPayBean) {
            NewPayBean payBean = (NewPayBean) object;
            String orderInfo = payBean.getData();
            int code = payBean.getCode();
            if (code == 0) {
                String params = AlipayOrderHelper.toOrderInfo(orderInfo);
                PrefsHelper.getInstance(this).putString(Constants.refsh, "1");
                // Alipay's payV2 blocks, so it runs off the main thread
                Runnable runnable = () -> {
                    startAlipay(params);
                };
                Thread thread = new Thread(runnable);
                thread.start();

            } else {
                ToastUtil.show(this,orderInfo);
            }
        } else if (object instanceof NewWXPayBean) {
            NewWXPayBean wxPayBean = (NewWXPayBean) object;
            int code = wxPayBean.getCode();
            NewWXPayBean.DataBean data = wxPayBean.getData();
            String msg = wxPayBean.getMsg();
            int success = wxPayBean.getCode();

            if (code == 0) {
                if (success == 1 && !TextUtils.isEmpty(msg)) {
                    ToastUtil.show(this,msg);
                } else {
                    // The response's app id overwrites the shared static Constants.WX_PAY_APP_ID,
                    // so any code reading that constant sees the id of the latest WeChat order.
                    Constants.WX_PAY_APP_ID = data.getAppid();
                    wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_APP_ID);
                    wxApi.registerApp(Constants.WX_PAY_APP_ID);
                    // Returns before a request is built, so when WeChat is missing nothing is sent
                    // and the user only sees the toast.
                    if (!wxApi.isWXAppInstalled()) {//判断是否安装微信。
                        Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    StringBuilder stringBuilder = new StringBuilder();stringBuilder.append("onScuess: ");stringBuilder.append(Constants.WX_PAY_APP_ID);
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    // The WeChat app-pay SDK expects this fixed package value; the remaining
                    // fields, including sign, are copied unchanged from the server response.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    wxApi.sendReq(req);//跳转支付界面
                }
            } else {
               ToastUtil.show(this, msg);
            }
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        // A missing price gives 0.0. The value is rounded half-up to two places and turned back
        // into a double, which drops trailing zeros: 9.5 shows as "9.5", not "9.50".
        Double aDouble = intent.getDoubleExtra("price", 0.00);
        BigDecimal bigDecimal = new BigDecimal(aDouble);
        double price_item = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        money.setText(price_item + "");
    }

    @Override
    public void initView() {
        toolbarTitle.setText("安全支付");
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        billNo = intent.getStringExtra("bill_no");
        int companyId = intent.getIntExtra("company_id", 0);
    }

    /**
     * linZhi and zhifubao both select Alipay.
     */
    @OnClick({R.id.im_back, R.id.submit, R.id.lin_wx, R.id.zhifubao, R.id.lin_zhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back: // imBack
                finish();
                break;
            case R.id.lin_wx: // linWx
                payType = 0;
                zhifubao.setBackgroundResource(R.drawable.ic_uncheck_circle);
                chZhifu.setBackgroundResource(R.mipmap.iv_pay_select);
                break;
            case R.id.zhifubao: // zhifubao
            case R.id.lin_zhi: // linZhi
                payType = 1;
                zhifubao.setBackgroundResource(R.mipmap.iv_pay_select);
                chZhifu.setBackgroundResource(R.drawable.ic_uncheck_circle);
                break;
            case R.id.submit: // submit
                Map<String, Object> params = new HashMap<>();
                // orderId must be a decimal integer string, since Integer.valueOf throws
                // NumberFormatException on null or non-numeric text before any request is made;
                // the same id also goes as a string under "id".
                params.put("order_id", Integer.valueOf(orderId));
                StringBuilder stringBuilder = new StringBuilder();stringBuilder.append("onViewClicked: ");stringBuilder.append(params);
                OrderPresenter orderPresenter = new OrderPresenter(this);
                params.put("id", orderId);
                // The Alipay choice (payType 1) sends pay_type 2 through genPayQr. Anything else,
                // including the default 0, sends pay_type 1 through genWxPayQr, so the two codes
                // differ from payType.
                if (payType == 1) {
                    params.put("pay_type", 2);
                    orderPresenter.genPayQr(returnToken(this), params);
                    break;
                }
                params.put("pay_type", 1);
                orderPresenter.genWxPayQr(returnToken(this), params);
                break;
        }
    }
}
