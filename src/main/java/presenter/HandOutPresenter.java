/*
 * requestHandOutList posts the course id as sid, with header, through RxJavaDataImp.postData and
 * routes the reply to the activity. A non-empty body that JsonUtil.isTokenInvalid accepts goes to
 * startLogin with JsonUtil.getMsg's message. Any other body becomes a HandOutBean for
 * onDataLoaded, and transport errors reach showNetworkError. Each request's Disposable is kept, so
 * cancelRequest can stop every pending one.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.course.jiangyi.JiangYiActivity;
import com.teltemex.zhixin.bean.course.HandOutBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 课程讲义列表
 */
public class HandOutPresenter {
    public JiangYiActivity activity;
    public RxJavaDataImp model;
    /**
     * Gathers the Disposable of every request started here; onSubscribe adds each one.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public HandOutPresenter(JiangYiActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void requestHandOutList(int courseId, Map<String, Object> header) {
        Map<String, Object> params = new HashMap<>();
        // The server reads the course id under the key sid.
        params.put("sid", courseId);
        model.postData("https://api.example/newclass/new_handout", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string reads and closes the body, so it can be read only once.
                    String result = value.string();
                    if (!TextUtils.isEmpty(result) && JsonUtil.isTokenInvalid(result)) {
                        activity.startLogin(JsonUtil.getMsg(result));
                        return;
                    }
                    activity.onDataLoaded(new Gson().fromJson(result, HandOutBean.class));
                } catch (Exception e) {
                    // A read or parse failure is only printed; the activity receives no callback
                    // for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.showNetworkError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 取消未完成的请求；之后仍可再次请求
     */
    public void cancelRequest() {
        disposables.clear();
    }
}
