/*
 * Sends one request through RxJavaDataImp.getData with the caller's headers and parameters,
 * deserializes a non-empty body into a ForbiddenBean with Gson, and delivers it through onScuess.
 * Failures from the stream or from reading and parsing the body are reported through onFaile, and
 * an empty body gets no callback.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.ForbiddenBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CmCourseHistoryPresenter extends BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CmCourseHistoryPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Empty, so nothing is requested at start; the request runs only when forbidden is called.
     */
    @Override
    public void start() {

    }

    public void forbidden(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.course-app.example/newclass/enable", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the inherited addDisposable as soon as it starts,
                // before any onNext.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {

                    // Reads the full body once, because OkHttp does not allow a second string()
                    // call on the same ResponseBody.
                    String mLiveCourseStr = responseBody.string();
                    Log.e("tag", "onNext: live" + mLiveCourseStr);
                    // Skips Gson for a zero-length body, where fromJson would give null instead of
                    // a bean.
                    if (!TextUtils.isEmpty(mLiveCourseStr)) {
                        Gson gson = new Gson();
                        ForbiddenBean questionNaire = gson.fromJson(mLiveCourseStr, ForbiddenBean.class);
                        view.onScuess(questionNaire);
                    }
                } catch (Exception e) {
                    // Exceptions are printed here and reported to the view through onFaile.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "9999==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
