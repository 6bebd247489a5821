/*
 * Fetches three sets of subject data for SubjectFragment: the continue-exam entry, progress
 * statistics and the practice index. Each method passes its URL and maps to RxJavaDataImp
 * (getData, postDatas, or getDatas without params) with its own anonymous Observer. Each observer
 * reads the body, checks whether a login redirect is needed, and maps the body with Gson. Every
 * result goes to fragment.onDataLoaded, which receives SubjectContinueBean, SubjectStatisticsBean
 * or SubjectTopBean depending on the request. No Disposable is kept, and failures are only
 * printed, so the fragment hears only of results and login redirects.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.bean.topic.SubjectContinueBean;
import com.teltemex.zhixin.bean.topic.SubjectStatisticsBean;
import com.teltemex.zhixin.bean.topic.SubjectTopBean;
import com.teltemex.zhixin.fragment.subject.SubjectFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 科目之下  考试
 */
public class SubjectPresenter {
    public SubjectFragment fragment;
    public RxJavaDataImp model;

    public SubjectPresenter(SubjectFragment fragment) {
        this.fragment = fragment;
        model = new RxJavaDataImp();
    }


    /*
     *
     * 继续考试
     * */
    public void loadContinueExam(Map<String, Object> header, Map<String, Object> params) {

        // Here the login check goes through JsonUtil and runs only on a non-empty body; an empty
        // body skips it and goes straight to Gson.
        model.getData("https://api.school.example/stu-center/question/continue_exam", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        // Only when JsonUtil.isTokenInvalid accepts the body is its message taken
                        // with JsonUtil.getMsg and handed to startLogin, and handling stops there.
                        if (JsonUtil.isTokenInvalid(result)) {
                            String msg = JsonUtil.getMsg(result);
                            if (fragment != null) {
                                fragment.startLogin(msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SubjectContinueBean bean = gson.fromJson(result, SubjectContinueBean.class);

                    // This call does not check fragment for null. An exception here, or one from
                    // reading or mapping, is only printed by the catch, and the fragment gets no
                    // error callback.
                    fragment.onDataLoaded(bean);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            // Request errors are dropped; nothing is passed to the fragment.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

        });

    }

    /**
     * 进度 统计
     *
     * @param header
     * @param params
     */
    public void loadProgress(Map<String, Object> header, Map<String, Object> params) {

        // Sent with postDatas rather than getData, and the login check below uses the fastjson
        // code field instead of JsonUtil.
        model.postDatas("https://api.school.example/stu-center/question/progress", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();


                    JSONObject myJsonObject = JSON.parseObject(result);
                    if (myJsonObject.containsKey("code")) {
                        // The code value must come back from fastjson as an Integer for this cast;
                        // anything else throws and is only printed by the catch.
                        int code = (int) myJsonObject.get("code");
                        String message = myJsonObject.getString("msg");
                        //去登录处理
                        if (code == -5) {
                            // With code -5, the server's msg goes to startLogin and mapping is
                            // skipped. A missing code key or any other value lets the body through
                            // to Gson.
                            if (fragment != null) {
                                fragment.startLogin(message);
                            }
                            return;
                        }
                    }

                    Gson gson = new Gson();
                    SubjectStatisticsBean bean = gson.fromJson(result, SubjectStatisticsBean.class);

                    fragment.onDataLoaded(bean);
                } catch (Exception e) {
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

    public void loadPracticeIndex(Map<String, Object> header) {
        // getDatas takes only the header, so this request sends no params map.
        model.getDatas("https://api.school.example/stu-center/index/practice", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();

                    JSONObject myJsonObject = JSON.parseObject(result);
                    if (myJsonObject.containsKey("code")) {
                        int code = (int) myJsonObject.get("code");
                        String message = myJsonObject.getString("msg");
                        //去登录处理
                        if (code == -5) {
                            if (fragment != null) {
                                fragment.startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    SubjectTopBean bean = gson.fromJson(result, SubjectTopBean.class);

                    // SubjectTopBean goes to the same onDataLoaded that the other two requests
                    // use.
                    fragment.onDataLoaded(bean);
                } catch (Exception e) {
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

}
