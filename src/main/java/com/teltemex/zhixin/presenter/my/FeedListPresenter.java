/*
 * Fetches a list through the header-only getDatas call and delivers the Gson-mapped CmFeedListBean
 * to the IView given at construction. An error_code of -5 in the body goes to JumpUtill.startLogin
 * with no view callback. Every other outcome reaches the view as onScuess or onFaile.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmmy.CmFeedListBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class FeedListPresenter extends BasePresenter {


    /**
     * Callbacks use it without null checks, so it must be non-null while requests are in flight.
     */
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    public FeedListPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Sends only headers, with no parameter map.
     */
    public void getFeed(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://api.campus.example/person/f_list", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String body = null;
                try {
                    // There is no empty-body check here: an empty string leads to an exception
                    // inside this try, which is then reported through onFaile.
                    body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+body);
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    if (jsonObject.containsKey("error_code")){
                        int error_code = (Integer) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // A -5 code stops here without any view callback; other codes continue to
                        // the bean mapping and onScuess.
                        if (error_code==-5){
                            //账号问题
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    CmFeedListBean feedListBean = new Gson().fromJson(body, CmFeedListBean.class);
                    view.onScuess(feedListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers read, parse and cast failures as well as exceptions thrown by
                    // onScuess.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"3232==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
