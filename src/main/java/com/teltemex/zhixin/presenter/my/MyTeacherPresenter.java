/*
 * Posts a comment and loads a list into a CmTeacherBean for an IView. Both observers treat any
 * negative error_code, not only -5, as an account problem and send the message to
 * JumpUtill.startLogin without a view callback. Zero, positive or missing codes fall through to
 * the Gson mapping. A failure while handling the comment reply goes to BaseApp.netErrors, while
 * one from the list reply goes to the view's onFaile.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmcourse.CmTeacherBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyTeacherPresenter extends BasePresenter {

    /**
     * Used without null checks, so it must be non-null while requests are in flight.
     */
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public MyTeacherPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * valueMap is the body and the HashMap holds the headers, both passed to postDatanns; the
     * reply becomes a RegistBean.
     */
    public void postComment(Map<String, Object> valueMap, HashMap<String, Object> stringStringHashMap) {
        rxJavaDataImp.postDatanns("https://api.campus.example/course/comment", valueMap, stringStringHashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseBodyStr = responseBody.string();
                    Log.e("tag","onNext: "+responseBodyStr);
                    // The text is trimmed before parsing; a body that is not a JSON object, or an
                    // empty one, throws and ends in BaseApp.netErrors.
                    JSONObject jsonObject = JSONObject.parseObject(responseBodyStr.trim());
                    if (jsonObject.containsKey("error_code")){
                        // Any negative value counts: -1 and -5 both take the login path, while 0
                        // or 1 continue to the bean mapping.
                        if (jsonObject.getIntValue("error_code")<0){
                            String msg = jsonObject.getString("msg");
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }

                    RegistBean bean = new Gson().fromJson(responseBodyStr, RegistBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures while handling the reply do not reach the view; the global handler
                    // is called instead.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Transport errors are forwarded to onFaile.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends only a body map through postDatas, with no headers; the reply becomes a CmTeacherBean.
     */
    public void postCode(Map<String, Object> stringMap) {
        rxJavaDataImp.postDatas("https://api.campus.example/blem/t_list", stringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseBodyStr = responseBody.string();
                    Log.e("tag","onNext: "+responseBodyStr);
                    JSONObject jsonObject = JSONObject.parseObject(responseBodyStr.trim());
                    if (jsonObject.containsKey("error_code")){
                        // The same negative-code rule as in postComment: for example, -2 leads to
                        // the login jump and no view callback.
                        if (jsonObject.getIntValue("error_code")<0){
                            String msg = jsonObject.getString("msg");
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }

                    CmTeacherBean bean = new Gson().fromJson(responseBodyStr, CmTeacherBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Here a failure reaches the view through onFaile, unlike postComment, which
                    // calls the global handler.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Transport errors are forwarded to onFaile as well.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
