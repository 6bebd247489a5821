/*
 * Sends two QR-login requests, one to a scan endpoint and one to a confirm endpoint, and passes
 * each reply to the view as a RegistBean. Each method sends header and form maps through getData,
 * registers the subscription with addDisposable, logs the raw body and parses it with Gson for
 * view.onScuess. Unlike OrderDetailPresenter, OrderPayPresenter and QuestionListPresenter, read
 * and parse failures here also go to view.onFaile rather than to BaseApp.netErrors.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ScanPresenter extends BasePresenter {
    private final IView<Object> view;
    //通过接口来接收返回的结果，然后给view.onSuccess传入具体的bean
    private RxJavaDataImp rxJavaDataImp;

    public ScanPresenter(IView<Object> view) {
        this.view = view;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * No error_code check is made, so a reply that carries an error still parses as a RegistBean
     * and goes to onScuess. The view has to inspect the bean's fields.
     */
    public void getScan(Map<String, Object> headerMap, Map<String, Object> formData) {
        ///扫码登陆
        rxJavaDataImp.getData("https://api.example/loginnew/qr_login_scan", headerMap, formData, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String str = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+str );
                    Gson gson = new Gson();
                    RegistBean ofbean=gson.fromJson(str,RegistBean.class);
                    view.onScuess(ofbean);
                }catch (Exception e){
                    // getMessage() may return null, so onFaile can receive null here and in
                    // onError.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "3434==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Handled exactly like getScan, with only the endpoint different. Since both produce a
     * RegistBean through the same onScuess, the view cannot tell the two replies apart by type.
     */
    public void getScanLogin(Map<String, Object> headerMap, Map<String, Object> formData) {
        ///扫码登陆
        rxJavaDataImp.getData("https://api.example/person/qr_login_cfmd", headerMap, formData, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String str = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+str );
                    Gson gson = new Gson();
                    RegistBean ofbean=gson.fromJson(str,RegistBean.class);
                    view.onScuess(ofbean);
                }catch (Exception e){
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "3535==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Left empty, so nothing starts until getScan or getScanLogin is called.
     */
    @Override
    public void start() {

    }
}
