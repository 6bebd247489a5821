/*
 * Fetches topic-practice data for a view. Each public method sends one request through an
 * RxJavaDataImp, and its Observer turns the response body into a typed bean that it hands to the
 * shared IView through onScuess. The body text is parsed twice: first with fastjson, only to look
 * at error_code, then with Gson into that request's bean class. A negative error_code sends the
 * user to login through JumpUtill.startLogin instead of delivering a result. Every subscription
 * goes to BasePresenter's addDisposable, and stream errors reach the view through onFaile.
 */
package com.teltemex.zhixin.presenter.main;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.StatisticsBean;
import com.teltemex.zhixin.bean.cmtopic.CmProjectBean;
import com.teltemex.zhixin.bean.cmtopic.CmTopicBean;
import com.teltemex.zhixin.bean.cmtopic.CountinueBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ThreePresenter extends BasePresenter {
    /**
     * Created once in the constructor and shared by all four requests. getData takes a header map
     * and a params map; getDatas takes only a header map.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receives every result of this presenter as an Object, so the caller has to tell the bean
     * types apart. For example, getData delivers a CmTopicBean and getFirst delivers a
     * CmProjectBean.
     */
    private final IView<Object> view;
    public ThreePresenter(IView<Object> view) {
        this.view= view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Requests the topic list with the given header and params and delivers a CmTopicBean. A parse
     * failure triggers BaseApp.netErrors rather than a view callback.
     */
    public void getData(Map<String,Object> header,Map<String,Object> params){
        rxJavaDataImp.getData("https://student.api.example/newtopic/t_list",header,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // RxJava calls onSubscribe before any onNext, so the Disposable is registered with
                // addDisposable before a result can arrive.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // An OkHttp ResponseBody can be read only once, so the text is kept in res and
                    // reused for both the fastjson check and the Gson parse. The trim applies only
                    // to the fastjson pass.
                    String res=responseBody.string();
                    JSONObject jsonObject=JSONObject.parseObject(res.trim());
                    // A body without error_code skips the login check and goes straight to Gson,
                    // just like a non-negative code.
                    if(jsonObject.containsKey("error_code")){
                        // getIntValue turns a null error_code into 0, so a reply with error_code
                        // null is treated as success.
                        int code=jsonObject.getIntValue("error_code");
                        String msg=jsonObject.getString("msg");
                        // Any negative code counts as a login failure. For example, error_code -5
                        // calls startLogin with msg and the view gets no callback, while 0 or 1
                        // falls through to the bean parse.
                        if(code<0){
                            JumpUtill.startLogin(msg);
                        }else {

                            Gson gson=new Gson();
                            CmTopicBean topicBean=gson.fromJson(res,CmTopicBean.class);
                            view.onScuess(topicBean);
                        }

                    }else {
                        Gson gson=new Gson();
                        CmTopicBean topicBean=gson.fromJson(res,CmTopicBean.class);
                        view.onScuess(topicBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON and Gson mapping errors both land here. This method reports
                    // them only through BaseApp.netErrors, so the view's onFaile is not called.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the request stream reach the view as the throwable's message,
                // which may be null. The log line appends a fixed marker to it.
                Log.i("error",e.getMessage()+"==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches with only a header map through getDatas and delivers a CmProjectBean. Its login,
     * success and parse-failure handling mirror getData, including BaseApp.netErrors on a parse
     * failure.
     */
    public void getFirst(Map<String,Object> header){
        rxJavaDataImp.getDatas("https://student.api.example/newtopic/t_first",header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    JSONObject jsonObject=JSONObject.parseObject(res.trim());
                    if(jsonObject.containsKey("error_code")){
                        int code=jsonObject.getIntValue("error_code");
                        String msg=jsonObject.getString("msg");
                        if(code<0){
                            JumpUtill.startLogin(msg);
                        }else {

                            Gson gson=new Gson();
                            CmProjectBean projectBean=gson.fromJson(res,CmProjectBean.class);
                            view.onScuess(projectBean);
                        }

                    }else {
                        Gson gson=new Gson();
                        CmProjectBean projectBean=gson.fromJson(res,CmProjectBean.class);
                        view.onScuess(projectBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends header and params and delivers a CountinueBean. Unlike getData and getFirst, a parse
     * failure here calls view.onFaile with the exception message.
     */
    public void getcontinue(Map<String,Object> header,Map<String,Object> params){
        rxJavaDataImp.getData("https://student.api.example/newtopic/t_do_continue",header,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    JSONObject jsonObject=JSONObject.parseObject(res.trim());
                    if(jsonObject.containsKey("error_code")){
                        int code=jsonObject.getIntValue("error_code");
                        String msg=jsonObject.getString("msg");
                        if(code<0){
                            JumpUtill.startLogin(msg);
                        }else {
                            // The raw body is logged at error level in both success branches
                            // before it is mapped.
                            Log.e("tag", "onNext: "+res);
                            Gson gson=new Gson();
                            CountinueBean continueBean=gson.fromJson(res,CountinueBean.class);
                            view.onScuess(continueBean);
                        }

                    }else {
                        Log.e("tag", "onNext: "+res);
                        Gson gson=new Gson();
                        CountinueBean continueBean=gson.fromJson(res,CountinueBean.class);
                        view.onScuess(continueBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends header and params and maps the reply into a StatisticsBean. Parse failures go to
     * view.onFaile, as in getcontinue.
     */
    public void getStatistics(Map<String,Object> header,Map<String,Object> params){
        rxJavaDataImp.getData("https://student.api.example/newtopic/h_study",header,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    JSONObject jsonObject=JSONObject.parseObject(res.trim());
                    if(jsonObject.containsKey("error_code")){
                        int code=jsonObject.getIntValue("error_code");
                        String msg=jsonObject.getString("msg");
                        if(code<0){
                            JumpUtill.startLogin(msg);
                        }else {
                            Gson gson=new Gson();
                            StatisticsBean statisticsBean=gson.fromJson(res,StatisticsBean.class);
                            view.onScuess(statisticsBean);
                        }

                    }else {
                        Gson gson=new Gson();
                        StatisticsBean statisticsBean=gson.fromJson(res,StatisticsBean.class);
                        view.onScuess(statisticsBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by BasePresenter but empty here. Requests run only when a caller invokes one of the
     * fetch methods.
     */
    @Override
    public void start() {

    }
}
