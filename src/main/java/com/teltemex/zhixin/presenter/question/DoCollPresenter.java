/*
 * Loads the t_clist reply into a CmCollBankBean after two checks. First, an error_code of -5 sends
 * the server's msg to JumpUtill.startLogin and stops. Second, a reply without a usable data field
 * reports a fixed failure text through onFaile. Only a reply that passes both checks is parsed
 * with Gson and sent to onScuess. Read or parse failures call BaseApp.netErrors(), and transport
 * errors go to onFaile.
 */
package com.teltemex.zhixin.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmtopic.CmCollBankBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class DoCollPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;
    public DoCollPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * header is handed to getData before map.
     */
    public void getData(Map<String, Object> header,Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.example/newtopic/t_clist",header,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data=responseBody.string();
                    Log.e("tag", "onNext: "+data);
                    // Only fastjson gets the trimmed text; Gson below parses the untrimmed string.
                    JSONObject jsonObject = JSONObject.parseObject(data.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // A non-Integer error_code makes this cast throw, which lands in the catch
                        // block.
                        int code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            JumpUtill.startLogin(msg);
                            return ;
                        }
                    }
                    // A missing data key and a JSON null value both read as null here, and either
                    // one gives the fixed failure text instead of an empty bean.
                    if (jsonObject.get("data") == null) {
                        view.onFaile("失败");
                        return;
                    }
                    Gson gson=new Gson();
                    CmCollBankBean cmCollBankBean=gson.fromJson(data, CmCollBankBean.class);
                    view.onScuess(cmCollBankBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions call BaseApp.netErrors() only; onFaile is not called on this
                    // path.
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"====eeea======");
                // getMessage() may return null.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Empty override; nothing loads until getData runs.
     */
    @Override
    public void start() {

    }
}
