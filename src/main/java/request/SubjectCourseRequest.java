/*
 * Loads the playback courses of one subject for PlaybackCourseNewChlidFragment, sending the
 * caller's headers and parameters. A reply flagged as an invalid token sends the fragment to
 * login. Otherwise Gson turns the body into a PlaybackCourseSubjectChildBean for onDataLoaded. A
 * body that cannot be read or parsed and a failed request both end in showLoadError with the
 * exception's message.
 */
package request;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.bean.live.PlaybackCourseSubjectChildBean;
import com.teltemex.zhixin.fragment.live.streaming.PlaybackCourseNewChlidFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 回放：科目下的课程
 */
public class SubjectCourseRequest {
    public PlaybackCourseNewChlidFragment fragment;
    public RxJavaDataImp dataSource;

    public SubjectCourseRequest(PlaybackCourseNewChlidFragment fragment) {
        this.fragment = fragment;
        dataSource = new RxJavaDataImp();
    }

    public void fetch(Map<String, Object> header, Map<String, Object> params) {
        dataSource.getData("https://api.example/stu-center/live_stream/course_list", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result) && JsonUtil.isTokenInvalid(result)) {
                        // Returning right after startLogin keeps the invalid-token reply from also
                        // being parsed.
                        fragment.startLogin(JsonUtil.getMsg(result));
                        return;
                    }
                    fragment.onDataLoaded(new Gson().fromJson(result, PlaybackCourseSubjectChildBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reporting the parse failure here means a malformed body reaches the fragment
                    // through the same callback as a network failure. getMessage() may be null.
                    fragment.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                fragment.showLoadError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
