/*
 * Loads course data for four kinds of callers: a CourseFragment, a CourseHistoryFragment, a
 * CourseHistoryTwoAdapter and a CourseTrackFragment. Each constructor fills exactly one of the
 * four target fields, and each response method checks its targets for null, so a loader answers
 * only the caller it was built for. The disabled-course request goes straight from the body to
 * Gson. The history and track requests first read the code with fastjson and send code -5 to
 * startLogin. In each method, network errors and exceptions raised while handling a body go to the
 * same failure callback.
 */
package app.course;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.adapter.course.course.CourseHistoryTwoAdapter;
import com.teltemex.zhixin.bean.course.CourseHistoryBean;
import com.teltemex.zhixin.bean.course.CourseTrackBean;
import com.teltemex.zhixin.bean.course.ForbiddenBean;
import com.teltemex.zhixin.fragment.course.CourseFragment;
import com.teltemex.zhixin.fragment.course.CourseHistoryFragment;
import com.teltemex.zhixin.fragment.course.CourseTrackFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 学习课程数据加载类，和业务Activity/Fragment绑定
 */
public class CourseDataLoader {
    /**
     * Receives disabled-course results only when adapter is null, and never receives an error from
     * this class.
     */
    public CourseFragment courseFragment;
    public CourseHistoryFragment historyFragment;
    /**
     * Takes precedence over courseFragment for disabled-course results and is the only receiver of
     * their errors.
     */
    public CourseHistoryTwoAdapter adapter;
    public CourseTrackFragment trackFragment;
    public RxJavaDataImp dataModel;

    /**
     * 构造方法，通过CourseFragment初始化数据加载类
     * @param fragment 课程Fragment
     */
    public CourseDataLoader(CourseFragment fragment) {
        this.courseFragment = fragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 构造方法，通过CourseHistoryTwoAdapter初始化数据加载类
     * @param adapter 课程历史记录适配器
     */
    public CourseDataLoader(CourseHistoryTwoAdapter adapter) {
        this.adapter = adapter;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 构造方法，通过CourseHistoryFragment初始化数据加载类
     * @param fragment 课程历史记录Fragment
     */
    public CourseDataLoader(CourseHistoryFragment fragment) {
        this.historyFragment = fragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 构造方法，通过CourseTrackFragment初始化数据加载类
     * @param fragment 课程跟踪Fragment
     */
    public CourseDataLoader(CourseTrackFragment fragment) {
        this.trackFragment = fragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 获取被禁用的课程列表
     *
     * @param params      请求参数
     * @param extraParams 附加参数
     */
    public void loadForbiddenCourses(Map<String, Object> params, Map<String, Object> extraParams) {
        // Passes params and extraParams to postDatas as given. Unlike the other requests here, no
        // code field is read, so a code -5 reply is mapped into ForbiddenBean like any other body.
        dataModel.postDatas("https://stuapi.edu.example/stu-center/public/course_disables", params, extraParams,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        Gson gson = new Gson();
                        ForbiddenBean forbiddenBean = gson.fromJson(jsonStr, ForbiddenBean.class);
                        // An empty body calls nothing. Otherwise the bean goes to handleResponse
                        // on an adapter-bound loader or to onDataLoaded on a CourseFragment-bound
                        // one. History and track loaders drop it.
                        if (adapter != null)
                            adapter.handleResponse(forbiddenBean);
                        else if (courseFragment != null)
                            courseFragment.onDataLoaded(forbiddenBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only the adapter hears about a body that fails, such as a Gson syntax error.
                    // A CourseFragment-bound loader gets no callback at all.
                    if (adapter != null)
                        adapter.onDescribeLoaded(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (adapter != null)
                    adapter.onDescribeLoaded(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载课程历史记录
     *
     * @param header      请求头
     * @param params      请求参数
     */
    public void loadHistory(Map<String, Object> header, Map<String, Object> params) {
        // Reads history with the header and params. The body is parsed twice: first by fastjson to
        // read the code, then by Gson into the bean.
        dataModel.getData("https://stuapi.edu.example/stu-center/lecturen_notes/history_v2", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // No empty-body check comes before parsing here. Any exception from an empty
                    // or malformed body is caught below and reported through showNetworkError.
                    JSONObject obj = JSON.parseObject(jsonStr);
                    if (obj.containsKey("code")) {
                        // A non-integer code makes this cast throw, which also ends in the catch.
                        int code = (int) obj.get("code");
                        String msg = obj.getString("msg");
                        // Code -5 sends msg to startLogin and returns before Gson runs. Any other
                        // code, for example 0, and a body without a code key both continue to
                        // CourseHistoryBean.
                        if (code == (-5)) {
                            if (historyFragment != null)
                                historyFragment.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CourseHistoryBean bean = gson.fromJson(jsonStr, CourseHistoryBean.class);
                    // Loaders bound to any other caller reach this point and drop the bean.
                    if (historyFragment != null)
                        historyFragment.handleResponse(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (historyFragment != null)
                        historyFragment.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (historyFragment != null)
                    historyFragment.showNetworkError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载课程跟踪数据
     *
     * @param header      请求头
     * @param params      请求参数
     */
    public void loadTrack(Map<String, Object> header, Map<String, Object> params) {
        // Follows loadHistory step for step, but targets trackFragment and reports through
        // onRecordsLoaded and onLoadFailed.
        dataModel.getData("https://stuapi.edu.example/stu-center/lecturen_notes/route_v2", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // There is no empty check. An empty or malformed body raises an exception in
                    // this parse or the lines after it, and the catch sends it to onLoadFailed.
                    JSONObject obj = JSON.parseObject(jsonStr);
                    if (obj.containsKey("code")) {
                        int code = (int) obj.get("code");
                        String msg = obj.getString("msg");
                        // For example, code -5 calls startLogin(msg) and returns, while code 0 is
                        // mapped into CourseTrackBean and passed to onRecordsLoaded.
                        if (code == (-5)) {
                            if (trackFragment != null)
                                trackFragment.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CourseTrackBean bean = gson.fromJson(jsonStr, CourseTrackBean.class);
                    if (trackFragment != null)
                        trackFragment.onRecordsLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (trackFragment != null)
                        trackFragment.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (trackFragment != null)
                    trackFragment.onLoadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
