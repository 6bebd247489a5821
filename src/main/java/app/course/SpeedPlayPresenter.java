/*
 * Sends the video player screen's network requests through one RxJavaDataImp and reports each
 * outcome back to the activity. These requests upload a watch record, add, update, delete and
 * fetch notes, and add or remove a course from collections. Each request passes an anonymous
 * Observer whose onNext reads the body as a string, for note calls first checks a "code" field,
 * then parses it with Gson into a bean handed to activity.showResult. Failures go to
 * BaseApp.netErrors or activity.showError, and four of the calls also send a bean with code -98 so
 * the screen still gets a result. Every use of activity is guarded by a null check.
 */
package app.course;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.course.video.NewSpeedPlayActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.course.CourseRecord;
import com.teltemex.zhixin.bean.course.NoteBean;
import com.teltemex.zhixin.bean.course.NoteListBean;
import com.teltemex.zhixin.bean.course.VideoRecordingBean;
import com.teltemex.zhixin.bean.login.IsRegistBean;
import com.teltemex.zhixin.bean.login.IsWxRegistBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SpeedPlayPresenter {
    /**
     * Receives every result; each callback rereads and null-checks it, so clearing it stops
     * delivery of replies that arrive later.
     */
    public NewSpeedPlayActivity activity;
    /**
     * Built once in the constructor and shared by all requests of this presenter.
     */
    public RxJavaDataImp dataModel;
    public SpeedPlayPresenter(NewSpeedPlayActivity activity)
    {
        this.activity = activity;
        dataModel = new RxJavaDataImp();
    }

    /**
     * maps goes in the argument position the other calls use for headers, and the record's own
     * toMap() in the body position. On a parsed reply the bean carries the same CourseRecord to
     * showResult; any read, parse or network failure hands that record to onRecordUploadFailed
     * instead.
     */
    public void uploadVideoRecord(Map<String, Object> maps, CourseRecord courseRecordLog) {
        dataModel.postDatas("https://api.example/stu-center/record/video_add_v2", maps, courseRecordLog.toMap(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body in one go, so the reply is consumed here and
                    // parsed from this copy.
                    String response = value.string();
                    Gson gson = new Gson();
                    VideoRecordingBean videoRecordingBean = gson.fromJson(response, VideoRecordingBean.class);
                    // Attaches the record that was sent, so the bean given to showResult carries
                    // it; if Gson returned null for an empty body, this throws and the catch below
                    // treats the upload as failed.
                    videoRecordingBean.setCourseRecord(courseRecordLog);
                    if (activity != null) {
                        activity.showResult(videoRecordingBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (activity != null) {
                        activity.onRecordUploadFailed(courseRecordLog);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showError(e.getMessage());
                    activity.onRecordUploadFailed(courseRecordLog);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * updateNote, deleteNote and getNotes handle the reply the same way: code -5 is routed to
     * onRequestRejected, anything else is parsed into a typed bean for showResult.
     */
    public void addNote(Map<String, Object> header, Map<String, Object> body) {
        dataModel.postDatas("https://api.example/stu-center/note/add", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    int json_code = 0;
                    String json_msg = null;
                    JSONObject obj = JSON.parseObject(response);
                    if (obj.containsKey("code")) {
                        // A code that fastjson did not parse as an Integer, such as a quoted or
                        // decimal value, throws ClassCastException here and ends in the catch.
                        json_code = (Integer) obj.get("code");
                        json_msg = obj.getString("msg");
                        // For code -5 only the server's msg reaches the activity; the return skips
                        // the Gson parse and showResult. Any other code, or no code key, continues
                        // to the typed parse.
                        if (json_code == -5) {
                            if (activity != null) {
                                activity.onRequestRejected(json_msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    NoteBean noteBean = gson.fromJson(response, NoteBean.class);
                    if (activity != null) {
                        activity.showResult(noteBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // After showing the message, a NoteBean with code -98 is sent, so the activity
            // receives a NoteBean on both success and failure.
            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showError(e.getMessage());
                }
                NoteBean noteBean = new NoteBean();
                noteBean.setCode(-98);
                if (activity != null) {
                    activity.showResult(noteBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same -5 check as addNote; a normal reply is parsed as a GlobalBean, while onError sends an
     * IsRegistBean with code -98.
     */
    public void updateNote(Map<String, Object> header, Map<String, Object> body) {
        dataModel.postDatas("https://api.example/stu-center/note/update", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    int json_code = 0;
                    String json_msg = null;
                    JSONObject obj = JSON.parseObject(response);
                    if (obj.containsKey("code")) {
                        json_code = (Integer) obj.get("code");
                        json_msg = obj.getString("msg");
                        if (json_code == -5) {
                            if (activity != null) {
                                activity.onRequestRejected(json_msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    GlobalBean mGlobalBean = gson.fromJson(response, GlobalBean.class);
                    if (activity != null) {
                        activity.showResult(mGlobalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showError(e.getMessage());
                }
                IsRegistBean isRegistBean = new IsRegistBean();
                isRegistBean.setCode(-98);
                if (activity != null) {
                    activity.showResult(isRegistBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Parameters are declared body first but passed header first to postDatas. Only a transport
     * error gives feedback, through showError.
     */
    public void addCollectCourse(Map<String, Object> body, Map<String, Object> header) {
        dataModel.postDatas("https://api.example/stu-center/collect_course/add", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirrors addCollectCourse against the delete endpoint, with the same parameter order and
     * feedback.
     */
    public void removeCollectCourse(Map<String, Object> body, Map<String, Object> header) {
        dataModel.postDatas("https://api.example/stu-center/collect_course/del", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    Gson gson = new Gson();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same -5 check as addNote; a normal reply is parsed as an IsWxRegistBean, while onError sends
     * an IsRegistBean with code -98.
     */
    public void deleteNote(Map<String, Object> header, Map<String, Object> body) {
        dataModel.postDatas("https://api.example/stu-center/note/del", header, body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    int json_code = 0;
                    String json_msg = null;
                    JSONObject obj = JSON.parseObject(response);
                    if (obj.containsKey("code")) {
                        json_code = (Integer) obj.get("code");
                        json_msg = obj.getString("msg");
                        if (json_code == -5) {
                            if (activity != null) {
                                activity.onRequestRejected(json_msg);
                            }
                            return;
                        }
                    }

                    Gson gson = new Gson();
                    IsWxRegistBean isWxRegistBean = gson.fromJson(response, IsWxRegistBean.class);
                    if (activity != null) {
                        activity.showResult(isWxRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.showError(e.getMessage());
                }
                IsRegistBean isRegistBean = new IsRegistBean();
                isRegistBean.setCode(-98);
                if (activity != null) {
                    activity.showResult(isRegistBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses getData with params instead of a posted body; the reply is parsed into a NoteListBean.
     */
    public void getNotes(Map<String, Object> header, Map<String, Object> params) {
        dataModel.getData("https://api.example/stu-center/note/get", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    int json_code = 0;
                    String json_msg = null;
                    JSONObject obj = JSON.parseObject(response);
                    if (obj.containsKey("code")) {
                        json_code = (Integer) obj.get("code");
                        json_msg = obj.getString("msg");
                        if (json_code == -5) {
                            if (activity != null) {
                                activity.onRequestRejected(json_msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    NoteListBean noteListBean = gson.fromJson(response, NoteListBean.class);
                    if (activity != null) {
                        activity.showResult(noteListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // Unlike the other note calls, showError is not called; the message travels inside a
            // GlobalBean with code -98.
            @Override
            public void onError(Throwable e) {
                GlobalBean globalBean = new GlobalBean();
                globalBean.setCode(-98);
                globalBean.setMsg(e.getMessage());
                if (activity != null) {
                    activity.showResult(globalBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
