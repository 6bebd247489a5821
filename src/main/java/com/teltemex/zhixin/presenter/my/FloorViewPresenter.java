/*
 * Sends one request for a FloorView through postDatanns and passes the Gson-mapped RegistBean to
 * onAskResponse. No error_code check is made, so every readable body goes to the view. Read or
 * parse failures go to BaseApp.netErrors instead of the view, while transport errors go to
 * onMessage.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.view.FloorView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class FloorViewPresenter extends BasePresenter {

    /**
     * May be null; both callbacks check it before use.
     */
    private FloorView floorView;
    private RxJavaDataImp rxJavaDataImp;

    public FloorViewPresenter(FloorView floorView) {
        this.floorView = floorView;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Takes its headers as a HashMap rather than a plain Map and passes them with stringMap to
     * postDatanns.
     */
    public void quest_again(Map<String, Object> stringMap, HashMap<String,Object>head) {
        rxJavaDataImp.postDatanns("https://api.campus.example/blem/qagain", stringMap,head, new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // A body with any error_code, including -5, is mapped to RegistBean and
                    // delivered like any other.
                    RegistBean bean = new Gson().fromJson(json, RegistBean.class);
                    if (floorView!=null)
                        floorView.onAskResponse(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures are reported through the app-wide BaseApp.netErrors,
                    // not to the FloorView.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are logged and passed to onMessage behind the null check.
                Log.i("error",e.getMessage()+"zzzz==========");
                if (floorView!=null)
                    floorView.onMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
