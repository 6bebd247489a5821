/*
 * Offers three loads of exam-log data, each turning a reply into a different bean for onScuess.
 * getData requests t_examlog and parses into CmRecodeBean with no error_code check. getDatas and
 * getDatasWeek both request t_examlog_ex and run the -5 check, which sends msg to
 * JumpUtill.startLogin and stops. The two differ only in parsing into CmChartBean or
 * CmChartWeekBean. They pass the caller's maps through unchanged, so any difference in what the
 * server returns comes from those maps. In all three, read or parse failures and transport errors
 * go to onFaile, and each subscription goes to addDisposable.
 */
package com.teltemex.zhixin.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmtopic.CmChartBean;
import com.teltemex.zhixin.bean.cmtopic.CmChartWeekBean;
import com.teltemex.zhixin.bean.cmtopic.CmRecodeBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class DoRecodePresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public DoRecodePresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * header and map are passed to getData in this order.
     */
    public void getData(Map<String, Object> header,Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/newtopic/t_examlog",header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    Gson gson=new Gson();
                    // Without an error_code check, a reply that Gson can parse is delivered as a
                    // CmRecodeBean whatever its content.
                    CmRecodeBean mCmRecodeBean=gson.fromJson(data, CmRecodeBean.class);
                    view.onScuess(mCmRecodeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions go to the view as onFaile with the exception message, which may
                    // be null.
                    view.onFaile(e.getMessage());
                }
            }
            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage()+"g422==========");
                // The view must handle a null message here too.
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Uses the same endpoint as getDatasWeek; only the target bean type differs.
     */
    public void getDatas(Map<String, Object> header,Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/newtopic/t_examlog_ex",header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    Log.e("tag", "onNext: "+data);
                    // The text is trimmed for fastjson only; Gson reads the original string.
                    JSONObject jsonObject = JSONObject.parseObject(data.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // A non-Integer error_code makes the cast throw, and the catch reports it
                        // through onFaile. Codes other than -5 go on to normal parsing.
                        int code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            JumpUtill.startLogin(msg);
                            return ;
                        }
                    }
                    Gson gson=new Gson();
                    // Fields missing from the reply stay at their Java defaults in CmChartBean.
                    CmChartBean mCmRecodeBean=gson.fromJson(data, CmChartBean.class);
                    view.onScuess(mCmRecodeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read, cast or parse failure reaches the view with the exception message.
                    view.onFaile(e.getMessage());
                }
            }
            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage()+"fgq3==========");
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same URL and same -5 handling as getDatas; the caller picks this method to get a
     * CmChartWeekBean.
     */
    public void getDatasWeek(Map<String, Object> header,Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/newtopic/t_examlog_ex",header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(data.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // As in getDatas, only an Integer error_code survives the cast, and -5 is
                        // the only value that stops processing.
                        int code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            JumpUtill.startLogin(msg);
                            return ;
                        }
                    }
                    Gson gson=new Gson();
                    // This is the only step that differs from getDatas: the reply is mapped onto
                    // CmChartWeekBean.
                    CmChartWeekBean mCmRecodeBean=gson.fromJson(data, CmChartWeekBean.class);
                    view.onScuess(mCmRecodeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }
            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage()+"c353==========");
                // Transport errors reach onFaile with a message that may be null.
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Empty override; requests run only from the three public methods.
     */
    @Override
    public void start() {

    }
}
