/*
 * Sends the caller's header and body maps to the device-token endpoint through
 * RxJavaDataImp.postDatas. When the JSON reply carries code 0, it sets PushHelper.tokenUploaded.
 * Any other outcome leaves that flag as it was, so an earlier true value is never reset here.
 */
package app.student;

import android.text.TextUtils;

import app.util.PushHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class DeviceTokenWriter {

    public RxJavaDataImp rxData;
    public CompositeDisposable disposables;

    public DeviceTokenWriter() {
        this.rxData = new RxJavaDataImp();
        this.disposables = new CompositeDisposable();
    }
    /**
     * 向服务器更新设备token
     * @param header
     * @param body
     */
    public void writeDeviceToken(Map<String, Object> header, Map<String, Object> body) {
        rxData.postDatas("https://stuapi.school.example/stu-center/account/write_device_token", header, body,
                new Observer<ResponseBody>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            // An empty body does nothing. A reply without a code key returns
                            // early, and a nonzero code falls through without touching the flag.
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = JSON.parseObject(json.trim());
                                if (!jsonObject.containsKey("code")) {
                                    return;
                                }
                                int code = jsonObject.getIntValue("code");
                                if (code == 0) {
                                    PushHelper.tokenUploaded = true;
                                }
                            }
                        } catch (Exception e) {
                            // A failure to read the body or to parse the JSON is reported through
                            // BaseApp.netErrors.
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    // A transport error leaves tokenUploaded unchanged and does not call
                    // netErrors.
                    @Override public void onError(Throwable e) {
                        String msg = e.getMessage();
                        new StringBuilder().append(msg).append("==========");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

}
