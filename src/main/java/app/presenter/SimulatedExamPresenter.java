/*
 * Loads the simulated exam list for SimulatedExamActivity. loadSimulatedExam sends header and
 * params through RxJavaDataImp.getData. Its Observer reads the body text and calls startLogin when
 * code is -5. Otherwise it maps the whole body with Gson into a SimulatedExamBean for
 * handleResponse. Exceptions while reading or mapping, and errors from the request, both end in
 * showError with the exception message.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.subject.SimulatedExamActivity;
import com.teltemex.zhixin.bean.topic.SimulatedExamBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SimulatedExamPresenter {


    public final SimulatedExamActivity activity;
    public RxJavaDataImp model;

    public SimulatedExamPresenter(SimulatedExamActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    /**
     * Assigned inside onSubscribe of each request, not in the constructor, so it stays null until
     * loadSimulatedExam has subscribed.
     */
    public CompositeDisposable disposable;

    public void loadSimulatedExam(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.school.example/stu-center/onlie_test_v1/list", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription installs a new container and drops the one before, so only the
                // current request's Disposable is tracked here.
                disposable = new CompositeDisposable();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.add(d);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onNext(ResponseBody value) {

                try {
                    String result = value.string();
                    JSONObject myJsonObject = JSON.parseObject(result);
                    if (myJsonObject.containsKey("code")) {
                        // fastjson must yield an Integer for code for this cast to succeed;
                        // otherwise the exception is caught below and shown through showError.
                        int code = (int) myJsonObject.get("code");
                        String message = myJsonObject.getString("msg");
                        //去登录处理
                        if (code == -5) {
                            if (activity != null) {
                                activity.startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    // Mapping runs on the full body text only after the -5 check has let it
                    // through.
                    SimulatedExamBean bean = gson.fromJson(result, SimulatedExamBean.class);

                    if (activity != null) {
                        activity.handleResponse(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activity != null) {
                        activity.showError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                if (activity != null) {
                    activity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
