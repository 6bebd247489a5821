/*
 * loadIntroduce passes header and params to RxJavaDataImp.getData and routes the reply to the
 * activity. A non-empty body that JsonUtil.isTokenInvalid accepts sends JsonUtil.getMsg's message
 * to startLogin and is not parsed. Any other body becomes an IntroduceBean for handleIntroduce.
 * Transport errors reach showLoadError with the exception's message.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.subject.PaperIntroduceActivity;
import com.teltemex.zhixin.bean.my.IntroduceBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 试卷介绍：考试时长和各题型题数
 */
public class IntroducePresenter {
    public PaperIntroduceActivity activity;
    public RxJavaDataImp model;

    public IntroducePresenter(PaperIntroduceActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void loadIntroduce(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.example/newtopic/t_type_num", header, params, new Observer<ResponseBody>() {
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
                    activity.handleIntroduce(new Gson().fromJson(result, IntroduceBean.class));
                } catch (Exception e) {
                    // A read or parse failure is only printed; the activity receives no callback
                    // for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.showLoadError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
