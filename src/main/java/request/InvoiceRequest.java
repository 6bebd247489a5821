/*
 * Requests the orders for which an invoice can still be issued and passes them to
 * PendingInvoiceActivity. The body is read as a string, and an invalid-token reply goes to the
 * activity's login start. Any other body is parsed by Gson into a PendingInvoiceListBean for
 * handleInvoiceListResponse.
 */
package request;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.my.invoice.PendingInvoiceActivity;
import com.teltemex.zhixin.bean.my.PendingInvoiceListBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 可开票的订单
 */
public class InvoiceRequest {
    public PendingInvoiceActivity activity;
    public RxJavaDataImp dataSource;

    public InvoiceRequest(PendingInvoiceActivity activity) {
        this.activity = activity;
        dataSource = new RxJavaDataImp();
    }

    public void request(Map<String, Object> header) {
        // getDataH takes headers only; unlike the getData list loaders, it sends no parameter map.
        dataSource.getDataH("https://stuapi.example/stu-center/invoice/order_list", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result) && JsonUtil.isTokenInvalid(result)) {
                        activity.startLogin(JsonUtil.getMsg(result));
                        return;
                    }
                    activity.handleInvoiceListResponse(new Gson().fromJson(result, PendingInvoiceListBean.class));
                } catch (Exception e) {
                    // Read or parse failures stop here and are only printed; network failures go
                    // to onLoadError instead.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.onLoadError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
