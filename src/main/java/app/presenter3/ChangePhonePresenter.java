/*
 * Drives a phone-number change for ChangePhoneActivity in three requests: sendCode asks for a
 * code, verifyCode checks it, and changePhone submits the change. Each request posts through
 * RxJavaDataImp.postDatas, and the reply is parsed with Gson into its own bean before being handed
 * back to the activity. Every request's Disposable is added to the one CompositeDisposable built
 * in the constructor, and dispose() cancels all that were added. A reply that signals an expired
 * session goes to activity.startLogin with the server message instead of a bean. An exception
 * while reading or parsing a reply ends in BaseApp.netErrors().
 */
package app.presenter3;

import android.text.TextUtils;

import app.util.CommonParams;
import app.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.ChangePhoneActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.my.ChangePhoneBean;
import com.teltemex.zhixin.bean.my.ChangePhoneNewBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ChangePhonePresenter {

    /**
     * Builds the composite and the data model here, so any of the three requests can be called
     * right after construction.
     */
    public ChangePhonePresenter(ChangePhoneActivity activity) {
        this.activity = activity;
        disposables = new CompositeDisposable();
        dataModel = new RxJavaDataImp();
    }

    public RxJavaDataImp dataModel;
    /**
     * A subscription is added only while this composite is not disposed. Once dispose() has run,
     * later requests still go out, but they are no longer tracked here and can't be cancelled
     * through it.
     */
    public CompositeDisposable disposables;
    public ChangePhoneActivity activity;

    /**
     * Changes the caller's map: the cid entry is set to 2008, replacing any value already there.
     * Headers come from CommonParams.buildParams and not from the caller, unlike the other two
     * requests.
     */
    public void sendCode(Map<String, Object> params){
        params.put("cid", "2008");
        final String url = "https://stuapi.example/stu-center/account/sign_send_code";
        Map<String, Object> headers = CommonParams.buildParams(activity);
        dataModel.postDatas(url, headers, params, new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable d) {
                if(disposables!=null){
                    // RxJava's CompositeDisposable disposes anything added to it after it is
                    // disposed, so this check lets the request run untracked instead of being
                    // cancelled at once.
                    if(!disposables.isDisposed()){
                        disposables.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // ResponseBody.string() consumes the body, so the text is read once here and
                    // reused for both the fastjson check and the Gson parse.
                    String json = responseBody.string();
                    if(!TextUtils.isEmpty(json)){
                        JSONObject object = JSON.parseObject(json.trim());
                        if (object.containsKey("code")){
                            // A code that is not an Integer makes this cast throw, which lands in
                            // the catch and calls netErrors. Example: code -5 opens login and
                            // returns, while code 0 or any other value falls through to the Gson
                            // parse below.
                            int code  = (int) object.get("code");
                            String msg = object.getString("msg");
                            if (code == -5){
                                //跳转到登录
                                activity.startLogin(msg);
                                return;
                            }
                        }
                    }
                    // Reached by every reply that is not a -5, including error codes and bodies
                    // without a code field, so success and failure both arrive through onResponse.
                    SingleGetCodeBean getCodeBean= new Gson().fromJson(json, SingleGetCodeBean.class);
                    if (activity != null){
                        activity.onResponse(getCodeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Transport failures go to onRequestError with the throwable's message. verifyCode
                // uses the same callback for non-zero codes.
                activity.onRequestError(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Cancels every request added so far. The composite is not replaced afterwards, so requests
     * started later are not tracked.
     */
    public void dispose(){
        if(disposables!=null){
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * Both maps are used as the caller passed them. Unlike sendCode, nothing is added to params.
     */
    public void verifyCode(final Map<String, Object> header, Map<String, Object> params){
        final String url = "https://stuapi.example/stu-center/account/verify_code";
        dataModel.postDatas(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if(disposables!=null){
                    if(!disposables.isDisposed()){
                        disposables.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if(!TextUtils.isEmpty(json)){
                        JSONObject object = JSON.parseObject(json);
                        if (object.containsKey("code")){
                            int code  = (int) object.get("code");
                            String msg = object.getString("msg");
                            if (code == -5){
                                //跳转到登录
                                activity.startLogin(msg);
                                return;
                            }
                            // Only code 0 builds a ChangePhoneBean. Any other code, say 1001,
                            // sends its msg to onRequestError. A body that is empty or has no code
                            // field produces no callback at all.
                            if(code==0){

                                ChangePhoneBean changePhoneBean= new Gson().fromJson(json, ChangePhoneBean.class);
                                if (activity != null){
                                    activity.onResponse(changePhoneBean);
                                }
                            }else{
                                activity.onRequestError(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null){
                    activity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Session expiry is decided by JsonUtil.isTokenInvalid here, not by the inline code -5 check
     * the other two requests use.
     */
    public void changePhone(Map<String, Object> headers, Map<String, Object> params){
        final String url = "https://stuapi.example/stu-center/account/change_phone";
        dataModel.postDatas(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if(disposables!=null){
                    if(!disposables.isDisposed()){
                        disposables.add(d);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (!TextUtils.isEmpty(json)){
                        if (!TextUtils.isEmpty(json)){
                            if(JsonUtil.isTokenInvalid(json)){
                                String msg = JsonUtil.getMsg(json);
                                if(activity!=null){
                                    activity.startLogin(msg);
                                }
                                return;
                            }
                        }
                    }
                    // As in sendCode, every reply not flagged as an invalid token becomes a
                    // ChangePhoneNewBean, so success and failure codes both reach onResponse.
                    ChangePhoneNewBean changePhoneNewBean  = new Gson().fromJson(json, ChangePhoneNewBean.class);
                    if (activity != null){
                        activity.onResponse(changePhoneNewBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null){
                    activity.onRequestError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
