/*
 * Fetches trial-class data over HTTP through RxJavaDataImp and hands the parsed result to the
 * screen that built the loader. One constructor binds an AuditionIndexCourseFragment for the list
 * request, and the other binds an AuditionCourseActivity for the detail request. Each request
 * answers only through its own target and drops its result when that field is null. Both share one
 * flow: read the body as a string, check a top-level code with fastjson, send code -5 to
 * startLogin with the server's msg, and otherwise map the whole body with Gson and deliver the
 * bean. Transport failures and parsing exceptions both end in the target's error method.
 */
package app.course;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.course.audition.AuditionCourseActivity;
import com.teltemex.zhixin.bean.course.IndexAuditionBean;
import com.teltemex.zhixin.bean.course.IndexAuditionListBean;
import com.teltemex.zhixin.fragment.course.audition.AuditionIndexCourseFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 试听课程数据加载类，和业务Activity/Fragment绑定
 */
public class AuditionDataLoader {
    /**
     * Set only by the fragment constructor, and the list callbacks report only to it, so a loader
     * built from the activity finishes list requests without telling anyone.
     */
    public AuditionIndexCourseFragment fragment;
    public AuditionCourseActivity activity;
    /**
     * Created anew by whichever constructor runs.
     */
    public RxJavaDataImp dataModel;

    /**
     * 构造方法，通过Fragment初始化数据加载类
     * @param fragment 试听首页课程列表Fragment
     */
    public AuditionDataLoader(AuditionIndexCourseFragment fragment) {
        this.fragment = fragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 构造方法，通过Activity初始化数据加载类
     * @param activity 试听课程Activity
     */
    public AuditionDataLoader(AuditionCourseActivity activity) {
        this.activity = activity;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 加载试听课程列表数据
     *
     * @param header      请求头
     * @param params      请求参数
     */
    public void loadAuditionList(Map<String, Object> header, Map<String, Object> params) {
        // Sends the given header and params to the list endpoint. The result arrives later through
        // the observer below, which keeps no Disposable and does nothing in onSubscribe or
        // onComplete.
        dataModel.getData("https://stuapi.edu.example/stu-center/trial_class/list", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // An empty body delivers nothing: neither handleAuditionList nor
                    // showNetworkError is called.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject obj = JSON.parseObject(jsonStr);
                        if (obj.containsKey("code")) {
                            // code must be a JSON integer. Any other type makes this cast throw,
                            // and the catch below reports it to the fragment as an error.
                            int code = (int) obj.get("code");
                            String msg = obj.getString("msg");
                            // For example, a body with code -5 sends its msg text to startLogin
                            // and skips parsing. Code 0, or no code key at all, falls through to
                            // the Gson mapping of the full body.
                            if (code == (-5)) {
                                if (fragment != null)
                                    fragment.startLogin(msg);
                                return;
                            }
                        }
                        IndexAuditionListBean bean = new Gson().fromJson(jsonStr, IndexAuditionListBean.class);
                        if (fragment != null)
                            fragment.handleAuditionList(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fragment != null)
                        fragment.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (fragment != null)
                    fragment.showNetworkError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载试听课程数据
     *
     * @param header      请求头
     * @param params      请求参数
     */
    public void loadAuditionDetail(Map<String, Object> header, Map<String, Object> params) {
        // Same flow as loadAuditionList, but against the detail endpoint and reporting to
        // activity. A loader built from the fragment leaves activity null, so its detail results
        // go nowhere.
        dataModel.getData("https://stuapi.edu.example/stu-center/trial_class/sid", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject obj = JSON.parseObject(jsonStr);
                        if (obj.containsKey("code")) {
                            // A non-integer code throws here, and the catch reports it through
                            // showLoadError.
                            int code = (int) obj.get("code");
                            String msg = obj.getString("msg");
                            if (code == (-5)) {
                                if (activity != null)
                                    activity.startLogin(msg);
                                return;
                            }
                        }
                        // Gson maps the whole response onto IndexAuditionBean. A malformed body
                        // throws here and reaches showLoadError through the catch.
                        IndexAuditionBean bean = new Gson().fromJson(jsonStr, IndexAuditionBean.class);
                        if (activity != null)
                            activity.showCourseList(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activity != null)
                        activity.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null)
                    activity.showLoadError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
