/*
 * Sends address add, update and delete requests through one RxJavaDataImp and reports each outcome
 * to the EditAddressActivity given at construction. All three methods use the same observer shape.
 * The subscription goes to the inherited addDisposable, and the raw body is read once as text. A
 * fastjson check of error_code sends code -5 to JumpUtill.startLogin; otherwise Gson maps the text
 * to a RegistBean for onScuess. Read, parse and cast failures go to onFaile, as do transport
 * errors in onError, and the callbacks do not say which of the three requests they answer.
 */
package com.teltemex.zhixin.presenter.my;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.layout.my.EditAddressActivity;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class EditAddressPresenter extends BasePresenter {

    /**
     * Receives every result; each callback checks it for null first, so a null activity means
     * results are dropped without any error.
     */
    private EditAddressActivity editAddressActivity;
    private RxJavaDataImp rxJavaDataImp;

    public EditAddressPresenter(EditAddressActivity editAddressActivity) {
        this.editAddressActivity = editAddressActivity;
        // Created once here and reused by all three request methods.
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /**
     * Sends the address fields in stringStringMap with the headers in head; the activity then gets
     * onScuess with a RegistBean or onFaile with a message.
     */
    public void addAddress(Map<String, Object> stringStringMap, Map<String,Object> head) {
        rxJavaDataImp.getData("https://api.campus.example/person/add_address", stringStringMap, head, new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription through the inherited addDisposable so the base
                // presenter holds it with its other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String responseBody1 = null;
                try {
                    // string() consumes the whole body, so the text is kept in responseBody1 and
                    // reused for both the fastjson check and the Gson mapping.
                    responseBody1 = responseBody.string();
                    Log.e("tag", "onNext: "+responseBody1);
                    // An empty body skips parsing and both callbacks, so the activity hears
                    // nothing for that request.
                    if (!TextUtils.isEmpty(responseBody1)){
                        // fastjson is used only to look at error_code; a body that is not a JSON
                        // object throws here and ends in onFaile.
                        JSONObject jsonObject = JSONObject.parseObject(responseBody1.trim());
                        if (jsonObject.containsKey("error_code")){
                            // The cast needs error_code to be a JSON integer; a quoted value such
                            // as "-5" throws ClassCastException, which the catch reports through
                            // onFaile.
                            int error_code = (Integer) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 is diverted, and no view callback runs for it. Any other
                            // code, for example 1, falls through and is still delivered through
                            // onScuess.
                            if (error_code==-5){
                                //账号问题
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        RegistBean registBean = new Gson().fromJson(responseBody1, RegistBean.class);
                        if (editAddressActivity!=null)
                            editAddressActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    // Failures from reading, parsing, casting or from onScuess itself all land
                    // here and are reported with the exception message, which may be null.
                    e.printStackTrace();
                    if (editAddressActivity!=null)
                        editAddressActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors arrive here instead of in onNext; the message is logged and
                // forwarded to onFaile behind the same null check.
                Log.i("error",e.getMessage()+"2228==========");
                if (editAddressActivity!=null)
                    editAddressActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request and response handling as addAddress, sent to the update endpoint; only the URL
     * and the log suffix differ.
     */
    public void updateAddress(Map<String, Object> stringStringMap, Map<String,Object> head) {
        rxJavaDataImp.getData("https://api.campus.example/person/update_address", stringStringMap,head, new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String responseBody1 = null;
                try {
                    responseBody1 = responseBody.string();
                    Log.e("tag", "onNext: "+responseBody1);
                    if (!TextUtils.isEmpty(responseBody1)){
                        JSONObject jsonObject = JSONObject.parseObject(responseBody1.trim());
                        if (jsonObject.containsKey("error_code")){
                            int error_code = (Integer) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (error_code==-5){
                                //账号问题
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        RegistBean registBean = new Gson().fromJson(responseBody1, RegistBean.class);
                        if (editAddressActivity!=null)
                            editAddressActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (editAddressActivity!=null)
                        editAddressActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"2229==========");
                if (editAddressActivity!=null)
                    editAddressActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request and response handling as addAddress, sent to the delete endpoint; the result
     * type is again RegistBean.
     */
    public void deleteAddress(Map<String, Object> stringStringMap,Map<String,Object>head) {
        rxJavaDataImp.getData("https://api.campus.example/person/del_address", stringStringMap, head,new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String responseBody1 = null;
                try {
                    responseBody1 = responseBody.string();
                    Log.e("tag", "onNext: "+responseBody1);
                    if (!TextUtils.isEmpty(responseBody1)){
                        JSONObject jsonObject = JSONObject.parseObject(responseBody1.trim());
                        if (jsonObject.containsKey("error_code")){
                            int error_code = (Integer) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (error_code==-5){
                                //账号问题
                                JumpUtill.startLogin(msg);
                                return;
                            }
                        }
                        RegistBean registBean = new Gson().fromJson(responseBody1, RegistBean.class);
                        if (editAddressActivity!=null)
                            editAddressActivity.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (editAddressActivity!=null)
                        editAddressActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"2230==========");
                if (editAddressActivity!=null)
                    editAddressActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
