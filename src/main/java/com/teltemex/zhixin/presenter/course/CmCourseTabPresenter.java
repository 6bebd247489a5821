/*
 * Holds three request methods that share one RxJavaDataImp and one IView. starts and startsLive
 * post to the same fixed endpoint but read the reply as a CmCourseTabBean or a LiveCourseBean, and
 * startPlayBack posts to a second endpoint and reads an OpenBackBean. All three beans go to the
 * same onScuess(Object), so the view gets differently typed objects from one callback. Each
 * request is independent, and any of them can run without the others. Stream errors always go to
 * onFaile, and parse failures do too, except in startsLive.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmCourseTabBean;
import com.teltemex.zhixin.bean.cmlive.LiveCourseBean;
import com.teltemex.zhixin.bean.cmlive.OpenBackBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CmCourseTabPresenter extends BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CmCourseTabPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Empty; requests start only from the three explicit methods.
     */
    @Override
    public void start() {

    }

    public void starts(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/new_class", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes to the inherited addDisposable before any data arrives.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the full body in one call and may only be called once per
                    // ResponseBody, hence the single local copy.
                    String body = responseBody.string();
                    Log.e("tag", "onNext: starts" + body);
                    if (!TextUtils.isEmpty(body)) {
                        // fastjson parses first, so a body that is not a JSON object throws here
                        // and reaches the catch before Gson runs.
                        JSONObject object = JSONObject.parseObject(body);
                        Gson gson = new Gson();
                        CmCourseTabBean cmCourseTabBean = gson.fromJson(body, CmCourseTabBean.class);
                        view.onScuess(cmCourseTabBean);

                    }
                } catch (Exception e) {
                    // Parse errors are printed and reported to the view through onFaile.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"1414==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same endpoint and parameters as starts, and only the target type differs, so calling this
     * method rather than starts means the view gets a LiveCourseBean.
     */
    public void startsLive(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/new_class", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String mLiveCourseStr = responseBody.string();
                    Log.e("tag", "onNext: live" + mLiveCourseStr);
                    // An empty body skips both parsers, and no callback fires at all.
                    if (!TextUtils.isEmpty(mLiveCourseStr)) {
                        JSONObject object = JSONObject.parseObject(mLiveCourseStr);
                        Gson gson = new Gson();
                        LiveCourseBean liveCourseBean = gson.fromJson(mLiveCourseStr, LiveCourseBean.class);
                        view.onScuess(liveCourseBean);

                    }
                } catch (Exception e) {
                    // Here a read or parse failure is only printed, and for this method the view
                    // hears of failures only through onError.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"1616==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts to a different endpoint from starts and startsLive and delivers an OpenBackBean.
     */
    public void startPlayBack(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/review_s", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNext: live" + body);
                    // A zero-length body skips parsing and produces neither onScuess nor onFaile.
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject object = JSONObject.parseObject(body);
                        Gson gson = new Gson();
                        OpenBackBean openBackBean = gson.fromJson(body, OpenBackBean.class);
                        view.onScuess(openBackBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"1515==========");
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
