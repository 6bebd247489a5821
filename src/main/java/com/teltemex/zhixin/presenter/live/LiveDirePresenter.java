/*
 * Runs two independent requests whose results go to the same view, so the view tells them apart by
 * bean type. postCode posts one parameter map and yields a CmPersonalBean. to_Order sends a GET
 * with two maps and yields a RegistBean. Neither inspects error_code: each response body goes
 * straight to Gson. Transport errors reach view.onFaile in both methods, while a parse failure
 * reaches the view only in to_Order.
 */
package com.teltemex.zhixin.presenter.live;

import android.util.Log;

import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmcourse.CmPersonalBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveDirePresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;
    @Override
    public void start() {

    }
    public LiveDirePresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public void postCode(Map<String,Object> map) {
        // Uses postDatas, the single-map POST form, unlike the two-map getData call in to_Order.
        rxJavaDataImp.postDatas("https://api.learnhub.example/blem/u_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked by BasePresenter with the presenter's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Gson maps whatever JSON arrives; fields absent from the body keep their
                    // default values in CmPersonalBean.
                    CmPersonalBean bean = new Gson().fromJson(result, CmPersonalBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures pass the exception message straight to the view.
                Log.i("error", e.getMessage() + "blem/u_list==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void to_Order(Map<String,Object>map,Map<String,Object>passMap){
        // map and passMap are forwarded to getData as two separate arguments, in this order;
        // getData decides how each is placed on the request.
        rxJavaDataImp.getData("https://api.learnhub.example/newclass/to_order", map,passMap,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // The order reply is read as a RegistBean, the same type that
                    // NewLivePresenter.checkCard delivers.
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                    view.onScuess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures are reported with the exception text, the same path
                    // as transport errors.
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
}
