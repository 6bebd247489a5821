/*
 * Loads the user's shipping address list. getAddress sends the caller's map through getDatas and
 * logs the raw body. Empty replies and login-expired replies are filtered out, and the rest is
 * mapped to a CmAddressListBean for onScuess. Parse failures and transport errors both reach the
 * view as onFaile with the exception message.
 */
package com.teltemex.zhixin.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmmy.CmAddressListBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddressPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    public AddressPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //获取收货地址
    public void getAddress(final Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://student.api.example/person/my_address", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Log.e("tag", "onNextnnnnnn: "+result);
                    // An empty body returns with no view callback at all, so a screen waiting on
                    // this call gets neither onScuess nor onFaile.
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject jsonobj = JSONObject.parseObject(result.trim());
                    if (jsonobj.containsKey("error_code")){
                        // The raw value is cast to int. If error_code is not an Integer, the cast
                        // throws and the catch reports it through onFaile.
                        int error_code = (int)jsonobj.get("error_code");
                        String msg = jsonobj.getString("msg");
                        // Only -5 redirects to login. For example, {"error_code":-3,"msg":"m"}
                        // still falls through and is mapped to CmAddressListBean.
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }

                    Gson gson = new Gson();
                    CmAddressListBean registBean = gson.fromJson(result, CmAddressListBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"1227==========");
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
