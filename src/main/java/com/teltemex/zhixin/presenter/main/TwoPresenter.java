/*
 * Runs course-related requests for a view. Each public method sends one call through
 * RxJavaDataImp, maps the JSON reply to its own bean with Gson and hands it to the shared IView
 * through onScuess. Before mapping, fastjson reads error_code, and only the exact value -5
 * redirects to login through JumpUtill.startLogin; any other code, negative or not, is still
 * mapped and delivered. Parse or cast failures and stream errors both end in view.onFaile. Methods
 * treat an empty body differently: starts reports it, analyse and inprojList drop it silently, and
 * the other three try to parse it.
 */
package com.teltemex.zhixin.presenter.main;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmcourse.CmAuditionBean;
import com.teltemex.zhixin.bean.cmcourse.CmCourseDurationBean;
import com.teltemex.zhixin.bean.cmcourse.CmCourseProlistBean;
import com.teltemex.zhixin.bean.cmcourse.CmguidanceBean;
import com.teltemex.zhixin.bean.cmcourse.EstAddBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class  TwoPresenter extends BasePresenter {

   /**
    * One data source for all six requests. getDatas is called with a single map, getData with two.
    */
   private RxJavaDataImp rxJavaDataImp;
    /**
     * Every bean from every method arrives here as an Object, so the view has to check the type to
     * know which request answered.
     */
    private final IView<Object> view;
    public TwoPresenter(IView<Object> view) {
        this.view=view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Sends the map through getDatas and delivers an EstAddBean. The body is parsed without
     * trimming and without an empty check.
     */
    public void estAdd(Map<String,Object> stringObjectMap){
        rxJavaDataImp.getDatas("https://student.api.example/newclass/est_add",stringObjectMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be consumed only once, so the string is kept and reused for
                    // both fastjson and Gson.
                    String res=responseBody.string();
                    JSONObject jsonObject=JSONObject.parseObject(res);
                    if(jsonObject.containsKey("error_code")){
                        // The cast needs the parsed value to be an Integer. A value that fastjson
                        // reads as a string, a Long or null throws, and the catch below reports it
                        // through onFaile instead of onScuess.
                        int code=(int)jsonObject.get("error_code");
                        String msg=jsonObject.getString("msg");
                        // Only -5 goes to login. For example, error_code -1 or 0 is mapped into
                        // EstAddBean and sent to onScuess.
                        if(code==-5){
                            JumpUtill.startLogin(msg);
                        }else {
                            Gson gson=new Gson();
                            EstAddBean estAddBean=gson.fromJson(res,EstAddBean.class);
                            view.onScuess(estAddBean);
                        }
                    }else {
                        Gson gson=new Gson();
                        EstAddBean estAddBean=gson.fromJson(res,EstAddBean.class);
                        view.onScuess(estAddBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in onNext, from reading, parsing, the cast or Gson, is passed
                    // to the view as its message.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The marker after the message differs in each method of this class, so the log
                // line shows which request failed.
                Log.i("error",e.getMessage()+"mmmm==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends both maps through getData and delivers a RegistBean. Its -5 check, cast and failure
     * handling match estAdd.
     */
    public void checkCard(Map<String,Object> stringObjectMap,Map<String,Object> pass){
        rxJavaDataImp.getData("https://student.api.example/agreement/check_card",stringObjectMap,pass,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    JSONObject jsonObject=JSONObject.parseObject(res);
                    if(jsonObject.containsKey("error_code")){
                        int code=(int)jsonObject.get("error_code");
                        String msg=jsonObject.getString("msg");
                        if(code==-5){
                            JumpUtill.startLogin(msg);
                        }else {
                            Gson gson=new Gson();
                            RegistBean registBean=gson.fromJson(res,RegistBean.class);
                            view.onScuess(registBean);
                        }
                    }else {
                        Gson gson=new Gson();
                        RegistBean registBean=gson.fromJson(res,RegistBean.class);
                        view.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"1111==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends both maps through getData and delivers a CmAuditionBean. It is the only method here
     * that reports an empty body to the view, with the message "empty response".
     */
    public void starts(Map<String,Object> stringObjectMap,Map<String,Object> pass){
        rxJavaDataImp.getData("https://student.api.example/newclass/audition_sid",stringObjectMap,pass,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    // TextUtils.isEmpty is true for null or an empty string, so both cases skip
                    // parsing and take the else branch.
                    if(!TextUtils.isEmpty(res)){
                        JSONObject jsonObject=JSONObject.parseObject(res);
                        if(jsonObject.containsKey("error_code")){
                            int code=(int)jsonObject.get("error_code");
                            String msg=jsonObject.getString("msg");
                            if(code==-5){
                                JumpUtill.startLogin(msg);
                            }else {
                                Gson gson=new Gson();
                                CmAuditionBean auditionBean=gson.fromJson(res,CmAuditionBean.class);
                                view.onScuess(auditionBean);
                            }
                        }else {
                            Gson gson=new Gson();
                            CmAuditionBean auditionBean=gson.fromJson(res,CmAuditionBean.class);
                            view.onScuess(auditionBean);
                        }
                    }else {
                        view.onFaile("empty response");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"2222==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the map through getDatas and delivers a CmCourseDurationBean. The raw body is logged
     * before any check.
     */
    public void analyse(Map<String,Object> stringObjectMap){
        rxJavaDataImp.getDatas("https://student.api.example/newclass/analyse",stringObjectMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    Log.e("tag", "onNext: "+res);
                    // An empty body ends the call with no view callback at all, so a caller
                    // waiting for onScuess or onFaile gets neither.
                    if(!TextUtils.isEmpty(res)){
                        JSONObject jsonObject=JSONObject.parseObject(res);
                        if(jsonObject.containsKey("error_code")){
                            int code=(int)jsonObject.get("error_code");
                            String msg=jsonObject.getString("msg");
                            if(code==-5){
                                JumpUtill.startLogin(msg);
                            }else {
                                Gson gson=new Gson();
                                CmCourseDurationBean durationBean=gson.fromJson(res,CmCourseDurationBean.class);
                                view.onScuess(durationBean);
                            }
                        }else {
                            Gson gson=new Gson();
                            CmCourseDurationBean durationBean=gson.fromJson(res,CmCourseDurationBean.class);
                            view.onScuess(durationBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"3333==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the map through getDatas and delivers a CmCourseProlistBean. As in analyse, an empty
     * body produces no callback.
     */
    public void inprojList(Map<String,Object> stringObjectMap){
        rxJavaDataImp.getDatas("https://student.api.example/person/c_list",stringObjectMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    if(!TextUtils.isEmpty(res)){
                        JSONObject jsonObject=JSONObject.parseObject(res);
                        if(jsonObject.containsKey("error_code")){
                            int code=(int)jsonObject.get("error_code");
                            String msg=jsonObject.getString("msg");
                            if(code==-5){
                                JumpUtill.startLogin(msg);
                            }else {
                                Gson gson=new Gson();
                                CmCourseProlistBean prolistBean=gson.fromJson(res,CmCourseProlistBean.class);
                                view.onScuess(prolistBean);
                            }
                        }else {
                            Gson gson=new Gson();
                            CmCourseProlistBean prolistBean=gson.fromJson(res,CmCourseProlistBean.class);
                            view.onScuess(prolistBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"4444==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the map through getDatas and delivers a CmguidanceBean. There is no empty check, so an
     * empty body goes straight to fastjson, and any exception that follows is reported through
     * onFaile.
     */
    public void yindao(Map<String,Object> stringObjectMap){
        rxJavaDataImp.getDatas("https://student.api.example/person/no_help",stringObjectMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject=JSONObject.parseObject(string);
                    if(jsonObject.containsKey("error_code")){
                        int code=(int)jsonObject.get("error_code");
                        String msg=jsonObject.getString("msg");
                        if(code==-5){
                            JumpUtill.startLogin(msg);
                        }else {
                            // The raw body is logged in both mapping branches before Gson runs.
                            Log.e("TAG", "onNext: string====-=-=" + string);
                            Gson gson = new Gson();
                            CmguidanceBean guidanceBean = gson.fromJson(string, CmguidanceBean.class);
                            view.onScuess(guidanceBean);
                        }
                    }else {
                        Log.e("TAG", "onNext: string====-=-=" + string);
                        Gson gson = new Gson();
                        CmguidanceBean guidanceBean = gson.fromJson(string, CmguidanceBean.class);
                        view.onScuess(guidanceBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"6666==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Required by BasePresenter but empty here. Nothing runs until one of the request methods is
     * called.
     */
    @Override
    public void start() {

    }
}
