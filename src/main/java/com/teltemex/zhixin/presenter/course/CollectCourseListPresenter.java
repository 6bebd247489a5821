/*
 * Offers three independent requests over one RxJavaDataImp and one IView. co_list fetches through
 * getData and first checks the reply for a server error_code. A code of -5 sends the user to login
 * through JumpUtill.startLogin and stops there, and any other case is deserialized into a
 * CmCollListBean. starts and startsLive post to one shared endpoint and read the reply as a
 * CmCourseTabBean or a LiveCourseBean. Results go to onScuess(Object), and failures from the
 * stream or from parsing go to onFaile.
 */
package com.teltemex.zhixin.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmbean.CmCollListBean;
import com.teltemex.zhixin.bean.cmcourse.CmCourseTabBean;
import com.teltemex.zhixin.bean.cmlive.LiveCourseBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CollectCourseListPresenter extends BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private final IView<Object> view;

    public CollectCourseListPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void co_list(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.course-app.example/person/co_list", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is handed to the inherited addDisposable when the subscription
                // starts.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+body );
                    // There is no empty-body check here. A body that does not parse to an object
                    // ends in the catch, and the view gets onFaile.
                    JSONObject object = JSONObject.parseObject(body);
                    // Example: a body of {"error_code":-5,"msg":"m"} calls startLogin("m") and
                    // returns, so the view gets neither onScuess nor onFaile. With error_code 0,
                    // or with no error_code, the whole body is parsed by Gson.
                    if(object.containsKey("error_code")){
                        // error_code must arrive as a JSON integer. Any other type makes this cast
                        // throw, and the catch reports the failure to the view.
                        int code = (int) object.get("error_code");
                        // msg is read before the code is tested, so it is fetched even when the
                        // code is not -5, and getString gives null when msg is absent.
                        String msg = object.getString("msg");
                        if(code==-5){
                            JumpUtill.startLogin(msg);
                            // Returning here skips Gson and the view, so the login hand-off is the
                            // only reaction to code -5.
                            return;
                        }
                    }
                    // Any response other than -5, including one carrying another error_code, is
                    // still turned into a CmCollListBean and delivered as a success.
                    Gson gson = new Gson();
                    CmCollListBean collListBean = gson.fromJson(body, CmCollListBean.class);
                    view.onScuess(collListBean);

                } catch(Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "4543==========");
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Posts to the same fixed endpoint as startsLive, and the method chosen decides whether the
     * body is read as a CmCourseTabBean or a LiveCourseBean.
     */
    public void starts(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/new_class", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and can be called only once per ResponseBody,
                    // so the text is held in body.
                    String body = responseBody.string();
                    Log.e("tag", "onNext: starts" + body);
                    if (!TextUtils.isEmpty(body)) {
                        // fastjson parses first, so a body that is not a JSON object throws and
                        // reaches the catch before Gson runs.
                        JSONObject object = JSONObject.parseObject(body);
                        Gson gson = new Gson();
                        CmCourseTabBean cmCourseTabBean = gson.fromJson(body, CmCourseTabBean.class);
                        view.onScuess(cmCourseTabBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"1414==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void startsLive(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.postData("https://api.course-app.example/newclass/new_class", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String mLiveCourseStr = responseBody.string();
                    Log.e("tag", "onNext: live" + mLiveCourseStr);
                    // An empty body skips both parsers, and no callback fires.
                    if (!TextUtils.isEmpty(mLiveCourseStr)) {
                        JSONObject object = JSONObject.parseObject(mLiveCourseStr);
                        Gson gson = new Gson();
                        LiveCourseBean liveCourseBean = gson.fromJson(mLiveCourseStr, LiveCourseBean.class);
                        view.onScuess(liveCourseBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"1616==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
