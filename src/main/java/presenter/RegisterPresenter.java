/*
 * Drives the registration screen: sendRegisterCode requests a code and register submits the
 * account. Both go through RxJavaDataImp and pass results to RegisterActivity.onResponse or
 * onRequestError. Each adds a fixed cid to the caller's params map, which must therefore be
 * mutable. Only register adds its Disposable to disposables, so clearDisposables can cancel a
 * pending registration but not a code request.
 */
package presenter;

import android.text.TextUtils;

import app.util.CommonParams;

import com.teltemex.zhixin.activity.login.RegisterActivity;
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
 * Description : 注册
 */
public class RegisterPresenter {
    public RegisterActivity activity;
    public CompositeDisposable disposables;
    public RxJavaDataImp model;

    public RegisterPresenter(RegisterActivity activity){
        this.activity = activity;
        disposables = new CompositeDisposable();
        model = new RxJavaDataImp();

    }
    /**
     * The header comes from CommonParams, built from the activity. Read or parse failures only
     * call BaseApp.netErrors, while transport errors become a NoteBean with code -98 handed to
     * onResponse, so the activity sees two bean types from this call.
     */
    public void sendRegisterCode(Map<String, Object> params) {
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
                    NoteBean bean = new NoteBean();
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
     * Disposal is permanent: a later register call finds the composite disposed and skips
     * tracking.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }

    }
    /**
     * Posts through postDatasj with no header. A read or parse failure and a transport error both
     * reach onRequestError with the exception message, which may be null; an empty body triggers
     * no callback.
     */
    public void register(Map<String, Object> params) {
        params.put("cid","2008");
        model.postDatasj("https://api.example/stu-center/account/register_v2",params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Because of the isDisposed guard, calls made after clearDisposables are not
                // tracked.
                if (disposables != null && !disposables.isDisposed())
                    disposables.add(d);
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String stringBody = body.string();
                    if(!TextUtils.isEmpty(stringBody)){
                        // Parsed as SingleLoginBean, the same reply type that retrievePassword and
                        // the login calls use.
                        SingleLoginBean bean = new Gson().fromJson(stringBody, SingleLoginBean.class);
                        if(activity!=null){
                            activity.onResponse(bean);
                        }
                    }
                }catch (Exception e){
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
}
