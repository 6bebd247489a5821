/*
 * Loads knowledge-base content for CustomerServiceActivity: a search, one entry's detail and the
 * category list, each sent as a GET through RxJavaDataImp.getData. All three handlers follow one
 * pattern. A reply with code -5 calls startLogin with the server message; any other reply is
 * parsed by Gson into that request's bean type and passed to onDataLoaded. A read or parse
 * exception calls BaseApp.netErrors(). Every request's Disposable goes into the shared disposables
 * composite.
 */
package app.presenter3;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.CustomerServiceActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.my.CustomerServiceAnswerBean;
import com.teltemex.zhixin.bean.my.CustomerServiceAnswerPlusBean;
import com.teltemex.zhixin.bean.my.CustomerServiceBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CustomerServicePresenter {

    /**
     * Unlike the other fields, disposables is not built here.
     */
    public CustomerServicePresenter(CustomerServiceActivity activity) {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    public RxJavaDataImp dataModel;
    /**
     * Stays null until the first request subscribes. Each onSubscribe adds its Disposable to it,
     * creating a new composite only when none exists or the current one is disposed.
     */
    public CompositeDisposable disposables;
    public CustomerServiceActivity activity;


    /**
     * Params are passed through untouched. The onSubscribe below recreates the composite if it was
     * disposed, so a request made after a dispose is tracked again.
     */
    public void searchKnowledge(Map<String, Object> headers, Map<String, Object> params){

        final String url = "https://tms.example/tms/stu/knowledge_base/search";
        dataModel.getData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Replacing a disposed composite drops the field's link to the old one, along with
                // anything it held.
                if(disposables==null || disposables.isDisposed()){
                    disposables =new CompositeDisposable();
                }
                if(disposables!=null){
                    if(!disposables.isDisposed()){
                        disposables.add(disposable);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() consumes the body. There is no empty check, so a blank reply goes
                    // straight to fastjson, and any exception raised by the parse or the lookups
                    // after it falls to the catch.
                    String json = responseBody.string();

                    JSONObject object = JSON.parseObject(json.trim());
                    if (object.containsKey("code")){
                        // The code is cast, not converted, so a value that is not an Integer
                        // throws and ends in netErrors. Example: code -5 calls startLogin and
                        // returns, while code 0 or 200 continues to the bean parse.
                        int code  = (int) object.get("code");
                        String msg = object.getString("msg");
                        if(code == -5){
                            if(activity != null){
                                activity.startLogin(msg);
                            }
                            return;
                        }
                    }

                    // Replies with no code field, or with any code but -5, become a
                    // CustomerServiceAnswerBean, so server-side errors also arrive through
                    // onDataLoaded.
                    CustomerServiceAnswerBean info= new Gson().fromJson(json, CustomerServiceAnswerBean.class);

                    if (activity != null){
                        activity.onDataLoaded(info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable throwable) {

                // Transport failures reach onTextReceived with the throwable's message, not
                // onDataLoaded.
                if(activity != null){
                    activity.onTextReceived(throwable.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches one knowledge entry. It matches searchKnowledge except for the address and the bean
     * type.
     */
    public void getKnowledgeInfo(Map<String, Object> headers, Map<String, Object> params){

        final String url = "https://tms.example/tms/stu/knowledge_base/info";
        dataModel.getData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if(disposables==null || disposables.isDisposed()){
                    disposables =new CompositeDisposable();
                }
                if(disposables!=null){
                    if(!disposables.isDisposed()){
                        disposables.add(disposable);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String json = responseBody.string();

                    JSONObject object = JSON.parseObject(json.trim());
                    if (object.containsKey("code")){
                        int code  = (int) object.get("code");
                        String msg = object.getString("msg");
                        // Same -5 rule as the search: login is started only when the activity is
                        // still set, and the reply is never parsed into a bean.
                        if(code == -5){
                            if(activity != null){
                                activity.startLogin(msg);
                            }
                            return;
                        }
                    }

                    // The detail reply is parsed as CustomerServiceAnswerPlusBean, and both it and
                    // the search result go to onDataLoaded.
                    CustomerServiceAnswerPlusBean info= new Gson().fromJson(json, CustomerServiceAnswerPlusBean.class);

                    if (activity != null){
                        activity.onDataLoaded(info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable throwable) {

                if(activity != null){
                    activity.onTextReceived(throwable.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Lists categories. The reply becomes a CustomerServiceBean, so onDataLoaded receives three
     * different bean types across the three requests.
     */
    public void listCategories(Map<String, Object> headers, Map<String, Object> params){

        final String url = "https://tms.example/tms/stu/kb_category/list";
        dataModel.getData(url, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if(disposables==null || disposables.isDisposed()){
                    disposables =new CompositeDisposable();
                }
                if(disposables!=null){
                    if(!disposables.isDisposed()){
                        disposables.add(disposable);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String json = responseBody.string();

                    JSONObject object = JSON.parseObject(json.trim());
                    if (object.containsKey("code")){
                        int code  = (int) object.get("code");
                        String msg = object.getString("msg");
                        if(code == -5){
                            if(activity != null){
                                activity.startLogin(msg);
                            }
                            return;
                        }
                    }

                    // Any code other than -5 lands here too, so an error reply is delivered as a
                    // CustomerServiceBean.
                    CustomerServiceBean info= new Gson().fromJson(json, CustomerServiceBean.class);

                    if (activity != null){
                        activity.onDataLoaded(info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable throwable) {

                if(activity != null){
                    activity.onTextReceived(throwable.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

}
