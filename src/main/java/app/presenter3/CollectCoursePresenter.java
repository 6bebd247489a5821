/*
 * Loads collected-course data for two screens: loadCollectListData feeds the list screen, and
 * loadCollectClasses feeds the class-and-course screen. Each constructor sets one screen field and
 * makes its own RxJavaDataImp, so each method only reaches its screen when the presenter was built
 * for that screen. Both replies follow one path: read the body, check "code", send -5 to
 * startLogin with msg, and otherwise parse with Gson into that screen's bean. Parse failures are
 * routed into the same onError as transport errors, so each screen sees a single failure callback
 * for both.
 */
package app.presenter3;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.course.CollectCourseActiity;
import com.teltemex.zhixin.activity.course.CollectCourseListActivity;
import com.teltemex.zhixin.bean.my.CollListBean;
import com.teltemex.zhixin.bean.my.CollProBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

//收藏 列表 分出 两个页面
public class CollectCoursePresenter {
    public CollectCourseActiity collectCourseActivity;
    public CollectCourseListActivity collectCourseListActivity;
    public RxJavaDataImp dataModel;

    public CollectCoursePresenter(CollectCourseActiity activity) {
        this.collectCourseActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    public CollectCoursePresenter(CollectCourseListActivity activity) {
        this.collectCourseListActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * Headers and query params are passed to getData as separate maps. Only code -5 means login.
     * Other codes, such as -1, fall through to the Gson parse and reach onDataLoaded as a normal
     * bean.
     */
    public void loadCollectListData(Map<String, Object> headMap, Map<String, Object> paramsMap) {
        dataModel.getData("https://api.example/stu-center/collect_course/co_list", headMap, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject.containsKey("code")) {
                        // The cast needs "code" to be a JSON integer that fits in an int. A
                        // string, a decimal or a number too large for Integer makes the cast
                        // throw, and the catch below turns that into onRequestFailed.
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            if (collectCourseListActivity != null)
                                collectCourseListActivity.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CollListBean collListBean = gson.fromJson(result, CollListBean.class);
                    if (collectCourseListActivity != null)
                        collectCourseListActivity.onDataLoaded(collListBean);

                } catch (Exception e) {
                    // Parse failures are printed and handed to onError, which tells the list screen.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "4543==========";

                if (collectCourseListActivity != null)
                    collectCourseListActivity.onRequestFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //我的收藏 班级 与课程
    public void loadCollectClasses(Map<String, Object> map) {
        // getDatas takes one map here, unlike the list call, which splits headers and params.
        dataModel.getDatas("https://api.example/stu-center/collect_course/coll_class_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject.containsKey("code")) {
                        // The same Integer cast as in the list call: a non-integer code throws and
                        // ends in onLoadError.
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            if (collectCourseActivity != null)
                                collectCourseActivity.startLogin(msg);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CollProBean collectBean = gson.fromJson(result, CollProBean.class);
                    if (collectCourseActivity != null)
                        collectCourseActivity.onCollectListLoaded(collectBean);

                } catch (Exception e) {
                    // Parse failures are printed and handed to onError, which calls onLoadError.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "3534==========";
                // Failures reach this screen through onLoadError, while the list screen uses
                // onRequestFailed.
                if (collectCourseActivity != null)
                    collectCourseActivity.onLoadError(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
