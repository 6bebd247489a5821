/*
 * Runs a version check for one IView through RxJavaDataImp and passes an UpdateBean to onScuess
 * only when the response's info field is present and is not an empty string. There is no
 * error_code screening. Failures of any kind are only logged, so the view never receives onFaile
 * from this presenter.
 */
package com.teltemex.zhixin.presenter.main;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.UpdateBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class MainPresenter extends BasePresenter {

    private final IView<Object> view;
    private HashMap<String, Object> blist;
    private CompositeDisposable mCompositeDisposable;
    private int count = 15;
    private RxJavaDataImp rxJavaDataImp;


    public MainPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp= new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Clears any pending subscriptions in mCompositeDisposable and drops the reference, so a
     * second call finds null and does nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }



    public void update() {
        rxJavaDataImp.getData("https://dept.api.learnhost.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    // No error_code check happens before this, so an error reply without info is
                    // dropped silently like a no-update reply.
                    Object info = jsonObject.get("info");
                    if (info==null)
                        return;
                    if (info.equals(""))
                        return;
                    // Logging comes after the info checks, so bodies with no update are not
                    // logged.
                    Log.e("tag", "onNext: " + body);
                    Gson gson=new Gson();
                    UpdateBean updateBean = gson.fromJson(body, UpdateBean.class);
                    view.onScuess(updateBean);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged; the view receives no failure callback.
                Log.e("tag", e.getMessage()+"更新==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
