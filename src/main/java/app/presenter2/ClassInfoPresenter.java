/*
 * Fetches class data for ClassInfoActivity and hands the parsed results back to it. Each load
 * method passes a fixed endpoint, the caller's header and parameter maps and an anonymous Observer
 * to the RxJavaDataImp model. In onNext the body is read once as text, parsed with Gson, and
 * passed to an onDataLoaded overload chosen by the bean type. Every call shares the view and model
 * fields, and each callback checks view for null first, so clearing view stops further deliveries.
 */
package app.presenter2;

import com.teltemex.zhixin.activity.home.classs.ClassInfoActivity;
import com.teltemex.zhixin.bean.home.classs.ClassTagBean;
import com.teltemex.zhixin.bean.my.NewPayBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ClassInfoPresenter {
    
    public ClassInfoActivity	view;
    public RxJavaDataImp model;
    
    public ClassInfoPresenter(ClassInfoActivity view) {
        this.view = view;
        model = new RxJavaDataImp();
    }
    
    
    /**
     * Sends the application request with postDatas, and the body becomes a NewPayBean. Transport
     * errors and unreadable bodies both end in onRequestFailed, whose message may be null because
     * Throwable.getMessage can return null.
     */
    public void loadApplication(Map<String, Object> header, Map<String, Object> params) {
        model.postDatas("https://service.example/stu-center/class/application", header, params, new Observer<ResponseBody>() {
            
            // The Disposable is dropped, so nothing in this class can cancel a pending request.
            @Override
            public void onSubscribe(Disposable d) {
            
            }
            
            @Override
            public void onNext(ResponseBody value) {
                // A body that cannot be read or parsed is printed, and the view hears of the failure
                // through onRequestFailed, as it does from onError.
                try {
                    String json = value.string();
                    NewPayBean bean = new Gson().fromJson(json, NewPayBean.class);
                    if (view != null) {
                        view.onDataLoaded(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.onRequestFailed(e.getMessage());
                    }
                }
            }
            
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onRequestFailed(e.getMessage());
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
    
    
    /**
     * Requests the tag list with getData. Unlike loadApplication, a body that fails to read or
     * parse is only printed and the view is not told. Only onError reaches onRequestFailed.
     */
    public void loadTags(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/class/tag_list", header, params, new Observer<ResponseBody>() {
            
            @Override
            public void onSubscribe(Disposable d) {
            
            }
            
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    ClassTagBean bean = new Gson().fromJson(json, ClassTagBean.class);
                    if (view != null) {
                        view.onDataLoaded(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onRequestFailed(e.getMessage());
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
}
