/*
 * Loads paper lists and the high-frequency wrong-question list for PreviousPastActivity. Both
 * loaders use the same ListObserver and differ only in the bean class Gson parses into, so both
 * results arrive through the activity's single onDataLoaded method. An invalid-token reply sends
 * the activity to login instead. A network error reports its message and then delivers null.
 */
package presenter;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.subject.PreviousPastActivity;
import com.teltemex.zhixin.bean.topic.SubjectListNewBean;
import com.teltemex.zhixin.bean.topic.SubjectListWrongBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 历年真题、章节、模拟试卷等试卷列表 / 高频错题
 */
public class SubjectPresenter {
    public PreviousPastActivity activity;
    public RxJavaDataImp model;

    public SubjectPresenter(PreviousPastActivity activity) {
        this.activity = activity;
        model = new RxJavaDataImp();
    }

    /**
     * 试卷列表，按 type_id 区分
     */
    public void loadList(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.example/newtopic/t_list", header, params, new ListObserver(SubjectListNewBean.class));
    }

    /**
     * 高频错题
     */
    public void loadWrongList(Map<String, Object> header, Map<String, Object> params) {
        model.getData("https://api.school.example/stu-center/topic_err/high_freq_list", header, params, new ListObserver(SubjectListWrongBean.class));
    }

    /**
     * As an inner class, each observer reads the enclosing presenter's activity field when a
     * callback runs, not when the observer was created.
     */
    public class ListObserver implements Observer<ResponseBody> {
        public final Class<?> beanClass;

        public ListObserver(Class<?> beanClass) {
            this.beanClass = beanClass;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody value) {
            try {
                String result = value.string();
                if (!TextUtils.isEmpty(result) && JsonUtil.isTokenInvalid(result)) {
                    activity.startLogin(JsonUtil.getMsg(result));
                    return;
                }
                // With a Class<?> the parsed value is statically an Object, so the receiver has to
                // tell a SubjectListNewBean from a SubjectListWrongBean itself.
                activity.onDataLoaded(new Gson().fromJson(result, beanClass));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            activity.netError(e.getMessage());
            // Because the error message is followed by null, onDataLoaded must accept null.
            activity.onDataLoaded(null);
        }

        @Override
        public void onComplete() {
        }
    }
}
