/*
 * Posts a class request built from two maps and turns the reply into a LiveVideoBean for the view.
 * The body is logged before any checks. An empty body produces no callback. Read, parse and
 * transport failures all report the exception message through view.onFaile.
 */
package com.teltemex.zhixin.presenter.live;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmlive.LiveVideoBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveLessonPresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;
    public LiveLessonPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }
public void startVideo(Map<String,Object>parm,Map<String,Object>passport) {
    // parm and passport go to postData as separate maps, in that order.
    rxJavaDataImp.postData("https://api.learnhub.example/newclass/new_class", parm,passport, new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Tracked by BasePresenter with the presenter's other subscriptions.
            addDisposable(d);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                String result = responseBody.string();
                // The whole body is written to the log under the tag "tag" before parsing.
                Log.e("tag", "onNext: ssssssssss"+result );
                // Empty text skips both parsing and the view callback.
                if(!TextUtils.isEmpty(result)){
                    // Text that is not JSON throws here, so it reaches onFaile before Gson is
                    // tried.
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    LiveVideoBean bean = new Gson().fromJson(result, LiveVideoBean.class);
                    view.onScuess(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.onFaile(e.getMessage());
            }

        }

        @Override
        public void onError(Throwable e) {
            Log.i("error", e.getMessage() + "1717==========");
            view.onFaile(e.getMessage());
        }

        @Override
        public void onComplete() {

        }
    });
}
}
