/*
 * Loads a subject list for PlaybackCourseNewFragment with the caller's headers and parameters. The
 * body text is checked for an invalid-token reply, which calls startLogin. Otherwise it is parsed
 * by Gson into a PlaybackCourseSubjectBean and passed to onDataResult. Read or parse failures and
 * request failures alike go to showLoadError.
 */
package request;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.bean.live.PlaybackCourseSubjectBean;
import com.teltemex.zhixin.fragment.live.streaming.PlaybackCourseNewFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 回放：项目下有回放的科目
 */
public class SubjectRequest {
    public PlaybackCourseNewFragment fragment;
    public RxJavaDataImp dataSource;

    public SubjectRequest(PlaybackCourseNewFragment fragment) {
        this.fragment = fragment;
        dataSource = new RxJavaDataImp();
    }

    public void load(Map<String, Object> header, Map<String, Object> params) {
        dataSource.getData("https://api.example/stu-center/live_stream/subject_list", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body at once and can throw IOException, which the
                    // catch below turns into a load error.
                    String result = value.string();
                    if (!TextUtils.isEmpty(result) && JsonUtil.isTokenInvalid(result)) {
                        fragment.startLogin(JsonUtil.getMsg(result));
                        return;
                    }
                    fragment.onDataResult(new Gson().fromJson(result, PlaybackCourseSubjectBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, so showLoadError must cope with a null message.
                fragment.showLoadError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
