/*
 * Posts the caller's headers and parameters through RxJavaDataImp.postData and delivers a
 * non-empty reply, deserialized into a CourseLiveBean, through onScuess. Stream errors go to the
 * view's onFaile, but read or parse failures are handled by BaseApp.netErrors() and never reach
 * the view.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CourseLiveBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseLivePresenter extends BasePresenter{

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CourseLivePresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Empty; the request runs only through starts.
     */
    @Override
    public void start() {

    }

    public void starts(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/live_notice", headMap, paramsMap,new   Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // Reads the full body once, because OkHttp allows string() only once per
                    // ResponseBody.
                    String mLiveCourseStr = responseBody.string();
                    Log.e("tag", "onNext: "+mLiveCourseStr );
                    if(!TextUtils.isEmpty(mLiveCourseStr)){
                        // A body that is not a JSON object makes fastjson throw here, so Gson
                        // never runs and the catch takes over.
                        JSONObject object = JSONObject.parseObject(mLiveCourseStr);
                        Gson gson = new Gson();
                        CourseLiveBean courseLiveBean = gson.fromJson(mLiveCourseStr, CourseLiveBean.class);
                        view.onScuess(courseLiveBean);

                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    // The view gets no onFaile on this path, and BaseApp.netErrors is the only
                    // reaction.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"0000==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
