/*
 * Loads study data for a CourseFragment or a CourseRecordActivity: learning hours, an add-record
 * call and the purchased classes. Each constructor sets one of the two targets, and each request
 * reports only to the targets it checks, trying courseFragment before recordActivity. All three
 * requests read the body, send fastjson code -5 to startLogin, then map the whole body with Gson.
 * They differ in the RxJavaDataImp method used and in error handling. loadLearnHour reports
 * failures only to recordActivity, addRecord reports none, and loadBuyerClass reports to
 * courseFragment.
 */
package app.course;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.course.CourseRecordActivity;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.course.ClassBean;
import com.teltemex.zhixin.bean.course.CourseDurationBean;
import com.teltemex.zhixin.fragment.course.CourseFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 课程学习数据加载类，和业务Activity/Fragment绑定
 */
public class CourseStudyLoader {
    /**
     * Checked first in each delivery of loadLearnHour, and the only target of addRecord and
     * loadBuyerClass.
     */
    public CourseFragment courseFragment;
    public CourseRecordActivity recordActivity;
    public RxJavaDataImp dataModel;

    /**
     * 构造方法，通过CourseFragment初始化数据加载类
     * @param fragment 课程Fragment
     */
    public CourseStudyLoader(CourseFragment fragment) {
        this.courseFragment = fragment;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 构造方法，通过CourseRecordActivity初始化数据加载类
     * @param activity 课程记录Activity
     */
    public CourseStudyLoader(CourseRecordActivity activity) {
        this.recordActivity = activity;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * 加载学习时长数据
     *
     * @param header      请求头
     * @param params      请求参数
     */
    public void loadLearnHour(Map<String, Object> header, Map<String, Object> params) {
        // Serves both targets. Code -5 goes to courseFragment.startLogin when it is set, otherwise
        // to recordActivity.startLogin. A parsed CourseDurationBean goes to onDataLoaded or
        // showCourseDuration in the same order.
        dataModel.getData("https://stuapi.edu.example/stu-center/statistics/learn_hour", header, params,
                new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // An empty body sends nothing to either target.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject obj = JSON.parseObject(jsonStr);
                        if (obj.containsKey("code")) {
                            // code must be a JSON integer. Otherwise the cast throws, the catch
                            // below takes it, and only recordActivity is told, as in onError.
                            int code = (int) obj.get("code");
                            String msg = obj.getString("msg");
                            if (code == (-5)) {
                                if (courseFragment != null)
                                    courseFragment.startLogin(msg);
                                else if (recordActivity != null)
                                    recordActivity.startLogin(msg);
                                return;
                            }
                        }
                        CourseDurationBean bean = new Gson().fromJson(jsonStr, CourseDurationBean.class);
                        if (courseFragment != null)
                            courseFragment.onDataLoaded(bean);
                        else if (recordActivity != null)
                            recordActivity.showCourseDuration(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (recordActivity != null)
                        recordActivity.showRequestError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (recordActivity != null)
                    recordActivity.showRequestError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 新增课程学习记录
     *
     * @param header 请求头
     */
    public void addRecord(Map<String, Object> header) {
        // Uses getDataH with the header alone and no params. A successful reply is only passed on
        // to courseFragment as a GlobalBean.
        dataModel.getDataH("https://stuapi.edu.example/stu-center/index/add_record", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // There is no empty check, so an empty or malformed body throws in this parse
                    // or the following lines and ends in the catch.
                    JSONObject obj = JSON.parseObject(jsonStr);
                    if (obj.containsKey("code")) {
                        int code = (int) obj.get("code");
                        String msg = obj.getString("msg");
                        if (code == (-5)) {
                            if (courseFragment != null)
                                courseFragment.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    GlobalBean bean = gson.fromJson(jsonStr,
                            GlobalBean.class);
                    courseFragment.onDataLoaded(bean);
                } catch (Exception e) {
                    // Errors here are only printed, and onError below is empty, so no callback
                    // reports a failed add.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 购买的班级
     */
    public void loadBuyerClass(Map<String, Object> header, Map<String, Object> params) {
        // Calls postDatas with header and params, then handles the reply like loadLearnHour but
        // for courseFragment alone: code -5 goes to startLogin, and anything else becomes a
        // ClassBean for onDataLoaded.
        dataModel.postDatas("https://stuapi.edu.example/stu-center/index/get_buyer_class", header, params,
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
                            int code = (int) obj.get("code");
                            String msg = obj.getString("msg");
                            // For example, code -5 calls startLogin(msg) and returns, while code 0
                            // continues to the ClassBean mapping below.
                            if (code == (-5)) {
                                if (courseFragment != null)
                                    courseFragment.startLogin(msg);
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        ClassBean bean = gson.fromJson(jsonStr, ClassBean.class);
                        if (courseFragment != null)
                            courseFragment.onDataLoaded(bean);
                    }
                } catch (Exception e) {
                    // A body that fails to parse and a transport error both reach
                    // onCourseLoadFailed, giving the fragment one failure path for this request.
                    e.printStackTrace();
                    if (courseFragment != null)
                        courseFragment.onCourseLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (courseFragment != null)
                    courseFragment.onCourseLoadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
