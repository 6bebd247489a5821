/*
 * Fetches the certify result for a simulated exam from the stu-center service and delivers it to
 * DoSimulatedExamActivity. loadCertify passes the URL, header and params to RxJavaDataImp.getData
 * together with an anonymous Observer. That observer reads the body once and checks it for the
 * login code. If no login is needed, it maps the body with Gson into a SimulatedExamSaveBean for
 * onSaveResponse. Read, parse and request failures all end in onRequestFailed. The disposable
 * field is only assigned from inside the observer, so it stays null until a request has
 * subscribed.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.subject.DoSimulatedExamActivity;
import com.teltemex.zhixin.bean.topic.SimulatedExamSaveBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class DoSimulatedExamPresenter {

    public final DoSimulatedExamActivity activity;
    public RxJavaDataImp model;

    public DoSimulatedExamPresenter(DoSimulatedExamActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void loadCertify(Map<String, Object> header, Map<String, Object> params) {

        model.getData("https://api.school.example/stu-center/onlie_test_v1/get_certify", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every subscription puts a fresh container in the field, so the field holds only
                // the latest request's Disposable; a new instance is never null or disposed, so
                // the check below passes.
                disposable = new CompositeDisposable();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.add(d);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onNext(ResponseBody value) {

                try {
                    // ResponseBody.string() consumes the body, so the text is kept in result and
                    // reused for both the code check and the Gson mapping.
                    String result = value.string();

                    JSONObject myJsonObject = JSON.parseObject(result);
                    if (myJsonObject.containsKey("code")) {
                        // The unboxing cast works only if fastjson parsed code as an Integer; a
                        // value of another type throws ClassCastException, which lands in the
                        // catch below.
                        int code = (int) myJsonObject.get("code");
                        // A code of -5 ends handling with startLogin and the server's msg. Any
                        // other code, or a body without a code key, goes on to be mapped.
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
                    SimulatedExamSaveBean bean = gson.fromJson(result, SimulatedExamSaveBean.class);
                    if (activity != null) {
                        activity.onSaveResponse(bean);
                    }
                } catch (Exception e) {
                    // Parse failures are printed and reported through onRequestFailed.
                    e.printStackTrace();
                    if (activity != null) {
                        activity.onRequestFailed(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

                // Request errors pass only the Throwable's message, which may be null, to the same
                // callback that parse failures use.
                if (activity != null) {
                    activity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public CompositeDisposable disposable;
}
