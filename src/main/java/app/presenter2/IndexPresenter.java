/*
 * Drives the data loads for IndexFragment: class list, clock-in plan status, plan submission and
 * sign-in, project countdown, hot list, unread-message state, notices, function tabs and banners.
 * Each method hands a fixed endpoint, the caller's maps and an anonymous Observer to the shared
 * RxJavaDataImp model. In onNext the body is read as text, parsed with Gson into a bean type, and
 * passed to handleResult. Every load uses that same callback, so the fragment must tell the
 * results apart by their type. Nothing in this class orders the calls. Only loadUnreadState
 * screens for the login code or reports failures beyond printing them.
 */
package app.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.home.IndexBannerBean;
import com.teltemex.zhixin.bean.home.IndexClockInBean;
import com.teltemex.zhixin.bean.home.IndexClockInClickBean;
import com.teltemex.zhixin.bean.home.IndexClockInSetBean;
import com.teltemex.zhixin.bean.home.IndexHotBean;
import com.teltemex.zhixin.bean.home.IndexNoticeBean;
import com.teltemex.zhixin.bean.home.IndexTabBean;
import com.teltemex.zhixin.bean.home.MsgStateBean;
import com.teltemex.zhixin.bean.home.classs.ClassList;
import com.teltemex.zhixin.bean.topic.ProjectCountDownBean;
import com.teltemex.zhixin.fragment.home.IndexFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Holds the fragment and one RxJavaDataImp created in the constructor. Both fields are public and
 * read by every callback, and the null checks let the fragment clear view to stop deliveries.
 */
public class IndexPresenter {

    public IndexFragment view;
    public RxJavaDataImp model;

    public IndexPresenter(IndexFragment view) {
        this.view = view;
        model = new RxJavaDataImp();
    }


    /**
     * Fetches the class list with getData and delivers a ClassList. Read or parse failures are
     * only printed, and onError is empty, so a failed request leaves the fragment without any
     * callback.
     */
    public void loadClassList(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/class/list", header, params, new Observer<ResponseBody>() {

            // The Disposable is dropped in every loader here, so no request in this class can be
            // cancelled once started.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the response body, so each response can be read only once.
                    // Every onNext here therefore reads it first into json.
                    String json = value.string();
                    // A fresh ClassList is built on each call and nothing is cached between calls,
                    // so a repeated load simply delivers again.
                    ClassList bean = new Gson().fromJson(json, ClassList.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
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

    /**
     * Asks the check_plan endpoint for the clock-in plan state and delivers an IndexClockInBean.
     * As in loadClassList, failures give the fragment no signal.
     */
    public void loadClockInStatus(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/check_plan", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexClockInBean bean = new Gson().fromJson(json, IndexClockInBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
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

    /**
     * Fetches the project countdown and delivers a ProjectCountDownBean. The params map goes to
     * the model unchanged, so the caller must fill in whatever the endpoint needs.
     */
    public void loadProjectCountDown(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/get_by_pid", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    ProjectCountDownBean bean = new Gson().fromJson(json, ProjectCountDownBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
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

    /**
     * The hot list comes from the new_list endpoint and is delivered as an IndexHotBean.
     */
    public void loadHotList(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/new_list", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexHotBean bean = new Gson().fromJson(json, IndexHotBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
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


    /**
     * Unlike the other loaders, this one uses getDataHead with one header map. It screens for code
     * -5 the same way HomePresenter.loadPopInfo does.
     */
    public void loadUnreadState(Map<String, Object> header) {
        model.getDataHead("https://service.example/stu-center/msg_push/has_unread", header, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // An empty body skips the code check but still falls through to Gson and
                    // handleResult. This differs from loadPopInfo, which delivers nothing for an
                    // empty body.
                    if (!TextUtils.isEmpty(json)) {
                        // fastjson parses the trimmed text for this check, while Gson later
                        // receives the untrimmed text.
                        JSONObject jsonObject = JSON.parseObject(json.trim());
                        // code -5 sends the user back to the login screen
                        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == -5) {
                            // Here the view check comes before msg is read. The return keeps a -5
                            // body from being parsed as a MsgStateBean.
                            if (view != null) {
                                String msg = jsonObject.getString("msg");
                                view.startLogin(msg);
                            }
                            return;
                        }
                    }
                    MsgStateBean bean = new Gson().fromJson(json, MsgStateBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures, including a body fastjson rejects, are reported
                    // app-wide through BaseApp.netErrors. onError below stays empty, so transport
                    // failures are not reported.
                    BaseApp.netErrors();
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
     * Loads notices and delivers an IndexNoticeBean, and errors are only printed.
     */
    public void loadNoticeList(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/notify_list", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexNoticeBean bean = new Gson().fromJson(json, IndexNoticeBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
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

    /**
     * This is the only postDatas call in this class. It sends the new clock-in plan and delivers
     * the reply as an IndexClockInSetBean, so handleResult sees the outcome only when the body
     * parses.
     */
    public void submitClockInPlan(Map<String, Object> header, Map<String, Object> params) {
        model.postDatas("https://service.example/stu-center/index/add_plan", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexClockInSetBean bean = new Gson().fromJson(json, IndexClockInSetBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Even for this submission onError is empty, so a failed request is not reported to
            // the fragment.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sign-in goes through getData rather than postDatas, so its params are handed to the same
     * model method as the read-only loaders. The reply becomes an IndexClockInClickBean.
     */
    public void signClockIn(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/sign_plan", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexClockInClickBean bean = new Gson().fromJson(json, IndexClockInClickBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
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

    /**
     * Fetches the function tabs and delivers an IndexTabBean.
     */
    public void loadTabs(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/func_list", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexTabBean tabBean = new Gson().fromJson(json, IndexTabBean.class);
                    if (view != null) {
                        view.handleResult(tabBean);
                    }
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

    /**
     * Fetches the carousel entries as an IndexBannerBean. As with the other loaders, a failed
     * request or a bad body gives the fragment no signal.
     */
    public void loadBanners(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/carousel_list", header, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    IndexBannerBean bean = new Gson().fromJson(json, IndexBannerBean.class);
                    if (view != null) {
                        view.handleResult(bean);
                    }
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
