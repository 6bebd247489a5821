/*
 * Sends two order-express requests through an RxJavaDataImp and passes the parsed beans to the
 * screen the presenter was built with. Each constructor sets one screen field and leaves the other
 * null. So queryExpress only reaches infoActivity, and loadExpressInfo only reaches listActivity;
 * a presenter built for the other screen still runs the request but drops its result. Both
 * callbacks follow the same flow: read the body, send the user to login on code -5, and otherwise
 * parse with Gson and hand the bean on.
 */
package app.presenter3;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.KuaiDiInfoActivity;
import com.teltemex.zhixin.activity.my.KuaiDiListActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.my.KuaiDiInfoBean;
import com.teltemex.zhixin.bean.my.KuaiDiListBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ExpressPresenter {
    public RxJavaDataImp dataModel;
    public KuaiDiListActivity listActivity;
    public KuaiDiInfoActivity infoActivity;
    /**
     * Set in onSubscribe of both requests, and null until the first request subscribes.
     */
    public CompositeDisposable disposables;

    public ExpressPresenter(KuaiDiListActivity listActivity) {
        this.listActivity = listActivity;
        dataModel = new RxJavaDataImp();
    }

    public ExpressPresenter(KuaiDiInfoActivity infoActivity) {
        this.infoActivity = infoActivity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * Posts header and params, in that order, to the express query.
     */
    public void queryExpress(Map<String, Object> header, Map<String, Object> params) {
        dataModel.postDatas("https://service.example/stu-center/my_order/express_query", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription replaces the container with a new one, so it only ever holds
                // the Disposable of the most recent request.
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // ResponseBody.string reads the whole body once, and that same text serves
                    // both the fastjson code check and the Gson parse below.
                    String result = body.string();
                    // Whitespace is trimmed only for fastjson; Gson later gets the untrimmed text.
                    JSONObject object = JSON.parseObject(result.trim());
                    if (object.containsKey("code")) {
                        // The cast needs code to arrive as an Integer; any other type throws, and
                        // the catch turns that into BaseApp.netErrors.
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        // Code -5 sends the screen to login with the server msg and skips parsing;
                        // any other code, or no code key, falls through to the bean parse. For
                        // example {"code":-5,"msg":"m"} calls startLogin("m") and nothing else.
                        if (code == -5) {
                            if (infoActivity != null) {
                                infoActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    KuaiDiInfoBean kuaiDiInfoBean = new Gson().fromJson(result, KuaiDiInfoBean.class);
                    if (infoActivity != null) {
                        infoActivity.handleResponse(kuaiDiInfoBean);
                    }
                } catch (Exception e) {
                    // Parse failures are not reported to the screen; only the app-wide
                    // BaseApp.netErrors is called, while transport errors in onError go to
                    // showError.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (infoActivity != null) {
                    infoActivity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends an empty params map, so only header carries request values.
     */
    public void loadExpressInfo(Map<String, Object> header) {
        Map<String, Object> params = new HashMap<>();
        dataModel.postDatas("https://service.example/stu-center/my_order/express_info", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables = new CompositeDisposable();
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    JSONObject object = JSON.parseObject(result.trim());
                    if (object.containsKey("code")) {
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        // Same -5 rule as queryExpress, but here the login prompt goes to
                        // listActivity.
                        if (code == -5) {
                            if (listActivity != null) {
                                listActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    // The untrimmed text is parsed as KuaiDiListBean and reaches
                    // listActivity.handleResponse only when the presenter was built for the list
                    // screen.
                    KuaiDiListBean kuaiDiInfoListBean = new Gson().fromJson(result, KuaiDiListBean.class);
                    if (listActivity != null) {
                        listActivity.handleResponse(kuaiDiInfoListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listActivity != null) {
                    listActivity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
