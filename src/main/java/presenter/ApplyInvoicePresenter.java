/*
 * applyInvoice sends header and params through RxJavaDataImp.postDatas and routes the single reply
 * to the activity. When JsonUtil.isTokenInvalid accepts the non-empty body, startLogin gets
 * JsonUtil.getMsg's message and nothing is parsed. Otherwise the body is parsed as a NoteBean for
 * onSubmitResult. Transport errors go to onError with the exception's message.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.my.invoice.ApplyInvoiceActivity;
import com.teltemex.zhixin.bean.course.NoteBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 申请开票
 */
public class ApplyInvoicePresenter {
    public ApplyInvoiceActivity activity;
    public RxJavaDataImp model;

    public ApplyInvoicePresenter(ApplyInvoiceActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    public void applyInvoice(Map<String, Object> header, Map<String, Object> params) {
        model.postDatas("https://stuapi.example/stu-center/invoice/apply", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string reads and closes the body, so it can be read only once.
                    String result = value.string();
                    if (!TextUtils.isEmpty(result) && JsonUtil.isTokenInvalid(result)) {
                        activity.startLogin(JsonUtil.getMsg(result));
                        return;
                    }
                    activity.onSubmitResult(new Gson().fromJson(result, NoteBean.class));
                } catch (Exception e) {
                    // A read or parse failure is only printed; the activity receives no callback
                    // for it.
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
