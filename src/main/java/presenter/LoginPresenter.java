/*
 * Sends login-screen requests through an RxJavaDataImp model and hands the parsed replies back to
 * the LoginActivity given at construction. Each request method posts to one endpoint with an
 * anonymous Observer that reads the body as text, parses it with Gson into a bean and passes it to
 * activity.onResponse. Depending on the method, failures reach the activity either as
 * onRequestError with a message or as a locally built bean with code -98. The shared
 * CompositeDisposable is filled only by accountLogin, so clearDisposables can cancel only that
 * request.
 */
package presenter;

import android.text.TextUtils;

import app.util.CommonParams;

import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.login.IsRegistBean;
import com.teltemex.zhixin.bean.login.IsWxRegistBean;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.login.SingleLoginBean;
import com.teltemex.zhixin.bean.login.WxLoginBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LoginPresenter{
    /**
     * Every callback checks this public field for null before using it, so nulling it stops
     * replies from reaching the screen.
     */
    public LoginActivity activity;
    /**
     * Receives Disposables only from accountLogin's onSubscribe; once clearDisposables disposes
     * it, the isDisposed check stops further additions.
     */
    public CompositeDisposable disposables;
    public RxJavaDataImp model;
    public LoginPresenter(LoginActivity activity){
        this.activity = activity;
        disposables = new CompositeDisposable();
        model = new RxJavaDataImp();
    }
    /**
     * Writes cid into the caller's map, so the map must be mutable and the caller sees the change.
     * An empty body is dropped without any callback, while read, parse and transport failures all
     * reach onRequestError.
     */
    public void sendCode(Map<String, Object> params) {
        params.put("cid","2008");
        Map<String, Object> header = CommonParams.create(activity);
        model.postDatas("https://api.example/stu-center/account/sign_send_code",header, params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // ResponseBody.string reads the whole body and can be consumed only once; an
                    // IOException here goes to the catch below.
                    String stringBody = body.string();
                    // TextUtils.isEmpty is true for null or zero length, and in that case the
                    // activity is not notified at all.
                    if(!TextUtils.isEmpty(stringBody)){
                        SingleGetCodeBean bean = new Gson().fromJson(stringBody, SingleGetCodeBean.class);
                        if(activity!=null){
                            activity.onResponse(bean);
                        }
                    }
                }catch (Exception e){
                    // Catches both read failures and Gson syntax errors; the message passed on may
                    // be null.
                    e.printStackTrace();
                    if(activity!=null){
                        activity.onRequestError(e.getMessage());
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    activity.onRequestError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds a fixed ip entry to the caller's params and posts through postDatasj without a header
     * map. A read or parse failure only calls BaseApp.netErrors, while a transport error becomes a
     * WxLoginBean delivered through onResponse.
     */
    public void wechatLogin(Map<String, Object> params) {
        params.put("ip","0.0.0.0");
        model.postDatasj("https://api.example/stu-center/account/wechat_login",params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String stringBody = body.string();
                    if(!TextUtils.isEmpty(stringBody)){
                        WxLoginBean bean = new Gson().fromJson(stringBody, WxLoginBean.class);
                        if(activity!=null){
                            activity.onResponse(bean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    // A bean with code -98 and the error message lets the activity handle
                    // transport failures through the same onResponse overload as server replies,
                    // told apart by the code.
                    WxLoginBean bean = new WxLoginBean();
                    bean.setCode(-98);
                    bean.setMsg(e.getMessage());
                    activity.onResponse(bean);
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the same endpoint and header setup as sendCode but parses the reply as IsWxRegistBean;
     * a transport error delivers an IsRegistBean with code -98, so success and failure arrive as
     * different bean types.
     */
    public void checkWxRegist(Map<String, Object> params) {
        params.put("cid","2008");
        Map<String, Object> header = CommonParams.create(activity);
        model.postDatas("https://api.example/stu-center/account/sign_send_code",header, params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String stringBody = body.string();
                    if(!TextUtils.isEmpty(stringBody)){
                        IsWxRegistBean bean = new Gson().fromJson(stringBody, IsWxRegistBean.class);
                        if(activity!=null){
                            activity.onResponse(bean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    IsRegistBean bean = new IsRegistBean();
                    bean.setCode(-98);
                    bean.setMsg(e.getMessage());
                    activity.onResponse(bean);
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The caller supplies both header and params, and neither is changed here. Handling matches
     * wechatLogin: a WxLoginBean on reply, BaseApp.netErrors on a parse failure, and a -98
     * WxLoginBean on a transport error.
     */
    public void bindWechatPhone(Map<String, Object> header, Map<String, Object> params) {
        model.postDatas("https://api.example/stu-center/account/wecaht_bind_phone",header, params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String stringBody = body.string();
                    if(!TextUtils.isEmpty(stringBody)){
                        WxLoginBean bean = new Gson().fromJson(stringBody, WxLoginBean.class);
                        if(activity!=null){
                            activity.onResponse(bean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    WxLoginBean bean = new WxLoginBean();
                    bean.setCode(-98);
                    bean.setMsg(e.getMessage());
                    activity.onResponse(bean);
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts through postData with no header. A read or parse failure calls both BaseApp.netErrors
     * and onRequestError.
     */
    public void smsLogin(Map<String, Object> params) {
        params.put("cid","2008");
        model.postData("https://api.example/stu-center/account/sms_login", params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    if(!TextUtils.isEmpty(body)){
                        SingleLoginBean bean = new Gson().fromJson(body, SingleLoginBean.class);
                        if(activity!=null){
                            activity.onResponse(bean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if(activity!=null){
                        activity.onRequestError(e.getMessage());
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    activity.onRequestError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }
    public void accountLogin(Map<String, Object> params) {
        params.put("cid","2008");
        model.postData("https://api.example/stu-center/account/acc_login_v2", params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Once the composite is disposed this skips adding, and the request is no longer
                // cancellable through this presenter.
                if (disposables != null && !disposables.isDisposed())
                    disposables.add(d);
            }
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    if(!TextUtils.isEmpty(body)){
                        SingleLoginBean bean = new Gson().fromJson(body, SingleLoginBean.class);
                        if(activity!=null){
                            activity.onResponse(bean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Here a parse or read failure calls BaseApp.netErrors only, so unlike
                    // smsLogin the activity gets no onRequestError.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    activity.onRequestError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * dispose cancels every tracked subscription and leaves the composite permanently disposed, so
     * requests made later are never tracked.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }

    }
}
