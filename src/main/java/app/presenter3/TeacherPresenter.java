/*
 * Loads the learning helper's manager information for one screen. loadTeacherInfo sends the map
 * through getDataHead and sends any negative code to startLogin with the server's msg. Otherwise
 * it parses the body as a TeacherBean and passes it to onResult. Read, parse and transport
 * failures all end in onRequestFailed with the exception message.
 */
package app.presenter3;

import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.MyTeacherActivity;
import com.teltemex.zhixin.bean.course.TeacherBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 学助-管理师列表 数据请求抽取
 */

public class TeacherPresenter {
    public RxJavaDataImp dataModel;
    public MyTeacherActivity teacherActivity;

    public TeacherPresenter(MyTeacherActivity activity) {
        this.teacherActivity = activity;
        dataModel = new RxJavaDataImp();
    }

    //请求管理师列表数据
    public void loadTeacherInfo(Map<String, Object> map) {
        dataModel.getDataHead("https://api.example/stu-center/learn_helper/get", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // A reply with no "code" key, or with code 0 or above, counts as success. For
                    // example, code -1 goes to login and code 0 goes on to the parse.
                    if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (teacherActivity != null) teacherActivity.startLogin(msg);
                        return;
                    }
                    Gson gson = new Gson();
                    TeacherBean teacherBean = gson.fromJson(result, TeacherBean.class);
                        teacherActivity.onResult(teacherBean);
                } catch (Exception e) {
                    // Parse failures are printed and reported to the activity through
                    // onRequestFailed. BaseApp.netErrors is not called.
                    e.printStackTrace();
                    if (teacherActivity != null) teacherActivity.onRequestFailed(e.getMessage());

                }
            }


            // Transport errors are not reported through BaseApp.netErrors here; the screen alone
            // handles them.
            @Override
            public void onError(Throwable e) {
                String s = e.getMessage() + "==========";

                    teacherActivity.onRequestFailed(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
