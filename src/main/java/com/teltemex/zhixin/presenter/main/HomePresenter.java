/*
 * Groups four requests for one view, each sent through RxJavaDataImp and handled by an inline
 * observer. One fetch is passed on as raw text, a comment post is bound to RegistBean, a frame
 * check to FrameBean and a version check to UpdateBean. Each handler reads the body once, parses
 * it with fastjson and treats any negative error_code as a login failure, handing the message to
 * JumpUtill.startLogin and stopping. Other bodies go to the view's onScuess. Parse failures are
 * handled differently per request, while transport errors always reach onFaile.
 */
package com.teltemex.zhixin.presenter.main;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.FrameBean;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.UpdateBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HomePresenter extends BasePresenter {

    /**
     * Shared by all four requests and never null-checked, so the presenter needs a view from
     * construction on.
     */
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    public HomePresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /**
     * Takes no parameters and calls getData with the URL alone.
     */
    public void getPhone() {
        rxJavaDataImp.getData("https://student.api.learnhost.example/login/get", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    //token验证
                    if (jsonObject.containsKey("error_code")) {
                        // getIntValue converts numeric or numeric-string values, so the check
                        // holds whatever JSON type the server uses; here any negative code, not
                        // only -5, sends the user to login.
                        int code = jsonObject.getIntValue("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code < 0) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    // The view receives the unparsed body string rather than a bean, so it must do
                    // its own parsing.
                    view.onScuess(body);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures in this request reach the view's onFaile, while postComment
                    // and getCheckPop route theirs to BaseApp.netErrors.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                view.onFaile(e.getMessage());
            }


            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Both maps are handed unchanged to postDatanns; how they are split between request parts is
     * decided there.
     */
    public void postComment(Map<String, Object> map, HashMap<String, Object> data) {
        rxJavaDataImp.postDatanns("https://student.api.learnhost.example/course/comment", map, data, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    Log.e("tag", "onNext: " + body);
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    //token验证
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code < 0) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(body, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that parses but does not fit RegistBean ends here, and the view gets
                    // no callback.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends map as query data; the returned FrameBean is bound from the full response text.
     */
    public void getCheckPop(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://student.api.learnhost.example/course/if_frame", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    Log.e("tag", "onNext: " + body);
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    //token验证
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code < 0) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    FrameBean frameBean = gson.fromJson(body, FrameBean.class);
                    view.onScuess(frameBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A version check: a missing or empty info field means there is nothing to deliver, and the
     * view stays silent.
     */
    public void update() {
        rxJavaDataImp.getData("https://dept.api.learnhost.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    //token验证
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code < 0) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    // info is taken as a raw Object, so an empty JSON string compares equal to ""
                    // and is skipped, while an empty object or array still passes through.
                    Object info = jsonObject.get("info");
                    if (info == null)
                        return;
                    if (info.equals(""))
                        return;
                    Gson gson = new Gson();
                    UpdateBean updateBean = gson.fromJson(body, UpdateBean.class);
                    view.onScuess(updateBean);
                } catch (Exception e) {
                    // Parse failures are only printed here; neither the view nor BaseApp is told.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.getMessage() + "==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
