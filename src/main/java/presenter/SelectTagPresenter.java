/*
 * Fetches a project list with a GET and posts a like_project request, passing the parsed beans to
 * SelectTagActivity.onDataLoaded and transport errors to onLoadError. Both requests register their
 * Disposable in disposables, so clearDisposables can cancel either one while it is pending.
 */
package presenter;

import android.text.TextUtils;

import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.login.InterestBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description : 设置兴趣
 */

public class SelectTagPresenter {
    public SelectTagActivity activity;
    public CompositeDisposable disposables;
    public RxJavaDataImp model;

    public SelectTagPresenter(SelectTagActivity activity){
        this.activity = activity;
        disposables = new CompositeDisposable();
        model = new RxJavaDataImp();
    }
    /**
     * Builds its own params map, so unlike the login presenters it changes no caller data; the key
     * here is c_id, not cid.
     */
    public void loadProjects() {
        Map<String,Object> params = new HashMap<>();
        params.put("c_id", "2008");
        model.getData("https://api.example/stu-center/project/list", params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracking is skipped once the composite is disposed, so later loads cannot be
                // cancelled through this presenter.
                if (disposables != null && !disposables.isDisposed())
                    disposables.add(d);
            }
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String body = value.string();
                    if(!TextUtils.isEmpty(body)){
                        // onDataLoaded receives an InterestBean here and a GlobalBean from
                        // likeProject, so the activity tells the replies apart by type.
                        InterestBean bean = new Gson().fromJson(body, InterestBean.class);
                        activity.onDataLoaded(bean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Read or parse failures only call BaseApp.netErrors; onLoadError is used only
                    // for transport errors.
                    BaseApp.netErrors();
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
    /**
     * Cancels both kinds of pending request; after this, new requests are not tracked.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * Passes the caller's header and params through unchanged. An empty body produces no callback.
     */
    public void likeProject( Map<String, Object> header,Map<String, Object> params) {
        model.postDatas("https://api.example/stu-center/my_info/like_project", header,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null && !disposables.isDisposed())
                    disposables.add(d);
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String stringBody = body.string();
                    if (!TextUtils.isEmpty(stringBody)) {
                        GlobalBean bean = new Gson().fromJson(stringBody, GlobalBean.class);
                        if(activity!=null){
                            activity.onDataLoaded(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }
            @Override
            public void onError(Throwable e) {
                if(activity!=null){
                    activity.onLoadError(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }
}
