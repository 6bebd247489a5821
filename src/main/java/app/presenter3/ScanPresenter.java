/*
 * Drives a two-step QR-code login: scanQrCode reports the scan from the capture screen, then
 * confirmQrCode sends the confirmation from the confirm screen. Each step has its own constructor
 * and screen field, so a presenter only reports back to the screen that built it. Both steps put
 * the same fixed "cid" into the caller's fieldsMap, call getData with the headers and that map,
 * and pass the body to the screen as a GlobalBean. Neither step checks a login code or calls
 * BaseApp.netErrors; read, parse and transport failures all reach the screen as onLoadMessage.
 */
package app.presenter3;

import com.teltemex.zhixin.activity.zxing.activity.CaptureActivity;
import com.teltemex.zhixin.activity.zxing.activity.ScannerSureActivity;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 抽取 二维码扫码登录请求
 */

public class ScanPresenter {
    public CaptureActivity captureActivity;
    public ScannerSureActivity scannerSureActivity;
    public RxJavaDataImp dataModel;

    public ScanPresenter(CaptureActivity activity) {
        this.captureActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    public void scanQrCode(Map<String, Object> map, Map<String, Object> fieldsMap) {
        // Writes "cid" into the caller's fieldsMap before the request. That map is changed and
        // any existing "cid" is overwritten. map goes in the header slot of getData, fieldsMap in
        // the query slot.
        fieldsMap.put("cid", "2008");
        dataModel.getData("https://api.example/stu-center/account/qr_code_scan", map, fieldsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // The body is parsed straight into GlobalBean with no code check. Parse
                    // failures are printed and reported to the screen as a message.
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(result, GlobalBean.class);
                    if (captureActivity != null)
                        captureActivity.onGlobalBeanEvent(globalBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    // getMessage() can be null for an exception thrown without a message, and that
                    // null is passed on to the screen unchanged.
                    if (captureActivity != null)
                        captureActivity.onLoadMessage(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "3434==========";
                if (captureActivity != null)
                    captureActivity.onLoadMessage(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends the confirmation with the same request shape as scanQrCode, including the write of
     * "cid" into the caller's fieldsMap. The parsed result goes to onLoginResult on the confirm
     * screen.
     */
    public void confirmQrCode(Map<String, Object> map, Map<String, Object> fieldsMap) {
        fieldsMap.put("cid", "2008");
        dataModel.getData("https://api.example/stu-center/account/qr_code_confirm", map, fieldsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Gson gson = new Gson();
                    GlobalBean globalBean = gson.fromJson(result, GlobalBean.class);
                    if (scannerSureActivity != null)
                        scannerSureActivity.onLoginResult(globalBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (scannerSureActivity != null)
                        scannerSureActivity.onLoadMessage(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "3535==========";
                if (scannerSureActivity != null)
                    scannerSureActivity.onLoadMessage(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A presenter built this way has a null captureActivity, so any scanQrCode call made through
     * it produces no callback.
     */
    public ScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        dataModel = new RxJavaDataImp();
    }
}
