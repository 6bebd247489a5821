/*
 * Loads help-question data and a personal record for the view. postCode sends one map through
 * postDatas, and getquesList sends header and form maps through getData. Both read the body and
 * check it with fastjson for an error_code of -5. Otherwise they parse it with Gson into a
 * CmPersonalBean or a QuestListBean for view.onScuess. Read and parse failures go to
 * BaseApp.netErrors, and transport failures go to view.onFaile.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.QuestListBean;
import com.teltemex.zhixin.bean.cmcourse.CmPersonalBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class QuestionListPresenter extends BasePresenter {
    private final IView<Object> view;
    //通过接口来接收返回的结果，然后给view.onSuccess传入具体的bean
    private RxJavaDataImp rxJavaDataImp;

    public QuestionListPresenter(IView<Object> view) {
        this.view = view;
        this.rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Sends its single map through postDatas instead of getData, and a successful reply is parsed
     * as a CmPersonalBean.
     */
    public void postCode(Map<String, Object> urlFileMap) {
        rxJavaDataImp.postDatas("https://api.example/blem/u_list", urlFileMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String str = responseBody.string();
                    JSONObject obj = JSONObject.parseObject(str.trim());
                    // When the key is present and equals -5, JumpUtill.startLogin gets the server
                    // msg and the method returns with no view callback. For example, an error_code
                    // of 0 or a missing key continues on to Gson.
                    if (obj.containsKey("error_code")) {
                        // The cast expects fastjson to have stored the value as an Integer. A
                        // value of another type, such as a string, makes it throw and ends in the
                        // catch block.
                        int errorCode = (int) obj.get("error_code");
                        String msg = obj.getString("msg");
                        if (errorCode == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CmPersonalBean ofbean=gson.fromJson(str,CmPersonalBean.class);
                    view.onScuess(ofbean);
                }catch (Exception e){
                        e.printStackTrace();
                        BaseApp.netErrors();
                    }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "hhh==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Handles the reply the same way as postCode, but for the question-list endpoint, with headers
     * and form fields passed separately to getData. A successful reply yields a QuestListBean.
     */
    public void getquesList(Map<String, Object> headerMap, Map<String, Object> formData ) {
        // 查看帮助列表数据获取
        rxJavaDataImp.getData("https://api.example/blem/qlist", headerMap, formData, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try{
                    String strbody = responseBody.string();
                    JSONObject obj = JSONObject.parseObject(strbody.trim());
                    if (obj.containsKey("error_code")) {
                        int errorCode = (int) obj.get("error_code");
                        String msg = obj.getString("msg");
                        if (errorCode == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    QuestListBean questlist=gson.fromJson(strbody, QuestListBean.class);
                    view.onScuess(questlist);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "jjj==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Left empty, so requests begin only when postCode or getquesList is called.
     */
    @Override
    public void start() {

    }
}
