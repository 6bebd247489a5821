/*
 * Loads message-push data through an RxJavaDataImp and passes the parsed beans to either the list
 * screen or the detail screen. Each constructor fills one screen field and leaves the other null.
 * loadInformationList and markAsRead report only to listActivity, while loadFirstLayer tries
 * listActivity first and falls back to informationActivity, so it is the one request both screens
 * can use. Each callback reads the body once and sends code -5 to startLogin. It parses the rest
 * with Gson, sends parse failures to BaseApp.netErrors and sends transport failures to the
 * screen's onLoadFailed.
 */
package app.presenter3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.InformationActivity;
import com.teltemex.zhixin.activity.my.InformationListActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.my.InformationBean;
import com.teltemex.zhixin.bean.my.InformationListBean;
import com.teltemex.zhixin.bean.my.InformationWhiteReadBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class InformationPresenter {
    public RxJavaDataImp dataModel;
    public InformationListActivity listActivity;
    public InformationActivity informationActivity;

    public InformationPresenter(InformationListActivity listActivity) {
        this.listActivity = listActivity;
        dataModel = new RxJavaDataImp();
    }

    public InformationPresenter(InformationActivity informationActivity) {
        this.informationActivity = informationActivity;
        dataModel = new RxJavaDataImp();
    }

    public void loadInformationList(Map<String, Object> header, Map<String, Object> params) {
        // Request via getData with header and params; a successful result becomes an
        // InformationListBean.
        dataModel.getData("https://service.example/stu-center/msg_push/list", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // The body is read once, and the text serves both the code check and the Gson
                    // parse.
                    String result = body.string();
                    // An empty body skips the fastjson code check and goes straight to the Gson
                    // parse, so the -5 login rule only applies to non-empty text.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = JSON.parseObject(result);
                        if (object.containsKey("code")) {
                            // Needs code as an Integer; any other type throws, and the catch calls
                            // BaseApp.netErrors without telling the screen.
                            int code = (int) object.get("code");
                            String msg = object.getString("msg");
                            if (code == -5) {
                                if (listActivity != null) {
                                    listActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                    }
                    InformationListBean listBean = new Gson().fromJson(result, InformationListBean.class);
                    if (listActivity != null) {
                        // listActivity.onDataLoaded receives an InformationListBean here, an
                        // InformationBean from loadFirstLayer and an InformationWhiteReadBean from
                        // markAsRead.
                        listActivity.onDataLoaded(listBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listActivity != null) {
                    // Transport errors pass only the exception message to the screen.
                    listActivity.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the first layer with header only. The screen gets the result as an InformationBean.
     */
    public void loadFirstLayer(Map<String, Object> header) {
        // Header-only request via getDataHead; no params are sent.
        dataModel.getDataHead("https://service.example/stu-center/msg_push/first_layer", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    // Unlike the other two requests, this one has no empty-text guard before
                    // fastjson parses the body.
                    JSONObject object = JSON.parseObject(result);
                    if (object.containsKey("code")) {
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        if (code == -5) {
                            // listActivity wins when it is set. informationActivity only gets the
                            // call on a presenter built with the detail-screen constructor, where
                            // listActivity is null.
                            if (listActivity != null) {
                                listActivity.startLogin(msg);
                            } else if (informationActivity != null) {
                                informationActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    InformationBean informationBean = new Gson().fromJson(result, InformationBean.class);
                    // Same order as the login branch: the list screen first, then the detail
                    // screen, and nothing if neither is set.
                    if (listActivity != null) {
                        listActivity.onDataLoaded(informationBean);
                    } else if (informationActivity != null) {
                        informationActivity.onDataLoaded(informationBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listActivity != null) {
                    listActivity.onLoadFailed(e.getMessage());
                } else if (informationActivity != null) {
                    informationActivity.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void markAsRead(Map<String, Object> header, Map<String, Object> params) {
        // Sends header and params to the write_read path via getData; only listActivity hears
        // about the result.
        dataModel.getData("https://service.example/stu-center/msg_push/write_read", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = JSON.parseObject(result);
                        if (object.containsKey("code")) {
                            int code = (int) object.get("code");
                            String msg = object.getString("msg");
                            // On -5 only listActivity is told to log in; a presenter built for the
                            // detail screen drops this response.
                            if (code == -5) {
                                if (listActivity != null) {
                                    listActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                    }
                    // A successful body is parsed as InformationWhiteReadBean for the list screen.
                    InformationWhiteReadBean whiteReadBean = new Gson().fromJson(result, InformationWhiteReadBean.class);
                    if (listActivity != null) {
                        listActivity.onDataLoaded(whiteReadBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listActivity != null) {
                    listActivity.onLoadFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
