/*
 * Posts the caller's headers and parameters through postData and turns the reply into a
 * CmCourseTrackBean for the view's onScuess. A server error_code of -5 triggers
 * JumpUtill.startLogin and ends handling without a view callback. Stream and parse failures go to
 * onFaile.
 */
package com.teltemex.zhixin.presenter.course;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmCourseTrackBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseTrackPresenter extends BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CourseTrackPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Empty; the request runs only when track is called.
     */
    @Override
    public void start() {

    }

    public void track(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/record_orbit", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes to the inherited addDisposable when the subscription starts.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the body once, because OkHttp allows string() only once per
                    // ResponseBody.
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: 轨迹"+body );
                    // There is no empty-body check. A blank or malformed body ends in the catch,
                    // which reports the failure to the view.
                    JSONObject object = JSONObject.parseObject(body);
                    // Example: {"error_code":-5,"msg":"m"} calls startLogin("m") and returns,
                    // while any other code, or none, continues to Gson.
                    if(object.containsKey("error_code")){
                        // The cast needs an integer error_code. A quoted value throws and is
                        // reported by the catch.
                        int code = (int) object.get("error_code");
                        // getString gives null when msg is absent, and msg is read before the code
                        // is tested.
                        String msg = object.getString("msg");
                        if(code==-5){
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    // A reply with an error_code other than -5 is still parsed and sent to
                    // onScuess as a success.
                    Gson gson = new Gson();
                    CmCourseTrackBean courseTrackBean = gson .fromJson(body,  CmCourseTrackBean.class);
                    view.onScuess(courseTrackBean);
                } catch(Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"8888==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
