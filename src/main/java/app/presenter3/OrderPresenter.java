/*
 * Runs order and payment requests for the order screen and the pay screen, each built through its
 * own constructor, so one of orderActivity and payActivity is null. Every subscription's
 * Disposable is collected in disposables, which the first onSubscribe creates and all four
 * requests then share. loadOrderList and genPayQr read "code" with fastjson to catch login
 * failures, while loadContractPreview uses JsonUtil for that check. In each case Gson then turns
 * the body into the matching bean. genPayQr serves either screen and picks the order screen first,
 * while genWxPayQr reports only to the pay screen.
 */
package app.presenter3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.OrderActivity;
import com.teltemex.zhixin.activity.my.PayActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.my.ContractLookPreviewBean;
import com.teltemex.zhixin.bean.my.NewPayBean;
import com.teltemex.zhixin.bean.my.NewWXPayBean;
import com.teltemex.zhixin.bean.my.OrderListBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import app.util.JsonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderPresenter {
    public RxJavaDataImp dataModel;
    public OrderActivity orderActivity;

    public PayActivity payActivity;
    /**
     * Stays null until the first request subscribes. Once it is disposed from outside, later
     * subscriptions are neither added nor cancelled, because onSubscribe checks isDisposed before
     * adding.
     */
    public CompositeDisposable disposables;
    public OrderPresenter(OrderActivity activity) {
        this.orderActivity = activity;
        dataModel = new RxJavaDataImp();
    }
    public OrderPresenter(PayActivity activity) {
        this.payActivity = activity;
        dataModel = new RxJavaDataImp();
    }
    /**
     * Only code -5 triggers login. fastjson parses the trimmed body, and Gson parses the untrimmed
     * one.
     */
    public void loadOrderList(Map<String, Object> map) {
        dataModel.getDataHead("https://api.example/stu-center/my_order/list_v2", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null) disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) disposables.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("code")) {
                        // A non-integer code makes this cast throw. The catch then calls only
                        // BaseApp.netErrors, and the order screen gets no callback.
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            if (orderActivity != null) orderActivity.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    OrderListBean data = gson.fromJson(result, OrderListBean.class);
                    if (orderActivity != null) orderActivity.onDataReceived(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "xxx==========";
                if (orderActivity != null) {
                    orderActivity.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches a contract template preview from a separate e-sign host. An empty body skips the
     * token check and goes to Gson, which returns null for an empty document, so onDataReceived
     * can receive null.
     */
    public void loadContractPreview(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        dataModel.getData("https://esign.example/ca/student/template/preview", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null) disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) disposables.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        // Here JsonUtil.isTokenInvalid decides what counts as an expired login, in
                        // place of the "code" checks the other methods use.
                        if (JsonUtil.isTokenInvalid(result)) {
                            String msg = JsonUtil.getMsg(result);
                            if (orderActivity != null) orderActivity.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    ContractLookPreviewBean data = gson.fromJson(result, ContractLookPreviewBean.class);
                    if (orderActivity != null) orderActivity.onDataReceived(data);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors go to the screen only. BaseApp.netErrors is not called on this
                // path.
                if (orderActivity != null) orderActivity.onLoadFailed(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * paramsMap fills the first map slot of postDatas, the slot setBaseInfo uses for headers, and
     * fieldsMap fills the second. Any negative code leads to startLogin on whichever screen is
     * set.
     */
    public void genPayQr(Map<String, Object> paramsMap, Map<String, Object> fieldsMap) {
        dataModel.postDatas("https://api.example/new_crm/pay/gen_qr_mobile_stu", paramsMap, fieldsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null) disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) disposables.add(d);
            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (orderActivity != null) {
                            orderActivity.startLogin(msg);
                        } else if (payActivity != null) {
                            payActivity.startLogin(msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    NewPayBean payBean = gson.fromJson(result, NewPayBean.class);
                    // Because of the else-if, the order screen is chosen whenever it is set. With
                    // neither screen set, the bean is dropped.
                    if (orderActivity != null) {
                        orderActivity.onDataReceived(payBean);
                    } else if (payActivity != null) {
                        payActivity.handlePayResponse(payBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "==========";
                if (orderActivity != null)
                    orderActivity.onLoadFailed(e.getMessage());
                else if (payActivity != null)
                    payActivity.onPayStatus(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts to the same endpoint as genPayQr and differs only in the bean type, NewWXPayBean. It
     * reports only to the pay screen, so a presenter built for the order screen gets no result or
     * error from it.
     */
    public void genWxPayQr(Map<String, Object> paramsMap, Map<String, Object> fieldsMap) {
        dataModel.postDatas("https://api.example/new_crm/pay/gen_qr_mobile_stu", paramsMap, fieldsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null) disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) disposables.add(d);
            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (payActivity != null) payActivity.startLogin(msg);
                        return;
                    }
                    Gson gson = new Gson();
                    NewWXPayBean payBean = gson.fromJson(result, NewWXPayBean.class);
                 if (payActivity != null) payActivity.handlePayResponse(payBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "==========";

                 if (payActivity != null)
                    payActivity.onPayStatus(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
