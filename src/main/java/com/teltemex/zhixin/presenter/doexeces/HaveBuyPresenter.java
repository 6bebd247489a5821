/*
 * Requests a project record with a GET and delivers it to the view as a CmProjectBean. The reply
 * is checked with fastjson before it is mapped: any negative error_code sends the user to login
 * instead of the view. Read or parse failures go to the app-wide BaseApp.netErrors, while
 * transport errors reach view.onFaile.
 */
package com.teltemex.zhixin.presenter.doexeces;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmtopic.CmProjectBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class HaveBuyPresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;
    @Override
    public void start() {

    }
    public HaveBuyPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public void getFirst(Map<String,Object> map) {
        rxJavaDataImp.getDatas("https://api.learnhub.example/" +
                "newtopic/t_first", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked by BasePresenter together with the presenter's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Trimming affects only this check; Gson below parses the untrimmed text. A
                    // body that is not a JSON object fails here or at containsKey, and the failure
                    // is caught below.
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // getIntValue coerces a number or numeric string to int, so the JSON type
                        // of error_code does not matter here.
                        int error_code = jsonObject.getIntValue("error_code");
                        String msg = jsonObject.getString("msg");
                        // Every negative code, e.g. -5 or -1, opens login with the server's msg
                        // and skips the view; zero or positive codes continue to the bean.
                        if (error_code < 0) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                  CmProjectBean bean = new Gson().fromJson(result, CmProjectBean.class);
                  view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures are reported app-wide rather than to the view, so
                    // the view receives no callback for them.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
