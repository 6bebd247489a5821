/*
 * Drives the class-opening screen with three requests that share one view. update and openclass
 * both post header and params and deliver a CmLiveStreamBean, so the view cannot tell their
 * replies apart by type alone. openproject sends a GET with a single map and delivers a
 * CmCourseProlistBean. None of them checks error_code. openclass reports read and parse failures
 * to the view, while update and openproject only print them. Transport errors reach view.onFaile
 * in all three.
 */
package com.teltemex.zhixin.presenter.live;

import android.util.Log;

import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmCourseProlistBean;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OpenClassPresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;
    @Override
    public void start() {

    }

    public OpenClassPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 直播预告请求
     */
    public void update(Map<String, Object> header, Map<String, Object> params) {
        // Same request and handling as update in LookBackPresenter and NewLivePresenter.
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
                    // Mapped without an error_code check, so the body's fields are taken as they
                    // come.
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
     * 点击直播开课
     */
    public void openclass(Map<String, Object> header, Map<String, Object> params) {
        // Takes header and params in the same order as update, but posts them to a different
        // endpoint.
        rxJavaDataImp.postData("https://api.learnhub.example/newclass/open_class", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // The reply shares CmLiveStreamBean with update, so the view sees the same
                    // type from both calls.
                    CmLiveStreamBean bean = new Gson().fromJson(result, CmLiveStreamBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures are reported with the exception text, unlike in
                    // update.
                    view.onFaile(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "6433==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Same GET and bean as LookBackPresenter.openproject.
     */
    public void openproject(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://api.learnhub.example/person/c_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Mapped straight from the body; fields missing from the reply keep their
                    // defaults in the bean.
                    CmCourseProlistBean bean = new Gson().fromJson(result, CmCourseProlistBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "56666==========");
                // Transport errors reach the view with the exception message.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
