/*
 * Calls getDatas, which takes headers only and no parameter map, and turns a non-empty reply into
 * a CmCourseDurationBean for the view. A server error_code of -5 hands off to JumpUtill.startLogin
 * and stops without a view callback. Stream and parse failures go to onFaile.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmCourseDurationBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/***
 * 课程记录
 */
public class CourseRecordPersenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CourseRecordPersenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only headers are sent, because unlike the other requests there is no paramsMap to pass on.
     */
    public void analyse(Map<String, Object> headMap) {
        rxJavaDataImp.getDatas("https://api.course-app.example/newclass/analyse", headMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNext: " + body);
                    // An empty body skips parsing and the error_code check, and no callback fires.
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject object = JSONObject.parseObject(body);
                        // Example: {"error_code":-5,"msg":"m"} calls startLogin("m") and returns,
                        // while with code 0 or no error_code the body continues to Gson.
                        if(object.containsKey("error_code")){
                            // The cast needs error_code as a JSON integer. A quoted value throws,
                            // and the catch reports the failure to the view.
                            int code = (int) object.get("error_code");
                            String msg = object.getString("msg");
                            if(code==-5){
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        // Any code other than -5 still reaches Gson and onScuess, so a reply
                        // carrying another error code is delivered as a success.
                        Gson gson = new Gson();
                        CmCourseDurationBean durationBean = gson.fromJson(body, CmCourseDurationBean.class);
                        view.onScuess(durationBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "3333==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
