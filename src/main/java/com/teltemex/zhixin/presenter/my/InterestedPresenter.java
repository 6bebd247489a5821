/*
 * Runs two requests for the IView given at construction. intest loads a list with the URL-only
 * getData overload and maps it to CmInterestBean; up_like_pid sends a parameter map and headers
 * and maps the reply to RegistBean. Both send an error_code of -5 to JumpUtill.startLogin.
 * Exceptions while handling a reply go to BaseApp.netErrors rather than the view. Only transport
 * errors, and an empty body in intest, reach onFaile.
 */
package com.teltemex.zhixin.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmbean.CmInterestBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class InterestedPresenter extends BasePresenter {


    /**
     * Used without null checks, so it must be non-null while requests are in flight.
     */
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public InterestedPresenter( IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void intest() {
        // Uses the getData overload that takes only a URL and an observer, so no parameters or
        // headers are sent.
        rxJavaDataImp.getData("https://api.campus.example/loginnew/p_list", new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String responseBody1 = null;
                try {
                    responseBody1 = responseBody.string();
                    Log.e("tag", "onNext: "+responseBody1);
                    if (!TextUtils.isEmpty(responseBody1)){
                        // Unlike the other presenters, the text is parsed without trimming first.
                        JSONObject jsonObject = JSONObject.parseObject(responseBody1);
                        if (jsonObject.containsKey("error_code")){
                            // The cast needs an integer JSON value; otherwise the exception goes
                            // to the catch below.
                            int error_code = (Integer) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // -5 returns after the login jump, so the view gets neither callback.
                            if (error_code==-5){
                                //账号问题
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        CmInterestBean interestBean = new Gson().fromJson(responseBody1, CmInterestBean.class);
                        view.onScuess(interestBean);
                    } else {
                        // An empty body is reported as a failure with a fixed message instead of
                        // being ignored.
                        view.onFaile("加载失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions do not reach the view: the global BaseApp.netErrors handler is
                    // called, so the view gets neither onScuess nor onFaile.
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"2121==========");
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends stringStringMap with the headers in head; a readable reply becomes a RegistBean.
     */
    public void up_like_pid(Map<String, Object> stringStringMap, Map<String,Object>head) {
        rxJavaDataImp.getData("https://api.campus.example/person/up_like_pid", stringStringMap,head, new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String responseBody1 = null;
                try {
                    responseBody1 = responseBody.string();
                    Log.e("tag", "onNext: "+responseBody1);
                    // Unlike intest, an empty body here produces no callback at all.
                    if (!TextUtils.isEmpty(responseBody1)){
                        JSONObject jsonObject = JSONObject.parseObject(responseBody1);
                        if (jsonObject.containsKey("error_code")){
                            int error_code = (Integer) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (error_code==-5){
                                //账号问题
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        RegistBean codeBean = new Gson().fromJson(responseBody1, RegistBean.class);
                        view.onScuess(codeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in intest, read, parse or cast failures go to the global handler, not to
                    // the view.
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"2223==========");
                // Only transport errors reach the view's onFaile for this request.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
