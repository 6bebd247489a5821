/*
 * Fetches a single record for a view. stuInfo sends header and params through RxJavaDataImp, and
 * the reply is mapped with Gson into a CmLoginBean that goes to the IView through onScuess.
 * fastjson first checks error_code, and only -5 redirects to login through JumpUtill.startLogin;
 * other codes are still mapped and delivered. Parse failures call BaseApp.netErrors, while stream
 * errors go to view.onFaile.
 */
package com.teltemex.zhixin.presenter.main;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class UserPresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Results arrive as Object, here always a CmLoginBean when onScuess is called.
     */
    private final IView<Object> view;
    public UserPresenter(IView<Object> view) {
        this.view=view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * The subscription is registered through addDisposable, like every other request in these
     * presenters.
     */
    public void stuInfo(Map<String,Object> header,Map<String,Object> params){
        rxJavaDataImp.getData("https://student.api.example/person/stu_info",header,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string );
                    // A null or empty body skips all handling, so the view gets no callback.
                    if(!TextUtils.isEmpty(string)){
                        // The trim applies only to the fastjson pass; Gson reads the untrimmed
                        // string.
                        JSONObject jsonObject=JSONObject.parseObject(string.trim());
                        if(jsonObject.containsKey("error_code")){
                            // The value must be an Integer for this cast. A string, a Long or null
                            // throws and ends in the catch below.
                            int code=(int)jsonObject.get("error_code");
                            String msg=jsonObject.getString("msg");
                            if(code==-5){
                                JumpUtill.startLogin(msg);
                            }else {
                                Gson gson=new Gson();
                                CmLoginBean cmLoginBean=gson.fromJson(string,CmLoginBean.class);
                                view.onScuess(cmLoginBean);
                            }
                        }else {
                            Gson gson=new Gson();
                            CmLoginBean cmLoginBean=gson.fromJson(string,CmLoginBean.class);
                            view.onScuess(cmLoginBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions here go to BaseApp.netErrors instead of view.onFaile, so the view
                    // is not notified.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"1919==========");
                // The message passed to the view may be null.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * Empty override; stuInfo must be called explicitly to load data.
     */
    @Override
    public void start() {

    }
}
