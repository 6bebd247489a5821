/*
 * Handles two requests for the IView it was built with: a multipart upload mapped to
 * UploadFileBean and a form post mapped to RegistBean. Neither checks error_code, so every reply
 * that Gson can map goes to onScuess. Read or parse failures go to BaseApp.netErrors, and only
 * transport errors reach onFaile.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.UploadFileBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class MyPersonalPresenter extends BasePresenter {

    /**
     * Used without null checks, so it must be non-null while requests are in flight.
     */
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    public MyPersonalPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Sends a single part with no headers map, passing the same fixed first argument to uploadFile
     * as FeedPresenter does.
     */
    public void UploadFile(MultipartBody.Part filePart) {
        rxJavaDataImp.uploadFile("1", filePart, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String body = null;
                try {
                    body = responseBody.string();
                    Log.e("tag", "onNext: "+body);
                    // Any JSON reply, including one that carries an error code, is mapped to
                    // UploadFileBean and delivered as a success.
                    UploadFileBean fileBean = new Gson().fromJson(body, UploadFileBean.class);
                    view.onScuess(fileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures while reading or mapping skip the view and go to the global
                    // handler.
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"yyy==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Callers pass headers first and fields second; postData receives them in the opposite order,
     * fields then headers, so callers must follow this method's order, not postData's.
     */
    public void upload(Map<String, Object> head,Map<String, Object> stringMap) {
        rxJavaDataImp.postData("https://api.campus.example/blem/u_set", stringMap, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    // The reply is mapped straight to RegistBean with no error_code check.
                    RegistBean registBean = new Gson().fromJson(body, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures skip the view and go to the global handler.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are the only failures this request reports to the view.
                Log.i("error",e.getMessage()+"iii==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
