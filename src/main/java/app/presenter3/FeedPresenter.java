/*
 * Sends feedback requests through an RxJavaDataImp: a multipart file upload and a feedback submit
 * that report to activity, and a feedback list load that reports to feedListActivity. Each
 * constructor fills only its own screen field. Upload and submit results therefore reach a screen
 * only when the presenter was built with FeedActivity, and list results only when it was built
 * with FeedListActivity. Every callback reads the body once, sends the user to login on code -5,
 * and otherwise parses the text with Gson into that request's bean. A parse failure here reaches
 * the screen through onRequestFailed, the same path as a transport error.
 */
package app.presenter3;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.FeedActivity;
import com.teltemex.zhixin.activity.my.FeedListActivity;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.UploadFileBean;
import com.teltemex.zhixin.bean.my.FeedListBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class FeedPresenter {


    public RxJavaDataImp dataModel;
    public FeedActivity activity;
    /**
     * Only uploadFile sets this field; submitFeedback and loadFeedList never add their Disposable
     * to it.
     */
    public CompositeDisposable disposables;
    public FeedListActivity feedListActivity;

    public FeedPresenter(FeedActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    public void uploadFile(MultipartBody.Part file) {
        // The upload goes through dataModel.uploadFile with the fixed first argument "1" and the
        // file part, and the response is parsed as UploadFileBean.
        dataModel.uploadFile("1", file, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each upload subscription replaces the container, so it holds only the latest
                // upload's Disposable.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String res = body.string();
                    JSONObject object = JSON.parseObject(res.trim());
                    if (object.containsKey("code")) {
                        // A code that is not an Integer throws here, and the catch passes the
                        // exception message to onRequestFailed.
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        // On -5 the screen gets the server msg through startLogin, and no bean is
                        // parsed or delivered.
                        if (code == -5) {
                            //跳转登录界面
                            if (activity != null) {
                                activity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    UploadFileBean uploadFileBean = new Gson().fromJson(res, UploadFileBean.class);
                    if (activity != null) {
                        // activity.onResponse receives an UploadFileBean here and a GlobalBean
                        // from submitFeedback.
                        activity.onResponse(uploadFileBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors and transport errors both end in onRequestFailed with the
                    // exception message, so the screen has one failure path.
                    if (activity != null) {
                        activity.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts feedback, passing header and params to postDatas in that order, and reports a GlobalBean
     * to activity.
     */
    public void submitFeedback(Map<String, Object> header, Map<String, Object> params) {
        dataModel.postDatas("https://service.example/stu-center/feed_back/commit", header, params, new Observer<ResponseBody>() {
            // The Disposable is ignored here, so this request is never tracked in disposables.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String res = body.string();
                    JSONObject object = JSON.parseObject(res.trim());
                    if (object.containsKey("code")) {
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        if (code == -5) {
                            //跳转登录界面
                            if (activity != null) {
                                activity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    // GlobalBean is built from the untrimmed text; only the fastjson check used
                    // the trimmed copy.
                    GlobalBean globalBean = new Gson().fromJson(res, GlobalBean.class);
                    if (activity != null) {
                        activity.onResponse(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activity != null) {
                        activity.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Constructor for the list screen. It leaves activity null, so uploadFile and submitFeedback
     * results are dropped on a presenter built this way.
     */
    public FeedPresenter(FeedListActivity feedListActivity) {
        this.feedListActivity = feedListActivity;
        dataModel = new RxJavaDataImp();
    }

    public void loadFeedList(Map<String, Object> header) {
        // The list request goes through getDataH with the header only and no params map.
        dataModel.getDataH("https://service.example/stu-center/feed_back/list", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String res = body.string();
                    JSONObject object = JSON.parseObject(res.trim());
                    if (object.containsKey("code")) {
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        // Code -5 goes to feedListActivity.startLogin and returns before the
                        // FeedListBean parse.
                        if (code == -5) {
                            //跳转登录界面
                            if (feedListActivity != null) {
                                feedListActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    FeedListBean feedListBean = new Gson().fromJson(res, FeedListBean.class);
                    if (feedListActivity != null) {
                        feedListActivity.onResponse(feedListBean);
                    }
                } catch (Exception e) {
                    // A parse failure here is printed and reported to feedListActivity as a
                    // request failure, like transport errors in onError.
                    e.printStackTrace();
                    if (feedListActivity != null) {
                        feedListActivity.onRequestFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (feedListActivity != null) {
                    feedListActivity.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
