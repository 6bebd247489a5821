/*
 * Posts the caller's headers and parameters through RxJavaDataImp.postData and turns the reply
 * into a CmCourseHistoryBean for the view's onScuess. First it checks for a server error_code, and
 * a value of -5 sends the user to login through JumpUtill.startLogin instead of reaching the view.
 * Stream and parse failures go to onFaile.
 */
package com.teltemex.zhixin.presenter.course;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmCourseHistoryBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseHistoryPresenter extends BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CourseHistoryPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Empty; the request runs only when history is called.
     */
    @Override
    public void start() {

    }

    public void history(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/record_list", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once with string(), which OkHttp permits only once per
                    // ResponseBody.
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: 历史"+body );
                    // There is no empty check. A blank or malformed body ends in the catch, which
                    // reports the failure to the view.
                    JSONObject object = JSONObject.parseObject(body);
                    // Example: {"error_code":-5,"msg":"m"} calls startLogin("m") and returns with
                    // no view callback, while any other code, or none, falls through to Gson.
                    if(object.containsKey("error_code")){
                        // The cast needs an integer error_code. A quoted value throws and is
                        // reported to the view below.
                        int code = (int) object.get("error_code");
                        // getString returns null when msg is missing, and msg is read even when
                        // the code is not -5.
                        String msg = object.getString("msg");
                        if(code==-5){
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    // A reply with an error_code other than -5 is still parsed and delivered as a
                    // success.
                    Gson gson = new Gson();
                    CmCourseHistoryBean historyBean = gson.fromJson(body, CmCourseHistoryBean.class);
                    view.onScuess(historyBean);
                } catch(Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"7777==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
