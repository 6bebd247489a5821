/*
 * Fetches contract and invoice data for either HomeActivity or ContractActivity. Each request goes
 * through RxJavaDataImp, its JSON reply is parsed with Gson into a bean, and the bean goes to
 * whichever activity field is set. Each constructor sets only one of the two fields, and every
 * call into an activity is guarded by a null check. So a handler that only talks to the other
 * screen delivers nothing. A reply with code -5 becomes a startLogin call, and read or parse
 * exceptions end in BaseApp.netErrors(). No handler keeps its Disposable.
 */
package app.presenter3;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.my.ContractActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.course.ContractSignUrlBean;
import com.teltemex.zhixin.bean.my.GetInvoicePopBean;
import com.teltemex.zhixin.bean.my.LookContractBean;
import com.teltemex.zhixin.bean.topic.ContractBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ContractPresenter {

    /**
     * Used by the home screen. contractActivity stays null, so queryFileUrl, and the error path of
     * querySignState, deliver nothing with this constructor.
     */
    public ContractPresenter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * Used by the contract screen. homeActivity stays null, so getSignUrl and checkInvoiceIntent
     * deliver nothing with this constructor.
     */
    public ContractPresenter(ContractActivity contractActivity) {
        this.contractActivity = contractActivity;
        dataModel = new RxJavaDataImp();
    }

    public RxJavaDataImp dataModel;
    public HomeActivity homeActivity;
    public ContractActivity contractActivity;

    /**
     * Sets c_id to 2008 in the caller's map before posting, overwriting any existing entry.
     */
    public void querySignState(Map<String, Object> headers, Map<String, Object> params){
        params.put("c_id", "2008");

        final String url = "https://contract.example/ca/student/self/sign_state_list";
        dataModel.postData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() consumes the body, so it is read once and reused for both parses.
                    String json = responseBody.string();
                    if(!TextUtils.isEmpty(json)){
                        JSONObject object = JSON.parseObject(json.trim());
                        if (object.containsKey("code")){
                            // fastjson's getIntValue converts the field instead of casting it, so
                            // a code sent as the string "-5" still matches the login check.
                            int code  = object.getIntValue("code");
                            String msg = object.getString("msg");
                            // homeActivity is tried first, the same order used below to deliver
                            // the bean.
                            if (code == -5){
                                //跳转到登录
                                if (homeActivity != null){
                                    homeActivity.startLogin(msg);
                                }else if (contractActivity != null){
                                    contractActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                        // Any code other than -5, including error codes, is parsed into
                        // ContractBean and delivered. An empty body skips both the login check and
                        // delivery.
                        ContractBean contractBean= new Gson().fromJson(json, ContractBean.class);

                        if (homeActivity != null){
                            homeActivity.onDataLoaded(contractBean);
                        }else if (contractActivity != null){
                            contractActivity.onDataLoaded(contractBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Transport errors reach only contractActivity. A presenter built for the home
                // screen gets no callback here.
                if (contractActivity != null){
                    contractActivity.onError(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts params unchanged, with no c_id added, and reports only to contractActivity.
     */
    public void queryFileUrl(Map<String, Object> headers, Map<String, Object> params){
        final String url = "https://contract.example/ca/student/self/query_file_url_by_fileid";
        dataModel.postData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String json = responseBody.string();
                    if(!TextUtils.isEmpty(json)){
                        JSONObject object = JSON.parseObject(json.trim());
                        if (object.containsKey("code")){
                            int code  = object.getIntValue("code");
                            String msg = object.getString("msg");
                            // Same -5 check as querySignState, but only contractActivity is told
                            // to log in. With a home-screen presenter the reply is simply dropped
                            // after the return.
                            if (code == -5){
                                //跳转到登录
                                if(contractActivity!=null){
                                    contractActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                        LookContractBean lookContractBean= new Gson().fromJson(json, LookContractBean.class);

                        if (contractActivity != null) {
                            contractActivity.onDataLoaded(lookContractBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // The failure is wrapped in a LookContractBean carrying code -99999 and the
                // throwable's message. The activity therefore gets network errors through the same
                // onDataLoaded path as server replies.
                LookContractBean info = new LookContractBean();
                info.setCode(-99999);
                info.setMsg(throwable.getMessage());
                if (contractActivity != null){
                    contractActivity.onDataLoaded(info);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Like querySignState, this sets c_id to 2008. It serves only homeActivity, from the login
     * redirect to the delivered ContractSignUrlBean.
     */
    public void getSignUrl(Map<String, Object> headers, Map<String, Object> params){
        params.put("c_id", "2008");

        final String url = "https://contract.example/ca/student/self/sign_url";
        dataModel.postData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String json = responseBody.string();
                    if(!TextUtils.isEmpty(json)){
                        JSONObject object = JSON.parseObject(json.trim());
                        if (object.containsKey("code")){
                            int code  = object.getIntValue("code");
                            String msg = object.getString("msg");
                            if (code == -5){
                                //跳转到登录
                                if(homeActivity!=null){
                                    homeActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                        ContractSignUrlBean signPage= new Gson().fromJson(json, ContractSignUrlBean.class);

                        if (homeActivity != null) {
                            homeActivity.onDataLoaded(signPage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Mirrors queryFileUrl: code -99999 and the throwable's message travel in a
                // ContractSignUrlBean to homeActivity.onDataLoaded.
                ContractSignUrlBean info = new ContractSignUrlBean();
                info.setCode(-99999);
                info.setMsg(throwable.getMessage());
                if (homeActivity != null){
                    homeActivity.onDataLoaded(info);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sent through getDataH with headers only; this request has no params map.
     */
    public void checkInvoiceIntent(Map<String, Object> headers){
        final String url = "https://stuapi.example/stu-center/invoice_intent/check";
        dataModel.getDataH(url, headers, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (!TextUtils.isEmpty(json)){
                        // Session expiry is judged by JsonUtil.isTokenInvalid here, not by the
                        // inline code check used above.
                        if(JsonUtil.isTokenInvalid(json)){
                            String msg = JsonUtil.getMsg(json);
                            if(homeActivity!=null){
                                homeActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    // An empty body skips the token check and goes straight to the Gson parse. Any
                    // exception there falls to the catch.
                    GetInvoicePopBean data  = new Gson().fromJson(json, GetInvoicePopBean.class);
                    if (homeActivity != null){
                        homeActivity.onDataLoaded(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void updateInvoiceIntent(Map<String, Object> headers, Map<String, Object> params){
        final String url = "https://stuapi.example/stu-center/invoice_intent/update";
        dataModel.postDatas(url, headers, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
