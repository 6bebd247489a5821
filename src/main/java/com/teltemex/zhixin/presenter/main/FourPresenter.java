/*
 * Holds three independent requests for one IView, each sent through RxJavaDataImp and answered
 * through an inline observer: a status query bound to RedStatusBean, a list post bound to
 * CmPersonalBean and an analysis query bound to CmCourseDurationBean. Each response is read once
 * as text and screened with fastjson for an error_code of -5, which routes to login. Otherwise it
 * is parsed with Gson into its bean and passed to onScuess. Parse failures go to BaseApp.netErrors
 * in the first two requests but to onFaile in the analysis request, and transport errors always
 * reach onFaile.
 */
package com.teltemex.zhixin.presenter.main;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.RedStatusBean;
import com.teltemex.zhixin.bean.cmcourse.CmCourseDurationBean;
import com.teltemex.zhixin.bean.cmcourse.CmPersonalBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class FourPresenter extends BasePresenter {

    /**
     * Receives every success and transport failure from all three requests; it is never
     * null-checked, so the constructor must be given a live view.
     */
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    @Override
    public void start() {

    }

    public FourPresenter(IView<Object> view){
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Sends map as query data through getDatas; the view hears nothing at all when the body is
     * empty, when a -5 error redirects to login, or when the JSON has no data field.
     */
    public void getRed(Map<String,Object> map){
        rxJavaDataImp.getDatas("https://student.api.learnhost.example/blem/qstatus", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext:red " + data);
                    // An empty body skips parsing entirely instead of being treated as an error.
                    if (!TextUtils.isEmpty(data)) {
                        // Trimming lets fastjson accept bodies padded with whitespace or line
                        // breaks; Gson below still reads the untrimmed text.
                        JSONObject jsonObject = JSONObject.parseObject(data.trim());
                        //token验证
                        if (jsonObject.containsKey("error_code")) {
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (error_code==-5) {
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        // fastjson returns null both for a missing data key and for an explicit
                        // JSON null, and either case ends the callback silently.
                        Object data1 = jsonObject.get("data");
                        if (data1 == null)
                            return;
                        Gson gson=new Gson();
                        // Gson binds the whole response, not just the data field, so RedStatusBean
                        // follows the top-level layout of the reply.
                        RedStatusBean redStatusBean = gson.fromJson(data, RedStatusBean.class);
                        view.onScuess(redStatusBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse failures are reported through BaseApp rather than the view, so the
                    // view's onFaile fires only for transport errors in this request.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"ggg==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts map through postDatas; unlike getRed there is no empty-body or data-field check, so an
     * empty or non-object body ends in the catch and goes to BaseApp.netErrors.
     */
    public void postCode(Map<String,Object> map){
        rxJavaDataImp.postDatas("https://student.api.learnhost.example/blem/u_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(data.trim());
                    //token验证
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error_code==-5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson=new Gson();
                    CmPersonalBean cmPersonalBean = gson.fromJson(data, CmPersonalBean.class);
                    view.onScuess(cmPersonalBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"hhh==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as getRed without the data-field check, except that parse failures are reported to
     * the view's onFaile rather than to BaseApp.
     */
    public void analyse(Map<String,Object> map) {
        rxJavaDataImp.getDatas("https://student.api.learnhost.example/newclass/analyse", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    Log.e("tag", "onNext: " + body);
                    if (!TextUtils.isEmpty(body)) {
                        // Unlike the other two requests, the body is parsed here without trimming.
                        JSONObject jsonObject = JSONObject.parseObject(body);
                        //token验证
                        if (jsonObject.containsKey("error_code")) {
                            int error_code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (error_code==-5) {
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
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
