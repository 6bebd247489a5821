/*
 * Loads the list from the laws_list endpoint for LiteratureListActivity. loadLawList sends the
 * caller's maps to the model's getData, parses the body with Gson into a LiteratureBean, and hands
 * it to onDataLoaded.
 */
package app.presenter2;

import com.teltemex.zhixin.activity.home.LiteratureListActivity;
import com.teltemex.zhixin.bean.home.LiteratureBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiteraturePresenter {
    
    public LiteratureListActivity view;
    public RxJavaDataImp model;
    
    /**
     * Each presenter creates its own RxJavaDataImp. The view field stays public, and every
     * callback checks it for null, so clearing it stops later results.
     */
    public LiteraturePresenter(LiteratureListActivity view) {
        this.view = view;
        model = new RxJavaDataImp();
    }
    
    
    public void loadLawList(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://service.example/stu-center/index/laws_list", header, params, new Observer<ResponseBody>() {
            
            // The Disposable is ignored, so the request cannot be cancelled from this class.
            @Override
            public void onSubscribe(Disposable d) {
            
            }
            
            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // Gson fills fields by name, so a body missing the expected fields still
                    // yields a bean rather than an exception.
                    LiteratureBean bean = new Gson().fromJson(json, LiteratureBean.class);
                    if (view != null) {
                        view.onDataLoaded(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.showLoadError(e.getMessage());
                    }
                }
            }
            
            // Transport failures reach the view through showLoadError. Throwable.getMessage
            // may return null, so the view can receive null. Parse failures in onNext are also
            // printed and passed to showLoadError.
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showLoadError(e.getMessage());
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
}
