/*
 * Loads the t_list reply into a PreviousPastBean for the view. The body is read once and checked
 * with fastjson for an error_code. If it is -5, the server's msg goes to JumpUtill.startLogin and
 * nothing else happens. Otherwise Gson parses the same text and the bean goes to onScuess. Both
 * exceptions thrown during reading or parsing and transport errors end in onFaile, so the view
 * hears about every failure.
 */
package com.teltemex.zhixin.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmtopic.PreviousPastBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class BankPreviousPastPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public BankPreviousPastPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * header is passed before map, matching getData's argument order.
     */
    public void getData(Map<String, Object> header,Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/newtopic/t_list",header,map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if (jsonObject.containsKey("error_code")) {
                        // If error_code is not stored as an Integer, this cast throws and the
                        // catch reports it through onFaile. A code such as 3 skips the -5 branch
                        // and is parsed as a normal bean.
                        int code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            JumpUtill.startLogin(msg);
                            return ;
                        }
                    }
                    Gson gson=new Gson();
                    PreviousPastBean mPreviousPastBean=gson.fromJson(data, PreviousPastBean.class);
                    view.onScuess(mPreviousPastBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike BankIntrucesPresenter, a read or parse failure here goes to the view
                    // with the exception message instead of BaseApp.netErrors().
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"====dfaz======");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty override; nothing is requested until getData is called.
     */
    @Override
    public void start() {

    }
}
