/*
 * Sends account requests for three account screens and passes the parsed replies back to whichever
 * screen built the presenter. Each constructor sets one of the three screen fields and creates its
 * own RxJavaDataImp, so the other two fields stay null, and every callback checks for null before
 * it calls a screen. cancelAccount goes through getDataH and treats any negative "code" as a
 * reason to send the user to login. setBaseInfo and uploadFile post data and parse the body
 * straight into a bean. onSubscribe keeps no Disposable, so nothing in this class can cancel a
 * request once it has been sent.
 */
package app.presenter3;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.AccountCancellationActivity;
import com.teltemex.zhixin.activity.my.UpdateInfoActivity;
import com.teltemex.zhixin.activity.my.UpdateNickActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.UploadFileBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class AccountPresenter {
    public AccountCancellationActivity accountCancellationActivity;
    public UpdateInfoActivity updateInfoActivity;
    public UpdateNickActivity updateNickActivity;
    public RxJavaDataImp dataModel;

    public AccountPresenter(AccountCancellationActivity activity) {
        this.accountCancellationActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * A reply whose code is below zero, such as -5, goes to startLogin with the server's msg and
     * stops there. Any other reply, including one with no "code" key, is read as a GlobalBean and
     * passed to handleCancelResult.
     */
    public void cancelAccount(Map<String, Object> map) {
        dataModel.getDataH("https://api.example/stu-center/account/cancel_account", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body once, and the same string is used again for
                    // the Gson parse below, because an OkHttp body can only be consumed once.
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (accountCancellationActivity != null) accountCancellationActivity.startLogin(msg);
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(result, GlobalBean.class);
                    if (accountCancellationActivity != null)
                        accountCancellationActivity.handleCancelResult(globalBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure to read or parse the body, including a body that is not JSON,
                    // ends here. The cancellation screen gets no callback, only the app-wide
                    // BaseApp.netErrors.
                    BaseApp.netErrors();

                }
            }


            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "==========";
                e.printStackTrace();
                BaseApp.netErrors();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * No code check is made here, so a login-expired reply is parsed as an ordinary GlobalBean.
     * The same bean goes to handleResult on both the info screen and the nick screen, but only the
     * screen set by the constructor is non-null.
     */
    public void setBaseInfo(Map<String, Object> fieldsMap, Map<String, Object> header) {
        // postDatas receives header before fieldsMap, the reverse of this method's parameter
        // order.
        dataModel.postDatas("https://api.example/stu-center/student_info/set_base_info", header, fieldsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(result, GlobalBean.class);
                    if (updateInfoActivity != null) updateInfoActivity.handleResult(globalBean);
                    if (updateNickActivity != null) updateNickActivity.handleResult(globalBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    // On a parse failure only the info screen is told. The nick screen gets no
                    // callback here, only the global netErrors call above.
                    if (updateInfoActivity != null)
                        updateInfoActivity.onRequestFailed(e.getMessage());

                }
            }


            // Transport errors skip BaseApp.netErrors and go straight to the screen, through a
            // different callback name for each screen: onRequestFailed for info, onNetError for
            // nick.
            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "iii==========";
                if (updateInfoActivity != null)
                    updateInfoActivity.onRequestFailed(e.getMessage());

                if (updateNickActivity != null)
                    updateNickActivity.onNetError(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Uploads one multipart part, passing the fixed first argument "1". The reply becomes an
     * UploadFileBean and goes to the info screen's handleResult. Only the info screen is ever
     * told, so a presenter built for another screen gets no result or error from this call.
     */
    public void uploadFile(MultipartBody.Part part) {
        dataModel.uploadFile("1", part, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Gson gson = new Gson();
                    UploadFileBean uploadFileBean = gson.fromJson(result, UploadFileBean.class);
                    if (updateInfoActivity != null)
                        updateInfoActivity.handleResult(uploadFileBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (updateInfoActivity != null)
                        updateInfoActivity.onRequestFailed(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "yyy==========";
                if (updateInfoActivity != null)
                    updateInfoActivity.onRequestFailed(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public AccountPresenter(UpdateInfoActivity activity) {
        this.updateInfoActivity = activity;
        dataModel = new RxJavaDataImp();
    }


    public AccountPresenter(UpdateNickActivity activity) {
        this.updateNickActivity = activity;
        dataModel = new RxJavaDataImp();
    }
}
