/*
 * Posts a playback query with caller-supplied header and parameter maps through RxJavaDataImp and
 * delivers the result to whichever of two view types the presenter was built with. The response
 * body is read once and checked with fastjson for an error_code of -5, which sends the user to
 * login and skips the view. Otherwise the body is bound with Gson to a CmLiveStreamBean. Parse
 * failures and transport errors both end in onFaile.
 */
package com.teltemex.zhixin.presenter.live;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.base.data.IViews;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmlive.CmLiveStreamBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class PlaybackTimePresenter extends BasePresenter {

    /**
     * Only one of view and view1 is set, depending on the constructor used; each callback below
     * checks view first, then view1.
     */
    private final IView<Object> view;
    private final IViews<Object> view1;
    private RxJavaDataImp rxJavaDataImp;

    public PlaybackTimePresenter(IView<Object> view){
        this.view = view;
        view1 = null;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public PlaybackTimePresenter(IViews<Object> view1){
        view=null;
        this.view1 = view1;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }


    /**
     * Returns nothing; the outcome reaches the view only through the observer callbacks below.
     */
    public void LivePlayBackTime(Map<String,Object> header, Map<String,Object> params){
        rxJavaDataImp.postData("https://student.api.learnhost.example/newclass/playback", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to BasePresenter's addDisposable, as every request in
                // these presenters does.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {

                try {
                    // ResponseBody.string() consumes the body, so the text is kept once here and
                    // reused for both the fastjson check and the Gson binding.
                    String data = value.string();
                    Log.e("tag", "onNext: 按时间"+data);
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    //token验证
                    if (jsonObject.containsKey("error_code")) {
                        // Casting the raw value to int throws if fastjson produced anything but an
                        // Integer; that exception lands in the catch and reaches the view as
                        // onFaile.
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // Only -5 diverts to login, with no view callback; any other error_code
                        // falls through and the body is still bound as a normal result.
                        if (error_code==-5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson=new Gson();
                    CmLiveStreamBean cmLiveStreamBean = gson.fromJson(data, CmLiveStreamBean.class);
                    if (view!=null)
                        view.onScuess(cmLiveStreamBean);
                    else if (view1!=null){
                        view1.onScuess1(cmLiveStreamBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (view!=null)
                        view.onFaile(e.getMessage());
                    else if (view1!=null)
                        view1.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null, which string concatenation logs as the text null.
                Log.i("errors", e.getMessage()+"=454=========");
                if (view!=null)
                    view.onFaile(e.getMessage());
                else if (view1!=null)
                    view1.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
