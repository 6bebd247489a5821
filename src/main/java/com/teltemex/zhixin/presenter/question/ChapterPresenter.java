/*
 * Loads the t_s_typeReList reply and parses it straight into a CmChapterBean for the view's
 * onScuess. There is no error_code check, so any reply Gson can parse, including one that carries
 * an error code, is delivered as a bean. Read or parse failures call BaseApp.netErrors(), and
 * transport errors go to onFaile.
 */
package com.teltemex.zhixin.presenter.question;

import android.util.Log;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmtopic.CmChapterBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ChapterPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public ChapterPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * header and map go to getData unchanged and in this order.
     */
    public void getData(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/newtopic/t_s_typeReList",header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    Gson gson=new Gson();
                    // Gson fills only the fields CmChapterBean declares; other keys in the reply
                    // are ignored.
                    CmChapterBean mCmChapterBean=gson.fromJson(data, CmChapterBean.class);
                    view.onScuess(mCmChapterBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // This path calls BaseApp.netErrors() and gives the view no callback.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage()+"g542==========");
                // The message may be null.
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Empty override; getData must be called to load anything.
     */
    @Override
    public void start() {

    }
}
