/*
 * Fetches order data for the user from two endpoints and hands each parsed result to the view
 * given at construction. getOrder and getLookOrder each send the header and form maps through the
 * shared RxJavaDataImp and pass the subscription to addDisposable in BasePresenter. In onNext each
 * reads the body as text and turns it into a bean with Gson for view.onScuess, while transport
 * errors go to view.onFaile. Both methods report through the same onScuess, so the view receives
 * either a CmOrderListBean or a LookOrderBean and has to tell them apart by type.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.live.LookOrderBean;
import com.teltemex.zhixin.bean.cmmy.CmOrderListBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderDetailPresenter extends BasePresenter {
    private final IView<Object> view;
    //通过接口来接收返回的结果，然后给view.onSuccess传入具体的bean
    private RxJavaDataImp rxJavaDataImp;

    public OrderDetailPresenter(IView<Object> view) {
        this.view = view;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public void getOrder(Map<String, Object> headerMap, Map<String, Object> formData) {
        //订单详情的数据获取
        rxJavaDataImp.getData("https://api.example/person/my_order", headerMap, formData, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    // string() consumes the body, so the text is read once here and reused for
                    // both the fastjson check and the Gson parse.
                    String strbody = responseBody.string();
                    JSONObject obj = JSONObject.parseObject(strbody.trim());
                    // An error_code of -5 sends the user to login with the server's msg and
                    // returns, so the view gets no callback for that reply. Any other code, or no
                    // code at all, falls through to normal parsing.
                    if (obj.containsKey("error_code")) {
                        int errorCode = (int) obj.get("error_code");
                        String msg = obj.getString("msg");
                        if (errorCode == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                        Log.e("tag", "onNext: "+strbody );
                        Gson gson = new Gson();
                        CmOrderListBean cmOrderListBean=gson.fromJson(strbody, CmOrderListBean.class);
                        view.onScuess(cmOrderListBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "xxx==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Same flow as getOrder against the agreement-list endpoint, but without the error_code check,
     * so even a -5 reply is parsed as a LookOrderBean.
     */
    public void getLookOrder(Map<String, Object> headerMap, Map<String, Object> formData) {
        // 查看协议数据获取
        rxJavaDataImp.getData("https://api.example/agreement/agree_sign_list", headerMap, formData, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String str = responseBody.string();
                    Log.e("tag", "onNext:查看协议 "+str );
                    Gson gson = new Gson();
                    LookOrderBean lookOrderBean= gson.fromJson(str,LookOrderBean.class);
                    view.onScuess(lookOrderBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "bbb==========");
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
