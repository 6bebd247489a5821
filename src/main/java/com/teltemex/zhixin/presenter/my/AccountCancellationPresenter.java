/*
 * Sends the cancellation request with the caller's map through getDatas and reports the outcome.
 * Any negative error_code sends the user to login with the server's msg. Otherwise the body is
 * mapped to a RegistBean and handed to the view. Read or parse failures and transport errors both
 * end in BaseApp.netErrors, so the only view callback this class makes is onScuess.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AccountCancellationPresenter  extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    public AccountCancellationPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //注销
    public void accountCancel(final Map<String, Object> map){
        rxJavaDataImp.getDatas("https://student.api.example/person/cancellation", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // Only this copy of the text is trimmed for fastjson; Gson later reads the
                    // untrimmed result.
                    JSONObject jsonobj = JSONObject.parseObject(result.trim());
                    // A body without error_code goes straight to Gson. With
                    // {"error_code":-1,"msg":"x"}, startLogin("x") runs and nothing reaches the
                    // view. A code of 0 or any positive code falls through to the RegistBean
                    // mapping.
                    if (jsonobj.containsKey("error_code")){
                        int error_code = jsonobj.getIntValue("error_code");
                        if (error_code < 0) {
                            JumpUtill.startLogin(jsonobj.getString("msg"));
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
                Log.i("errors", e.getMessage() + "==========");
                BaseApp.netErrors();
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
