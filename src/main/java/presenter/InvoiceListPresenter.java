/*
 * Fetches the user's invoice list with the given request headers and hands it to
 * InvoiceListActivity. The response body is read as text and checked for an invalid-token reply,
 * which sends the activity to login; any other body is parsed with Gson into an InvoiceListBean.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.my.invoice.InvoiceListActivity;
import com.teltemex.zhixin.bean.my.InvoiceListBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 已申请的发票列表
 */
public class InvoiceListPresenter {
    public InvoiceListActivity activity;
    public RxJavaDataImp model;

    public InvoiceListPresenter(InvoiceListActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void getInvoiceList(Map<String, Object> header) {
        model.getDataH("https://stuapi.example/stu-center/invoice/list", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // The token check runs before parsing, so an expired-session reply never
                    // reaches onDataLoaded. An empty body skips the check.
                    if (!TextUtils.isEmpty(result) && JsonUtil.isTokenInvalid(result)) {
                        activity.startLogin(JsonUtil.getMsg(result));
                        return;
                    }
                    activity.onDataLoaded(new Gson().fromJson(result, InvoiceListBean.class));
                } catch (Exception e) {
                    // A failed read or parse is only printed here; the activity gets neither data
                    // nor an error callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
