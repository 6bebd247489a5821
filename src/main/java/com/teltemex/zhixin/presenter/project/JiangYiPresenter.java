/*
 * Fetches a paged handout list and sends a delete request through one RxJavaDataImp, giving each
 * request its own RxJava Observer. handouts posts a fixed page size with the caller's page and
 * sid, parses the reply into HandOutBean and hands it to the view's onScuess. Transport errors go
 * to onFaile. deletelisten goes through getData, parses the reply into RegistBean and calls
 * neither view method. Each subscription is passed to the inherited addDisposable as soon as it
 * starts.
 */
package com.teltemex.zhixin.presenter.project;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.HandOutBean;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public JiangYiPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * count is always the string "15", so pager 2 asks for the second block of 15 items under that
     * sid. header goes to postData as its own argument, apart from the body map.
     */
    public void handouts(int pager, String sid, Map<String, Object> header) {
        Map<String, Object> map = new HashMap<>();
        map.put("count", "15");
        map.put("page", pager);
        map.put("sid", sid);
        rxJavaDataImp.postData("https://api.example/newclass/new_handout", header, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body in one go, so the same text is logged and then
                    // given to Gson.
                    String data = responseBody.string();
                    Log.e("tag", "onNext: " + data);
                    Gson gson = new Gson();
                    HandOutBean mCourseBean = gson.fromJson(data, HandOutBean.class);
                    view.onScuess(mCourseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure calls BaseApp.netErrors() instead of onFaile, so the
                    // view gets no callback on this path.
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"325f==========");
                // getMessage() may return null, so the view must accept a null failure text.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * map is passed as getData's second argument and querys as its third, the reverse of this
     * method's parameter order.
     */
    public void deletelisten( Map<String, Object> querys,Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/class/r_del", map, querys, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    Log.i("zhuce",data+ "-----------------");
                    RegistBean mRegistBean=new Gson().fromJson(data,RegistBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures of this request are only logged; no view method is called from this
                // observer.
                Log.i("error", e.getMessage()+"5yg==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Overrides start with an empty body, so nothing is sent until one of the public methods is
     * called.
     */
    @Override
    public void start() {

    }
}
