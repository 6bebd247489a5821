/*
 * Loads the home-screen pop-up for HomeActivity. loadPopInfo reads the body as text and checks it
 * with fastjson for the login code. Only when that code is absent does it parse the body with Gson
 * into a HomePopBean for onDataLoaded.
 */
package app.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.home.HomePopBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class HomePresenter {
    
    public HomeActivity	view;
    public RxJavaDataImp model;
    
    public HomePresenter(HomeActivity view) {
        this.view = view;
        model = new RxJavaDataImp();
    }
    
    
    /**
     * The pop-up request goes through getDatas with one header map. An empty body delivers nothing
     * and raises no error.
     */
    public void loadPopInfo(Map<String, Object> header) {
        model.getDatas("https://service.example/stu-center/pop_up/info", header, new Observer<ResponseBody>() {
            
            // The Disposable is not kept, so this request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {
            
            }
            
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    if (!TextUtils.isEmpty(json)) {
                        // A body that fastjson cannot parse throws here and lands in the catch
                        // below. The trimmed text is used only for this check, and Gson later
                        // receives the text as read.
                        JSONObject jsonObject = JSON.parseObject(json.trim());
                        // code -5 sends the user back to the login screen
                        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == -5) {
                            String msg = jsonObject.getString("msg");
                            if (view != null) {
                                view.startLogin(msg);
                            }
                            // Returning here keeps a -5 body from also being parsed and delivered
                            // as a HomePopBean.
                            return;
                        }
                        HomePopBean bean = new Gson().fromJson(json, HomePopBean.class);
                        if (view != null) {
                            view.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any read or parse failure, including one in the code check, is reported
                    // app-wide through BaseApp.netErrors rather than to the view.
                    BaseApp.netErrors();
                }
            }
            
            // onError is empty, so transport failures reach neither the view nor
            // BaseApp.netErrors. Only failures inside onNext are reported.
            @Override
            public void onError(Throwable e) {
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
    
}
