/*
 * loadData passes header and params to RxJavaDataImp.getData and routes the reply to the activity.
 * A non-empty body that JsonUtil.isTokenInvalid accepts sends JsonUtil.getMsg's message to
 * startLogin and is not parsed. Any other body becomes a CollSubjectBean for onDataLoaded.
 * Transport errors reach showNetError with the exception's message.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.subject.DoCollActivity;
import com.teltemex.zhixin.bean.topic.CollSubjectBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 收藏的试题
 */
public class CollectionPresenter {
    public DoCollActivity activity;
    public RxJavaDataImp model;

    public CollectionPresenter(DoCollActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void loadData(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.example/newtopic/t_clist", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    activity.onDataLoaded(new Gson().fromJson(result, CollSubjectBean.class));
                } catch (Exception e) {
                    // A read or parse failure is only printed; the activity receives no callback
                    // for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
