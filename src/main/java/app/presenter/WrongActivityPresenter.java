/*
 * Serves WrongActicity with three topic_err requests: loadErrCount, loadMode and modifyMode. Each
 * Observer reads the body and asks JsonUtil whether it is a token failure that needs startLogin.
 * Otherwise it maps the body with Gson into a WrongNumBean, WrongStateBean or WrongSetStateBean
 * for handleResponse. An empty body produces neither a result nor an error. Request errors reach
 * showMessage in all three methods, but read and mapping failures do so only in loadErrCount.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.subject.WrongActicity;
import com.teltemex.zhixin.bean.topic.WrongNumBean;
import com.teltemex.zhixin.bean.topic.WrongSetStateBean;
import com.teltemex.zhixin.bean.topic.WrongStateBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class WrongActivityPresenter {
    /**
     * Null-checked before every callback, so responses that arrive after it is cleared do nothing.
     */
    public WrongActicity activity;
    public RxJavaDataImp model;


    public WrongActivityPresenter(WrongActicity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void loadErrCount(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.school.example/stu-center/topic_err/err_count", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        // The token check and the mapping both sit inside the non-empty test, so
                        // an empty or null body ends the callback silently.
                        if (JsonUtil.isTokenInvalid(result)) {
                            // JsonUtil.getMsg supplies the message for the login redirect, and
                            // returning here keeps the body from being mapped as a WrongNumBean.
                            String msg = JsonUtil.getMsg(result);
                            if (activity != null) {
                                activity.startLogin(msg);
                            }
                            return;
                        }

                        Gson gson = new Gson();
                        WrongNumBean bean = gson.fromJson(result, WrongNumBean.class);
                        if (activity != null) {
                            // handleResponse is shared by all three requests and receives a
                            // different bean type from each one.
                            activity.handleResponse(bean);
                        }
                    }

                } catch (Exception e) {
                    // Read and parse failures are printed and also passed to showMessage.
                    e.printStackTrace();
                    if (activity != null) {
                        activity.showMessage(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadMode(Map<String, Object> header) {
        // Uses getDatas, which takes only the header, so no params are sent when reading the mode.
        model.getDatas("https://api.school.example/stu-center/topic_err/get_mode", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        if (JsonUtil.isTokenInvalid(result)) {
                            String msg = JsonUtil.getMsg(result);
                            if (activity != null) {
                                activity.startLogin(msg);
                            }
                            return;
                        }

                        Gson gson = new Gson();
                        // The current mode is mapped into a WrongStateBean, a different type from
                        // the WrongSetStateBean that modifyMode returns.
                        WrongStateBean bean = gson.fromJson(result, WrongStateBean.class);

                        if (activity != null) {
                            activity.handleResponse(bean);
                        }
                    }


                } catch (Exception e) {
                    // Here a read or mapping failure is only printed; unlike loadErrCount, the
                    // activity is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void modifyMode(Map<String, Object> header, Map<String, Object> params) {
        // Goes through getData with params, like loadErrCount, but maps the reply into a
        // WrongSetStateBean.
        model.getData("https://api.school.example/stu-center/topic_err/modify_mode", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    //去登录处理
                    if (!TextUtils.isEmpty(result)) {
                        if (JsonUtil.isTokenInvalid(result)) {
                            String msg = JsonUtil.getMsg(result);
                            if (activity != null) {
                                activity.startLogin(msg);
                            }
                            return;
                        }

                        Gson gson = new Gson();
                        WrongSetStateBean bean = gson.fromJson(result, WrongSetStateBean.class);

                        if (activity != null) {
                            activity.handleResponse(bean);
                        }
                    }


                } catch (Exception e) {
                    // As in loadMode, failures in reading or mapping are printed and not shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors pass the Throwable's message, which may be null, to showMessage
                // unchanged.
                if (activity != null) {
                    activity.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
