/*
 * Calls several student-account endpoints through RxJavaDataImp. Each reply is parsed in an
 * anonymous Observer that reports back to the screen held by this client. Each constructor sets
 * exactly one screen field, and the callbacks check that field for null, so a method used on a
 * client built for another screen mostly drops its result. Subscriptions go into disposables, so
 * the owner can cancel pending calls by disposing it. A reply with code -5 is sent to that
 * screen's startLogin together with the server's msg.
 */
package app.student;

import android.text.TextUtils;

import app.util.CommonParams;
import app.util.SpHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.MainActivity;
import com.teltemex.zhixin.activity.my.UpdatePwsActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.login.SingleLoginBean;
import com.teltemex.zhixin.bean.login.UserInfoBean;
import com.teltemex.zhixin.fragment.course.CourseFragment;
import com.teltemex.zhixin.fragment.live.streaming.LiveFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class StudentApiClient {
    public LiveFragment liveFragment;
    /**
     * No constructor sets this field. It stays null unless it is assigned directly, and only
     * onError in loadStudentInfo reads it.
     */
    public CourseFragment courseFragment;
    public MainActivity mainActivity;
    public UpdatePwsActivity updatePwsActivity;
    public RxJavaDataImp rxData;
    public CompositeDisposable disposables;

    public StudentApiClient(LiveFragment fragment) {
        this.liveFragment = fragment;
        this.rxData = new RxJavaDataImp();
        this.disposables = new CompositeDisposable();
    }

    public StudentApiClient(UpdatePwsActivity activity) {
        this.updatePwsActivity = activity;
        this.rxData = new RxJavaDataImp();
        this.disposables = new CompositeDisposable();
    }

    public StudentApiClient(MainActivity activity) {
        this.mainActivity = activity;
        this.rxData = new RxJavaDataImp();
        this.disposables = new CompositeDisposable();
    }
    /**
     * 获取登录用户的信息
     * @param header
     * @param map
     */
    public void loadStudentInfo(Map<String, Object> header, Map<String, Object> map) {
        rxData.postDatas("https://stuapi.school.example/stu-center/index/stu_info", header, map, new Observer<ResponseBody>() {
            @Override public void onSubscribe(Disposable d) {
                // Once the owner has disposed the container, new subscriptions are not tracked and
                // run until they finish.
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSON.parseObject(json.trim());
                        if (jsonObject.containsKey("code")){
                            // The cast works only when the code is a JSON integer. A code of
                            // another type throws an exception, which the catch below reports
                            // through netErrors.
                            int code = (int)jsonObject.get("code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 stops here. Any other code, or a reply with no code key,
                            // goes on to a full Gson parse into UserInfoBean.
                            if (code ==-5 ){
                                if (mainActivity!=null){
                                    mainActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                        UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
                        if (mainActivity!=null){
                            mainActivity.onUserInfoResult(userInfoBean);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // The error message goes to the first screen that is not null, checked in the order
            // main activity, course fragment, live fragment.
            @Override public void onError(Throwable e) {
                String msg = e.getMessage();
                new StringBuilder().append(msg).append("1919==========");
                if (mainActivity!=null){
                    mainActivity.routeByUserType(msg);
                }else if (courseFragment!=null){
                    courseFragment.onCourseLoadFailed(msg);
                }else if (liveFragment!=null){
                    liveFragment.onLoadFailed(msg);
                }
            }

            @Override public void onComplete() {

            }
        });
    }
    /**
     * On any reply except code -5, stores the map's new_app_version under logAppVersion in
     * SpHelper. If the key is missing, String.valueOf stores the text "null".
     */
    public void updateRecord(Map<String, Object> header, final Map<String, Object> map) {
        rxData.postDatas("https://stuapi.school.example/stu-center/app/update_record", header, map, new Observer<ResponseBody>() {
            @Override public void onSubscribe(Disposable d) {
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSON.parseObject(json.trim());
                        if (jsonObject.containsKey("code")){
                            int code = (int)jsonObject.get("code");
                            String msg = jsonObject.getString("msg");
                            if (code ==-5 ){
                                if (mainActivity!=null){
                                    mainActivity.startLogin(msg);
                                }
                                return;
                            }
                        }
                        // mainActivity must be set here. On a client built for another screen,
                        // this line throws, and the catch below reports netErrors. The write
                        // itself runs on the UI thread.
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                SpHelper.getInstance(mainActivity).putString(Constants.logAppVersion,
                                        String.valueOf(map.get("new_app_version")));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // A failed request leaves the stored version unchanged.
            @Override public void onError(Throwable e) {
                //网络异常
            }

            @Override public void onComplete() {

            }
        });
    }
    /**
     * 添加记录
     * @param header
     */
    public void addRecord(Map<String, Object> header) {
        String url = "https://stuapi.school.example/stu-center/index/add_record";
        // A GET that sends only headers. The reply is parsed into a GlobalBean, no screen is
        // notified, and a parse failure calls netErrors.
        rxData.getDataH(url, header, new Observer<ResponseBody>() {
            @Override public void onSubscribe(Disposable d) {
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override public void onNext(ResponseBody body) {
                try {
                    String json = body.string();
                    GlobalBean bean = new Gson().fromJson(json, GlobalBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override public void onError(Throwable e) {
                String msg = e.getMessage();
                new StringBuilder().append(msg).append("1818==========");
            }

            @Override public void onComplete() {

            }
        });

    }
    /**
     * 忘记密码
     * @param params
     */
    public void retrievePwd(Map<String, Object> params) {
        // The cid entry is put into the caller's own map, so that map still holds it after the
        // call.
        params.put("cid", "2008");
        // Uses postData with no header map, unlike the other requests in this class.
        rxData.postData("https://stuapi.school.example/stu-center/account/retrieve_pwd_v2", params,
                new Observer<ResponseBody>() {
                    @Override public void onSubscribe(Disposable d) {
                        if (disposables != null && !disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }

                    @Override public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = JSON.parseObject(json);
                                if (jsonObject.containsKey("code")){
                                    int code = (int)jsonObject.get("code");
                                    String msg = jsonObject.getString("msg");
                                    if (code ==-5 ){
                                        if (updatePwsActivity !=null){
                                            updatePwsActivity.startLogin(msg);
                                        }
                                        return;
                                    }
                                }
                                // Any code other than -5, or no code at all, is parsed as
                                // SingleLoginBean and passed to the activity.
                                SingleLoginBean bean = new Gson().fromJson(json, SingleLoginBean.class);
                                if (updatePwsActivity !=null){
                                    updatePwsActivity.handleResponse(bean);
                                }
                            }
                        } catch (Exception e) {
                            // Errors here are only printed, with no netErrors call, so the
                            // activity gets no callback for an unreadable reply.
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        String msg = e.getMessage();
                        new StringBuilder().append(msg).append("2224==========");
                        if (updatePwsActivity !=null){
                            updatePwsActivity.handleError(msg);
                        }
                    }

                    @Override public void onComplete() {

                    }
                });
    }
    /**
     * 发送注册验证码
     * @param params
     */
    public void sendSignCode(Map<String, Object> params) {
        params.put("cid", "2008");
        // The headers come from updatePwsActivity, so this client should be built with that
        // activity.
        Map<String, Object> headers = CommonParams.getHeaders(updatePwsActivity);
        rxData.postDatas("https://stuapi.school.example/stu-center/account/sign_send_code", headers, params,
                new Observer<ResponseBody>() {
                    @Override public void onSubscribe(Disposable d) {
                        if (disposables != null && !disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }

                    @Override public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                // There is no code check here, so a -5 reply does not go to
                                // startLogin. The whole reply is parsed as SingleGetCodeBean.
                                SingleGetCodeBean bean =
                                        new Gson().fromJson(json, SingleGetCodeBean.class);
                                if (updatePwsActivity !=null){
                                    updatePwsActivity.handleResponse(bean);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport failures reach the activity through handleError, the same path
                    // retrievePwd uses.
                    @Override public void onError(Throwable e) {
                        String msg = e.getMessage();
                        new StringBuilder().append(msg).append("2225==========");
                        if (updatePwsActivity !=null){
                            updatePwsActivity.handleError(msg);
                        }
                    }

                    @Override public void onComplete() {

                    }
                });

    }

}
