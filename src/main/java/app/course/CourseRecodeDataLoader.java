/*
 * Loads two statistics views for a CourseRecodeDataFragment: the data panel and the question log.
 * Both follow the same path. The body is read, JsonUtil is asked whether it flags an invalid
 * token, and if so the text from JsonUtil.getMsg goes to startLogin. Otherwise the body is mapped
 * with Gson and handed to the fragment's onDataLoaded. Network errors and handling exceptions both
 * go to onLoadFailed.
 */
package app.course;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.bean.course.ClassAllRecodeBean;
import com.teltemex.zhixin.bean.topic.ExerciseStatisticsBean;
import com.teltemex.zhixin.fragment.course.recode.CourseRecodeDataFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 课程统计数据加载类，和业务Fragment绑定
 */
public class CourseRecodeDataLoader {
    /**
     * Both loads report to this one fragment through onDataLoaded overloads, chosen by the bean's
     * static type: ClassAllRecodeBean or ExerciseStatisticsBean.
     */
    public CourseRecodeDataFragment fragment;
    public RxJavaDataImp dataModel;

    /**
     * 构造方法，通过CourseRecodeDataFragment初始化数据加载类
     * @param fragment 课程记录数据Fragment
     */
    public CourseRecodeDataLoader(CourseRecodeDataFragment fragment) {
        this.fragment = fragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 加载数据面板数据
     */
    public void loadDataPanel(Map<String, Object> header, Map<String, Object> params) {
        dataModel.getData("https://stuapi.edu.example/stu-center/statistics/v2/data_panel", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // The token check runs only on a non-empty body. An empty body skips it and
                    // reaches Gson, which yields null for an empty string, so onDataLoaded can be
                    // handed null.
                    if (!TextUtils.isEmpty(jsonStr) && JsonUtil.isTokenInvalid(jsonStr)) {
                        String msg = JsonUtil.getMsg(jsonStr);
                        if (fragment != null)
                            fragment.startLogin(msg);
                        return;
                    }
                    // Any body JsonUtil does not flag is mapped into ClassAllRecodeBean. A
                    // malformed one throws and reaches onLoadFailed through the catch.
                    ClassAllRecodeBean bean = new Gson().fromJson(jsonStr, ClassAllRecodeBean.class);
                    if (fragment != null)
                        fragment.onDataLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fragment != null)
                        fragment.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null)
                    fragment.onLoadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载答题统计数据
     */
    public void loadQuestionLog(Map<String, Object> header, Map<String, Object> params) {
        // Same flow as loadDataPanel against the question-log endpoint. The results differ only in
        // bean type, so the fragment tells the two apart by which onDataLoaded overload is called.
        dataModel.getData("https://stuapi.edu.example/stu-center/statistics/question_log", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // As in loadDataPanel, an empty body bypasses this check, and Gson then
                    // returns null.
                    if (!TextUtils.isEmpty(jsonStr) && JsonUtil.isTokenInvalid(jsonStr)) {
                        String msg = JsonUtil.getMsg(jsonStr);
                        if (fragment != null)
                            fragment.startLogin(msg);
                        return;
                    }
                    ExerciseStatisticsBean bean = new Gson().fromJson(jsonStr, ExerciseStatisticsBean.class);
                    if (fragment != null)
                        fragment.onDataLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fragment != null)
                        fragment.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null)
                    fragment.onLoadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
