/*
 * Backs login-related screens with four getData calls, each taking the caller's map. starts logs
 * in, forgetPws resets the password, getVerf requests a verification code, and isRegist checks a
 * phone number. Each one logs the raw body and skips an empty one without any callback. The rest
 * is mapped to a bean (CmLoginBean, RegistBean, RegistBean, HasRegistBean) and handed to the
 * shared view's onScuess. Because getVerf and forgetPws both yield RegistBean, the view has to
 * know which call it made. Transport errors in all four reach onFaile.
 */
package com.teltemex.zhixin.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.bean.cmcourse.HasRegistBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CmLoginPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;


    public CmLoginPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * If the reply cannot be read or parsed, this method calls BaseApp.netErrors. The other three
     * report onFaile with the exception message instead.
     */
    public void starts(final Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.example/loginnew/login", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Log.e("tag", "onNext: "+result);
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject jsonobj = JSONObject.parseObject(result);
                    if (jsonobj.containsKey("error_code")){
                        // The cast needs error_code to be an Integer. Any other type throws, and
                        // the catch handles it.
                        int error_code = (int)jsonobj.get("error_code");
                        String msg = jsonobj.getString("msg");
                        // Only -5 redirects to login. For example, {"error_code":-5,"msg":"m"}
                        // calls startLogin("m") and never reaches CmLoginBean, while
                        // {"error_code":1,"msg":"m"} is still mapped and delivered.
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CmLoginBean loginBean = gson.fromJson(result, CmLoginBean.class);
                    view.onScuess(loginBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "2020==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same steps as starts, but maps to RegistBean and sends parse failures to
     * onFaile.
     */
    public void forgetPws(final Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.example/loginnew/forget_pass", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Log.e("tag", "onNext: "+result);
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject jsonobj = JSONObject.parseObject(result);
                    if (jsonobj.containsKey("error_code")){
                        int error_code = (int)jsonobj.get("error_code");
                        String msg = jsonobj.getString("msg");
                        // Any other error_code, including other negative values, is still mapped
                        // into a RegistBean and passed to onScuess.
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
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "2224==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取验证码
    public void getVerf(final Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.example/login/sms", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Log.e("tag", "onNext: "+result);
                    if (TextUtils.isEmpty(result)) return;
                    // There is no error_code check here. Even a -5 reply is mapped straight to
                    // RegistBean and delivered, not redirected to login.
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(result, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "2225==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void isRegist(final Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.example/loginnew/ck_phone", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Log.e("tag", "onNext: "+result);
                    if (TextUtils.isEmpty(result)) return;
                    // As in getVerf, error_code is never inspected: the whole body becomes a
                    // HasRegistBean for onScuess.
                    Gson gson = new Gson();
                    HasRegistBean hasRegistBean = gson.fromJson(result, HasRegistBean.class);
                    view.onScuess(hasRegistBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "2226==========");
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
