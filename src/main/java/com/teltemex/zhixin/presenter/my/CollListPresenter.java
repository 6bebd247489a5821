/*
 * Loads the user's collection list, the 我的收藏 request. collPro sends the caller's map through
 * getDatas and logs the raw body. It redirects to login on error_code -5 and otherwise maps the
 * body to CmCollProBean for the view. Read or parse failures and transport errors both go to
 * onFaile with the message.
 */
package com.teltemex.zhixin.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.data.BasePresenter;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.bean.cmbean.CmCollProBean;
import com.teltemex.zhixin.util.JumpUtill;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CollListPresenter extends BasePresenter {
    private final IView<Object> view;
    private RxJavaDataImp rxJavaDataImp;

    public CollListPresenter(IView<Object> view) {
        this.view = view;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //我的收藏
    public void collPro(final Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://student.api.example/person/coll_class_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    Log.e("tag", "onNextnnnnnn: "+result);
                    // No empty-body check comes before parsing. An empty reply ends in the catch
                    // and reaches the view as onFaile, not as a silent return.
                    JSONObject jsonobj = JSONObject.parseObject(result);
                    if (jsonobj.containsKey("error_code")){
                        // The cast needs error_code to be an Integer. Any other type throws
                        // ClassCastException, which the catch turns into onFaile.
                        int error_code = (int)jsonobj.get("error_code");
                        String msg = jsonobj.getString("msg");
                        // For example, {"error_code":-5,"msg":"m"} calls startLogin("m") and
                        // delivers nothing to the view. A reply with -1 falls through and is
                        // mapped to CmCollProBean.
                        if (error_code == -5) {
                            JumpUtill.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CmCollProBean collBean = gson.fromJson(result, CmCollProBean.class);
                    view.onScuess(collBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"3534==========");
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void start() {

    }
}
