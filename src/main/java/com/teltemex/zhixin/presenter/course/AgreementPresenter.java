/*
 * Fetches one fixed endpoint through RxJavaDataImp.getData with the caller's header and parameter
 * maps, turns the body into a CmAgreementBean with Gson, and passes it to the view's onScuess.
 * Stream errors and parse errors both reach onFaile with the exception message, and an empty body
 * produces no callback.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmcourse.CmAgreementBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AgreementPresenter extends BasePresenter{

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public AgreementPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void starts(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.course-app.example/agreement/agree_sign_info", headMap, paramsMap,new   Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() reads the whole body at once, and OkHttp allows that only once per
                    // body, so the text is kept here and reused by both parsers.
                    String body = responseBody.string();
                    Log.e("tag", "onNext: "+body );
                    if(!TextUtils.isEmpty(body)){
                        // A body that is not a JSON object makes fastjson throw here, before Gson
                        // runs, so it ends in the catch.
                        JSONObject object = JSONObject.parseObject(body);
                        Gson gson = new Gson();
                        CmAgreementBean agreementBean = gson.fromJson(body, CmAgreementBean.class);
                        // The null check lets a presenter built without a view drop the result
                        // instead of throwing.
                        if(view != null){
                            view.onScuess(agreementBean);
                        }

                    }
                } catch(Exception e) {
                    // A parse failure is printed, and the view gets onFaile with the message.
                    e.printStackTrace();
                    if(view != null){
                        view.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "nnn==========");
                if(view != null){
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
