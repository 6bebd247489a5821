/*
 * Posts form data and uploads a file for an IView, each through its own RxJavaDataImp call and
 * inline observer. Both observers read the body once and send an error_code of -5 to
 * JumpUtill.startLogin. Otherwise Gson maps the text to a RegistBean for the post or an
 * UploadFileBean for the upload. Both results reach the same onScuess, so the view can only tell
 * them apart by the object's runtime type.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.UploadFileBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class FeedPresenter extends BasePresenter {

    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    public FeedPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Body fields come from stringMap and headers from head; the result arrives as a RegistBean.
     */
    public void addfeed(Map<String, Object> stringMap, Map<String,Object> head) {
        rxJavaDataImp.postData("https://api.campus.example/person/f_add", stringMap, head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String body = null;
                try {
                    body = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+body);
                    // A body that is not a JSON object, or an empty one, throws here, and the
                    // catch turns it into onFaile.
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    if (jsonObject.containsKey("error_code")){
                        // The cast needs an integer JSON value; any other type throws and is
                        // reported through onFaile.
                        int error_code = (Integer) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // -5 passes the server message to the login jump and returns without
                        // telling the view.
                        if (error_code==-5){
                            //账号问题
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    RegistBean registBean = new Gson().fromJson(body, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"3131==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads one multipart part with no headers map; the first argument to uploadFile is a fixed
     * string.
     */
    public void UploadFile(MultipartBody.Part filePart) {
        rxJavaDataImp.uploadFile("1",filePart, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String body = null;
                try {
                    body = responseBody.string();
                    Log.e("tag", "onNext: "+body);
                    JSONObject jsonObject = JSONObject.parseObject(body.trim());
                    if (jsonObject.containsKey("error_code")){
                        int error_code = (Integer) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (error_code==-5){
                            //账号问题
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    // This is a different bean type from the one addfeed produces, so a view that
                    // triggers both receives two kinds of object through onScuess.
                    UploadFileBean fileBean = new Gson().fromJson(body, UploadFileBean.class);
                    view.onScuess(fileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read, parse and cast failures reach the view here with the exception
                    // message.
                    view.onFaile(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors skip onNext and are forwarded to onFaile.
                Log.i("error",e.getMessage()+"3233==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
