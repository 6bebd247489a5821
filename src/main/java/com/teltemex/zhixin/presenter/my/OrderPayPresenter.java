/*
 * Places payment orders on the server by two methods and passes the reply bean to the view. pay
 * and WXpay each send header and form maps through getData to their own endpoint and register the
 * subscription with addDisposable. They then parse the body with Gson into a PayBean or a
 * WXPayBean before calling view.onScuess. Neither checks error_code, so any reply that parses
 * reaches the view as a bean.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.PayBean;
import com.teltemex.zhixin.bean.WXPayBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderPayPresenter extends BasePresenter {
    private final IView<Object> view;
    //通过接口来接收返回的结果，然后给view.onSuccess传入具体的bean
    private RxJavaDataImp rxJavaDataImp;

    public OrderPayPresenter(IView<Object> view) {
        this.view = view;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public void pay(Map<String, Object> headerMap, Map<String, Object> formData) {
        ///支付宝支付
        rxJavaDataImp.getData("https://api.example/order/apppay_order", headerMap, formData, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String str = responseBody.string();
                    Gson gson = new Gson();
                    PayBean payBean=gson.fromJson(str,PayBean.class);
                    view.onScuess(payBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "cccc==========");
                // Within this class, onError is the only path that reports a failure to the view.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Mirrors pay except for the endpoint, the bean type and the logging of the raw reply. Both
     * methods share one view, so their results can be told apart only by type.
     */
    public void WXpay(Map<String, Object> headerMap, Map<String, Object> formData) {
        ///微信支付
        rxJavaDataImp.getData("https://api.example/order/appwxpay_order", headerMap, formData, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String str = responseBody.string();
                    Log.e("tag", "onNext: "+str );
                    Gson gson = new Gson();
                    WXPayBean wxPayBean = gson.fromJson(str,WXPayBean.class);
                    view.onScuess(wxPayBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "vvvv==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Left empty, so nothing is requested until pay or WXpay is called.
     */
    @Override
    public void start() {

    }
}
