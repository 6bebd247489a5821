/*
 * Loads an exam record and question statistics for TopicRecodeActivity. loadExamRecord goes
 * through RxJavaDataImp.getData and loadStatistics through postDatas. Each Observer reads the
 * body, maps all of it with Gson to a RecodeBean or a StatisticsBean, and passes the result to
 * handleResult. Unlike the other presenters here, there is no login-code check, so every reply
 * body is mapped and delivered whatever its code. Both requests add their Disposable to the same
 * lazily created disposable field, and every failure, whether in reading, mapping or the request,
 * goes to showNetworkError.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.teltemex.zhixin.activity.my.TopicRecodeActivity;
import com.teltemex.zhixin.bean.topic.RecodeBean;
import com.teltemex.zhixin.bean.topic.StatisticsBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TopicRecodePresenter {
    /**
     * Every callback checks this for null before use, so once it is null, results and errors no
     * longer reach the screen.
     */
    public TopicRecodeActivity activity;
    public RxJavaDataImp model;

    public TopicRecodePresenter(TopicRecodeActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void loadExamRecord(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.school.example/stu-center/question/exam_record", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The shared container is created once and collects every request's Disposable.
                if (disposable == null) {
                    disposable = new CompositeDisposable();
                }
                // After the container has been disposed, this check keeps d out of it, so that
                // request is no longer tracked by the field.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.add(d);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Gson gson = new Gson();
                    // The body is mapped as it is, with no code or msg check first, so any reply
                    // shape that Gson accepts reaches handleResult.
                    RecodeBean bean = gson.fromJson(result, RecodeBean.class);
                    if (activity != null) {
                        activity.handleResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activity != null) {
                        activity.showNetworkError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shared by both requests; it holds every subscription made so far.
     */
    public CompositeDisposable disposable;

    //统计
    public void loadStatistics(Map<String, Object> header, Map<String, Object> params) {
        // Uses postDatas, while loadExamRecord uses getData; both feed the same disposable
        // container and the same handleResult callback.
        model.postDatas("https://api.school.example/stu-center/question/statistics", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposable == null) {
                    disposable = new CompositeDisposable();
                }
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Gson gson = new Gson();
                    StatisticsBean bean = gson.fromJson(result, StatisticsBean.class);

                    if (activity != null) {
                        // handleResult receives a StatisticsBean here and a RecodeBean from the
                        // other request, so the activity has to accept both types.
                        activity.handleResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activity != null) {
                        activity.showNetworkError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors and parse failures share showNetworkError, and both pass only the
                // exception message, which may be null.
                if (activity != null) {
                    activity.showNetworkError(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
