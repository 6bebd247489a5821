/*
 * Supports the live screen with three requests. estAdd sends a GET and parses a RegistBean but
 * passes nothing to the view: parse failures go to BaseApp.netErrors and transport errors are only
 * logged. checkCard sends a GET with header and params and delivers a RegistBean. update posts
 * header and params and delivers a CmLiveStreamBean. checkCard and update hand successes to the
 * view without checking error_code and report transport errors through view.onFaile.
 */
package com.teltemex.zhixin.presenter.live;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 用途:直播界面
 */
public class NewLivePresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    @Override
    public void start() {

    }

    public NewLivePresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 判断连续听课几天
     */
    public void estAdd(Map<String, Object> map) {
        // The single map goes to getDatas, the one-map GET form.
        rxJavaDataImp.getDatas("https://api.learnhub.example/newclass/est_add", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked by BasePresenter with the presenter's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // The body is logged under the tag "tag" before it is mapped.
                    Log.e("tag", "onNext:连续听课天数 " + result);
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures raise the app-wide network error; the view is not
                    // told.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged; the view gets no onFaile from this request.
                Log.i("error", e.getMessage() + "1818==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 判断是否有课程
     */
    public void checkCard(Map<String, Object> header, Map<String, Object> params) {
        // header and params go to getData, the two-map GET form also used by
        // LiveDirePresenter.to_Order.
        rxJavaDataImp.getData("https://api.learnhub.example/agreement/check_card", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                    // Within this presenter this is the only request that hands a RegistBean to
                    // the view, so the view can branch on that type.
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "6322==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 直播预告请求
     */
    public void update(Map<String, Object> header, Map<String, Object> params) {
        // Same request and handling as update in LookBackPresenter and OpenClassPresenter.
        rxJavaDataImp.postData("https://api.learnhub.example/newclass/live_not", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: 直播预告" + result);
                    // Delivered without an error_code check; read or parse failures below are only
                    // printed.
                    CmLiveStreamBean bean = new Gson().fromJson(result, CmLiveStreamBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "7654==========");
                // Transport errors reach the view with the exception message.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
