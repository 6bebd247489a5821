/*
 * Fetches calendar statistics for a CourseRecodeInfoFragment. JsonUtil checks the body for an
 * invalid token, which sends the text from JsonUtil.getMsg to startLogin. Any other body is mapped
 * with Gson to ClassRecodeBean and sent to onCalendarLoaded, and failures go to
 * onCalendarLoadFailed.
 */
package app.course;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.bean.course.ClassRecodeBean;
import com.teltemex.zhixin.fragment.course.recode.CourseRecodeInfoFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 课程记录信息加载类，和业务Fragment绑定
 */
public class CourseRecodeInfoLoader {
    public CourseRecodeInfoFragment fragment;
    public RxJavaDataImp dataModel;

    /**
     * 构造方法，通过CourseRecodeInfoFragment初始化数据加载类
     * @param fragment 课程记录信息Fragment
     */
    public CourseRecodeInfoLoader(CourseRecodeInfoFragment fragment) {
        this.fragment = fragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 加载日历数据
     */
    public void loadCalendar(Map<String, Object> header, Map<String, Object> params) {
        // Sends the caller's header and params. The observer keeps no Disposable, so this class
        // offers no way to cancel the request.
        dataModel.getData("https://stuapi.edu.example/stu-center/statistics/calendar", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // An empty body bypasses the token check and reaches Gson, which returns null
                    // for an empty string, so onCalendarLoaded may receive null.
                    if (!TextUtils.isEmpty(jsonStr) && JsonUtil.isTokenInvalid(jsonStr)) {
                        String msg = JsonUtil.getMsg(jsonStr);
                        if (fragment != null)
                            fragment.startLogin(msg);
                        return;
                    }
                    // A malformed body throws in fromJson and is reported through the catch, not
                    // through onError.
                    ClassRecodeBean bean = new Gson().fromJson(jsonStr, ClassRecodeBean.class);
                    if (fragment != null)
                        fragment.onCalendarLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fragment != null)
                        fragment.onCalendarLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors arrive here; exceptions inside onNext are reported to
                // onCalendarLoadFailed from its catch block.
                if (fragment != null)
                    fragment.onCalendarLoadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
