/*
 * Loads the replay courses for a project with a one-map POST and delivers a CmPlaybackCourseBean
 * to the view. The reply passes two gates before mapping: an error_code of -5 opens login, then an
 * err value of 1 reports a fixed load-failed message. Read, parse and cast failures end in the
 * same fixed message. Transport errors pass the exception's own message.
 */
package com.teltemex.zhixin.presenter.live;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmlive.CmPlaybackCourseBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class PlayBackCoursePresenter extends BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;
    @Override
    public void start() {

    }
    public PlayBackCoursePresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }
//    项目下回放课程列表
    public void livePlayBackCourse(Map<String,Object> parm) {
        // parm goes to postDatas, the one-map POST form.
        rxJavaDataImp.postDatas("https://api.learnhub.example/newclass/curr_back", parm, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked by BasePresenter with the presenter's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Trimming affects only the checks; Gson below parses the original text.
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // The direct cast needs error_code to be a JSON integer; any other type
                        // throws and ends in the fixed failure message.
                        int error_code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // Only -5 opens login; any other error_code, e.g. -1, falls through to the
                        // err check.
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }  if ((int)jsonObject.get("err")==1) {
                        view.onFaile("加载失败");
                        return;
                    }  else {
                        Log.e("tag", "onNext:ssssssssss bbbbb按课程"+result );
                     // Reached only when err is present and not 1, for example 0.
                     CmPlaybackCourseBean bean = new Gson().fromJson(result, CmPlaybackCourseBean.class);
                     view.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read, parse and cast failures all show the fixed message rather than the
                    // exception text.
                    view.onFaile("加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "=====5452=====");
                // Transport errors pass the exception message instead of the fixed one.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
