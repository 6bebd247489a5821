/*
 * Requests one list through getData with the caller's headers and parameters and turns a non-empty
 * reply into a CmClassBean for the view's onScuess. An error_code of -5 in the reply hands off to
 * JumpUtill.startLogin and stops there. Stream and parse failures go to onFaile.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmClassBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/***
 * 分类标签
 */
public class CourseTabPresenter extends BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CourseTabPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void getListClass(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.course-app.example/newclass/c_course", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and can be called only once per ResponseBody.
                    String mClassStr = responseBody.string();
                    // An empty body skips this block, so neither onScuess nor onFaile fires.
                    if (!TextUtils.isEmpty(mClassStr)) {
                        // A body that is not a JSON object throws here and reaches the catch.
                        JSONObject object = JSONObject.parseObject(mClassStr);
                        // Example: {"error_code":-5,"msg":"m"} calls startLogin("m") and returns
                        // with no view callback, while other codes fall through.
                        if(object.containsKey("error_code")){
                            // error_code must be a JSON integer. Any other type throws here, and
                            // the catch reports the failure to the view.
                            int code = (int) object.get("error_code");
                            String msg = object.getString("msg");
                            if(code==-5){
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        // The body is logged only after the -5 check, so a login redirect leaves
                        // no log line here.
                        Log.e("tag", "onNext: " + mClassStr);
                        Gson gson = new Gson();
                        CmClassBean cmClassBean = gson.fromJson(mClassStr, CmClassBean.class);
                        view.onScuess(cmClassBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"5555==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
