/*
 * Sends four course-related requests through one RxJavaDataImp and reports some of their results
 * to the view. estAdd calls getDatas with headers only. deleteColl, addColl and addlistenerCourse
 * call getData with a header map and a parameter map. addColl and addlistenerCourse parse the
 * reply into RegistBean and pass it to onScuess, while estAdd and deleteColl only read and log the
 * body. Every subscription goes to the inherited addDisposable. Transport errors reach onFaile in
 * every method except estAdd, which only logs them.
 */
package com.teltemex.zhixin.presenter.project;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SpeedPlayPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public SpeedPlayPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Takes no parameter map; only the header map is handed to getDatas.
     */
    public void estAdd(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://api.example/newclass/est_add", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once into a string, which is then logged and parsed.
                    String data=responseBody.string();
                    Gson gson=new Gson();
                    Log.e("tag", "onNext:增加连续听课天数 "+data);
                    RegistBean mEstAddBean=gson.fromJson(data, RegistBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure calls BaseApp.netErrors() and sends no view
                    // callback.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable throwable) {
                // This failure is only logged; unlike the other three methods, the view is not
                // told.
                Log.i("error",throwable.getMessage()+"a35a==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * The caller passes map first, but getData receives header before map.
     */
    public void deleteColl( Map<String, Object> map,Map<String, Object> header) {
        rxJavaDataImp.getData("https://api.example/person/co_del", header, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Only the raw body is logged; this observer builds no bean and never calls
                    // onScuess.
                    String data=responseBody.string();
                    Log.e("tag", "onNext: " + data);
                    Gson gson=new Gson();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"h52==========");
                // getMessage() may be null, so onFaile can receive a null text.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same argument swap as deleteColl: header goes to getData before map.
     */
    public void addColl( Map<String, Object> map,Map<String, Object> header) {
        rxJavaDataImp.getData("https://api.example/person/co_add", header, map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    Log.e("tag", "onNext: " + data);
                    Gson gson=new Gson();
                    RegistBean mRegistBean=gson.fromJson(data,RegistBean.class);
                    // addlistenerCourse also delivers a RegistBean to this same onScuess, so a
                    // view using both calls cannot tell the replies apart by type alone.
                    view.onScuess(mRegistBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"j6u73==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * mMap goes to getData as the parameter map, after header.
     */
    public void addlistenerCourse(Map<String, Object> mMap,Map<String, Object> header) {
        rxJavaDataImp.getData("https://api.example/newclass/new_record", header, mMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    Log.e("tag", "onNext: " + data);
                    Gson gson=new Gson();
                    RegistBean mRegistBean=gson.fromJson(data,RegistBean.class);
                    view.onScuess(mRegistBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures call BaseApp.netErrors() and skip onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage()+"z534a==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty override; requests start only from the public methods.
     */
    @Override
    public void start() {

    }

}
