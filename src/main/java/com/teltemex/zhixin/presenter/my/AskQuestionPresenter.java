/*
 * Serves a question-submission screen with four separate requests that share one RxJavaDataImp and
 * one view. init loads a project list, getRed fetches a red-dot status, submitquesList posts the
 * question, and UploadFile sends one multipart part. Each result arrives at the same onScuess as a
 * different bean type: ProjectBean, RedStatusBean, RegistBean or UploadFileBean. The view
 * therefore has to tell them apart by type. Every subscription is passed to addDisposable. In
 * every handler, a body that fails to read or parse ends in BaseApp.netErrors, while transport
 * errors go to onFaile with the message.
 */
package com.teltemex.zhixin.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.RedStatusBean;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.UploadFileBean;
import com.teltemex.zhixin.bean.my.ProjectBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class AskQuestionPresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public AskQuestionPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Replaces the instance's RxJavaDataImp with a new one before requesting. Later calls to the
     * other methods use whichever instance was set last.
     */
    public void init() {
        rxJavaDataImp = new RxJavaDataImp();
        // No map is sent. The body is mapped to ProjectBean without the error_code check that the
        // other three methods apply.
        rxJavaDataImp.getData("https://student.api.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Gson gson = new Gson();
                    ProjectBean projectBean = gson.fromJson(result, ProjectBean.class);
                    view.onScuess(projectBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "ffff==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //红点状态
    public void getRed(final Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://student.api.example/blem/qstatus", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Log.e("tag", "onNext:red "+result);
                    // An empty body returns silently, before fastjson parses it, and the view gets
                    // no callback.
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject jsonobj = JSONObject.parseObject(result.trim());
                    if (jsonobj.containsKey("error_code")){
                        // The cast needs error_code to be an Integer. Any other type throws, and
                        // the catch routes it to BaseApp.netErrors.
                        int error_code = (int)jsonobj.get("error_code");
                        String msg = jsonobj.getString("msg");
                        // Only -5 triggers the login redirect with the server's msg. Other codes
                        // fall through to the data check below.
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }

                    // A reply whose data field is missing or null is dropped with no callback. For
                    // example, {"error_code":0,"data":null} never reaches RedStatusBean; only a
                    // non-null data value gets mapped and delivered.
                    if (jsonobj.get("data")==null)return;
                    Gson gson = new Gson();
                    RedStatusBean statusBean = gson.fromJson(result, RedStatusBean.class);
                    view.onScuess(statusBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "ggg==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //提交问题
    public void submitquesList(Map<String, Object> map,HashMap<String, Object> hashMap) {
        // The caller's map and hashMap go to postDatanns as separate arguments. The reply is then
        // checked and mapped like getRed's, but without its empty-body and data guards.
        rxJavaDataImp.postDatanns("https://student.api.example/blem/qsubmit",map, hashMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // No empty-body guard comes first. An empty reply ends up in the catch and
                    // BaseApp.netErrors instead of returning silently.
                    JSONObject jsonobj = JSONObject.parseObject(result.trim());
                    if (jsonobj.containsKey("error_code")){
                        int error_code = (int)jsonobj.get("error_code");
                        String msg = jsonobj.getString("msg");
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(result, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"kkkk==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void UploadFile(MultipartBody.Part part) {
        // Sends the fixed string "1" to uploadFile together with the caller's part. The reply gets
        // the same -5 login check as the other methods and is then mapped to UploadFileBean.
        rxJavaDataImp.uploadFile("1", part, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    JSONObject jsonobj = JSONObject.parseObject(result.trim());
                    if (jsonobj.containsKey("error_code")){
                        int error_code = (int)jsonobj.get("error_code");
                        String msg = jsonobj.getString("msg");
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    // The raw body is logged only after the login check, so a -5 reply is never
                    // logged here.
                    Log.e("tag", "onNext: "+result);
                    Gson gson = new Gson();
                    UploadFileBean fileBean = gson.fromJson(result, UploadFileBean.class);
                    view.onScuess(fileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"lll==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void start() {

    }
}
