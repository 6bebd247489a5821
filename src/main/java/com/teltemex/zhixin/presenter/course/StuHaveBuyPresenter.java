/*
 * Fetches the courses the user has bought and hands the parsed list to the attached view.
 * inprojList sends a GET through RxJavaDataImp. The observer registers its subscription with
 * BasePresenter and reads the body as text. An error_code of -5 sends the user to login; otherwise
 * the JSON becomes a CmCourseProlistBean for view.onScuess. Read or parse failures and transport
 * errors both end in view.onFaile with the exception message.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmCourseProlistBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 用途:我已购买的课程
 */
public class StuHaveBuyPresenter extends BasePresenter {
    /**
     * Created once in the constructor and reused for every request this presenter sends.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receives every success and failure callback from the request below.
     */
    private final IView<Object> view;
    public StuHaveBuyPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public void inprojList(Map<String,Object> map) {
        rxJavaDataImp.getDatas("https://api.learnhub.example/person/c_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with BasePresenter so it is tracked with this
                // presenter's other requests.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() consumes the body, so it is read once and the same text
                    // feeds both the fastjson check and the Gson mapping.
                    String result = responseBody.string();
                    // An empty body produces no callback at all: neither onScuess nor onFaile
                    // reaches the view.
                    if(!TextUtils.isEmpty(result)){
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        if(jsonObject.containsKey("error_code")){
                            // The direct cast needs error_code to arrive as a JSON integer; a
                            // string value throws ClassCastException and ends in onFaile.
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 redirects to login with the server's msg; any other
                            // error_code falls through to the bean mapping.
                            if(error_code == -5){
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        CmCourseProlistBean bean = new Gson().fromJson(result, CmCourseProlistBean.class);
                        view.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "4444==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
