/*
 * Serves the replay screen with three independent requests that all report to one view, which
 * tells results apart by bean type. update and LiveLookBack both post header and params and
 * produce a CmLiveStreamBean, so a view calling both gets the same type from each. openproject
 * sends a GET and produces a CmCourseProlistBean. Only LiveLookBack checks error_code and reports
 * parse failures to the view. The other two hand the body straight to Gson. Transport errors reach
 * view.onFaile in all three.
 */
package com.teltemex.zhixin.presenter.live;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmCourseProlistBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 用途:立即回看
 */
public class LookBackPresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    @Override
    public void start() {

    }

    public LookBackPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 直播预告请求
     */
    public void update(Map<String, Object> header, Map<String, Object> params) {
        // header and params are forwarded to postData in this order.
        rxJavaDataImp.postData("https://api.learnhub.example/newclass/live_not", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked by BasePresenter with the presenter's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: 直播预告" + result);
                    // Mapped without any error_code check, so an error reply reaches the view as a
                    // CmLiveStreamBean holding whatever fields matched.
                    CmLiveStreamBean bean = new Gson().fromJson(result, CmLiveStreamBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "7654==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 查询项目列表
     */
    public void openproject(Map<String, Object> map) {
        // Same GET and bean as StuHaveBuyPresenter.inprojList, but without the empty-body and
        // error_code handling.
        rxJavaDataImp.getDatas("https://api.learnhub.example/person/c_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // A CmCourseProlistBean here is the only result of this presenter that is not
                    // a CmLiveStreamBean.
                    CmCourseProlistBean bean = new Gson().fromJson(result, CmCourseProlistBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "56666==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }




    /**
     * 直播回看
     */
    public void LiveLookBack(Map<String, Object> header, Map<String, Object> params) {
        // Uses the same header-then-params postData form as update, but with reply checks before
        // mapping.
        rxJavaDataImp.postData("https://api.learnhub.example/newclass/review", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Whitespace is trimmed only for this check; Gson below reads the original
                    // text.
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // getIntValue coerces a number or numeric string to int, whichever way
                        // error_code is sent.
                        int error_code = jsonObject.getIntValue("error_code");
                        String msg = jsonObject.getString("msg");
                        // -5 opens login with the server's msg and gives the view no callback;
                        // other codes, e.g. -1, continue to the bean.
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }

                    }
                    CmLiveStreamBean bean = new Gson().fromJson(result, CmLiveStreamBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike update and openproject, read and parse failures here reach the view
                    // with the exception text.
                    view.onFaile(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "===54245=======");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
