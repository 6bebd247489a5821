/*
 * Fetches today's learning summary for the profile fragment and hands it to handleTopData. The
 * constructor builds the CompositeDisposable, and every subscription is added to it unless it has
 * already been disposed. A reply is used only when the body is non-empty and its "data" field is
 * present and not null. Otherwise onNext returns with no callback.
 */
package app.presenter3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.my.MyTopBean;
import com.teltemex.zhixin.fragment.my.MyFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TodayLearnPresenter {
    public RxJavaDataImp dataModel;
    public CompositeDisposable disposables;
    /**
     * Set once in the constructor and used by the callbacks without a null check, so the fragment
     * passed in must not be null.
     */
    public final MyFragment fragment;

    public TodayLearnPresenter(MyFragment fragment) {
        this.fragment = fragment;
        dataModel = new RxJavaDataImp();
        disposables = new CompositeDisposable();
    }

    //获取今日学习信息
    public void loadTodayLearnInfo(Map<String, Object> map) {
        dataModel.getDataH("https://api.example/stu-center/index/today_learn_info", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // No lazy creation is needed here because the constructor builds disposables. Once
                // it is disposed, new subscriptions are not tracked.
                if (disposables != null && !disposables.isDisposed()) disposables.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSONObject.parseObject(result.trim());
                        // get returns null both when "data" is missing and when it is JSON null,
                        // as in {"code":0,"data":null}. Either way the fragment gets nothing.
                        if (jsonObject.get("data") == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        MyTopBean myTopBean = gson.fromJson(result, MyTopBean.class);
                        fragment.handleTopData(myTopBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }


            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "ggg==========";
                // Transport errors reach the fragment through onPhoneChanged, carrying the
                // exception message.
                fragment.onPhoneChanged(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
