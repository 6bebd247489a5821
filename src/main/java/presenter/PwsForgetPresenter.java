/*
 * Drives the forgotten-password screen: retrievePassword submits the reset and sendResetCode
 * requests a code. Both post through RxJavaDataImp, add a fixed cid to the caller's mutable params
 * map and pass the parsed beans to PwsForgetActivity.handleResponse. Only retrievePassword
 * registers its subscription in disposables, so clearDisposables can cancel only a pending reset
 * submission.
 */
package presenter;

import android.text.TextUtils;

import app.util.CommonParams;

import com.teltemex.zhixin.activity.login.PwsForgetActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.course.NoteBean;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.login.SingleLoginBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description : 忘记密码
 */
public class PwsForgetPresenter {
    public PwsForgetActivity activity;
    public CompositeDisposable disposables;
    public RxJavaDataImp model;

    public PwsForgetPresenter(PwsForgetActivity activity){
        this.activity = activity;
        disposables = new CompositeDisposable();
        model = new RxJavaDataImp();
    }
    /**
     * Posts through postDatasj without a header. Read, parse and transport failures all go to
     * showError with the exception message, which may be null; an empty body produces no callback.
     */
    public void retrievePassword(Map<String, Object> params) {
        params.put("cid","2008");
        model.postDatasj("https://api.example/stu-center/account/retrieve_pwd_v2", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // After clearDisposables the composite is disposed, so this subscription is not
                // tracked and cannot be cancelled here.
                if (disposables != null && !disposables.isDisposed())
                    disposables.add(d);
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String stringBody = body.string();
                    if(!TextUtils.isEmpty(stringBody)){
                        SingleLoginBean bean = new Gson().fromJson(stringBody, SingleLoginBean.class);
                        if(activity!=null){
                            activity.handleResponse(bean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(activity!=null){
                        activity.showError(e.getMessage());
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    activity.showError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Uses the same sign_send_code endpoint as the login and registration code requests, with a
     * header built by CommonParams from the activity. Its Disposable is not stored.
     */
    public void sendResetCode(Map<String, Object> params) {
        params.put("cid","2008");
        Map<String, Object> header = CommonParams.create(activity);
        model.postDatas("https://api.example/stu-center/account/sign_send_code",header,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String stringBody = body.string();
                    if(!TextUtils.isEmpty(stringBody)){
                        SingleGetCodeBean bean = new Gson().fromJson(stringBody, SingleGetCodeBean.class);
                        if(activity!=null){
                            activity.handleResponse(bean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A parse failure only calls BaseApp.netErrors; the activity hears nothing.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    // A NoteBean with code -98 carries the transport error through handleResponse,
                    // the same path the SingleGetCodeBean reply takes.
                    NoteBean bean = new NoteBean();
                    bean.setCode(-98);
                    bean.setMsg(e.getMessage());
                    activity.handleResponse(bean);
                }

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Cancels tracked requests and leaves the composite disposed for the rest of the presenter's
     * life.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
