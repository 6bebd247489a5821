/*
 * Fetches the user's collected topic list and passes it to the view as a CmTopicColl. colltopic
 * sends only a header map through getDatas, registers the subscription with addDisposable and logs
 * the raw body. It then applies the same error_code -5 redirect to login that the other presenters
 * here use, before parsing with Gson. Failures in parsing and in transport both reach
 * view.onFaile.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmbean.CmTopicColl;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TopicCollPresenter extends BasePresenter {
    private final IView<Object> view;
    //通过接口来接收返回的结果，然后给view.onSuccess传入具体的bean
    private RxJavaDataImp rxJavaDataImp;

    public TopicCollPresenter(IView<Object> view) {
        this.view = view;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    public void colltopic(Map<String, Object> headerMap) {
        //我的收藏话题
        rxJavaDataImp.getDatas("https://api.example/newtopic/t_subject_list", headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String str = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+str );
                    // Unlike the other presenters here, the text is not trimmed before fastjson
                    // parses it.
                    JSONObject obj = JSONObject.parseObject(str);
                    // Only -5 diverts to login; any other error_code still passes through Gson and
                    // onScuess.
                    if (obj.containsKey("error_code")) {
                        int errorCode = (int) obj.get("error_code");
                        String msg = obj.getString("msg");
                        if (errorCode == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CmTopicColl topicColl=gson.fromJson(str,CmTopicColl.class);
                    view.onScuess(topicColl);
                }catch (Exception e){
                    // A failed cast, bad JSON or an unreadable body is reported to the view as
                    // onFaile rather than through BaseApp.netErrors.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "3636==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Left empty, so the request runs only when colltopic is called.
     */
    @Override
    public void start() {

    }
}
