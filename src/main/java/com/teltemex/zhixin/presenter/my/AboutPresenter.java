/*
 * Fetches the Android version record with a single getData call that sends no parameters. The JSON
 * body is mapped to an UpdateBean with Gson and passed to the view's onScuess. Transport errors
 * reach onFaile with the error's message.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.UpdateBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * Holds one IView target and one RxJavaDataImp, both set in the constructor, so update can be
 * called again on the same instance.
 */
public class AboutPresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public AboutPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //检查版本更新
    public void update(){
        rxJavaDataImp.getData("https://dept.api.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription goes to addDisposable from BasePresenter before any data
                // arrives.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Gson gson = new Gson();
                    UpdateBean updateBean = gson.fromJson(result, UpdateBean.class);
                    view.onScuess(updateBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"oooo==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void start() {

    }
}
