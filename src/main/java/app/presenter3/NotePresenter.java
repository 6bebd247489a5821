/*
 * Runs note requests for the note list screen through an RxJavaDataImp: fetch, delete and update.
 * All three report to noteListActivity through onResult with their own bean type, so the screen
 * receives a NoteListBean, an IsWxRegistBean or a GlobalBean depending on the call. The success
 * path reads the body once, sends code -5 to startLogin, and otherwise parses with Gson; parse
 * failures go to BaseApp.netErrors. On a transport error each request builds a bean with code -98
 * and passes it to onResult, so the screen gets a result object even when the request fails.
 */
package app.presenter3;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.activity.my.MyNoteListActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.course.NoteListBean;
import com.teltemex.zhixin.bean.login.IsRegistBean;
import com.teltemex.zhixin.bean.login.IsWxRegistBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class NotePresenter {
    public RxJavaDataImp dataModel;
    public MyNoteListActivity noteListActivity;

    public NotePresenter(MyNoteListActivity noteListActivity) {
        this.noteListActivity = noteListActivity;
        dataModel = new RxJavaDataImp();
    }

    public void loadNote(Map<String, Object> header, Map<String, Object> params) {
        // Fetches with getData, header then params; a successful result is a NoteListBean.
        dataModel.getData("https://service.example/stu-center/note/get", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    // No trim and no empty check here; the raw text goes to both fastjson and
                    // Gson.
                    JSONObject object = JSON.parseObject(result);
                    if (object.containsKey("code")) {
                        // The cast needs an Integer code; any other type throws into the catch,
                        // which calls BaseApp.netErrors and never reaches the screen.
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        // Code -5 sends the server msg to startLogin and returns before any bean
                        // reaches onResult.
                        if (code == -5) {
                            if (noteListActivity != null) {
                                noteListActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    NoteListBean noteListBean = new Gson().fromJson(result, NoteListBean.class);
                    if (noteListActivity != null) {
                        noteListActivity.onResult(noteListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The screen gets two calls on failure, in this order: onRequestFailed with the
                // message, then onResult with a NoteListBean that has only its code set, to -98.
                if (noteListActivity != null) {
                    noteListActivity.onRequestFailed(e.getMessage());
                }
                NoteListBean noteListBean = new NoteListBean();
                noteListBean.setCode(-98);
                if (noteListActivity != null) {
                    noteListActivity.onResult(noteListBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The first argument goes first to postDatas and the second goes second. Callers pass header
     * before params here.
     */
    public void deleteNote(Map<String, Object> header, Map<String, Object> params) {
        dataModel.postDatas("https://service.example/stu-center/note/del", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    JSONObject object = JSON.parseObject(result);
                    if (object.containsKey("code")) {
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        if (code == -5) {
                            if (noteListActivity != null) {
                                noteListActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    // Success is parsed as IsWxRegistBean, while the failure path below sends an
                    // IsRegistBean, so the screen gets a different bean type for each outcome of a
                    // delete.
                    IsWxRegistBean isRegistBean = new Gson().fromJson(result, IsWxRegistBean.class);
                    if (noteListActivity != null) {
                        noteListActivity.onResult(isRegistBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in loadNote, onRequestFailed comes first, then onResult with code -98.
                if (noteListActivity != null) {
                    noteListActivity.onRequestFailed(e.getMessage());
                }
                IsRegistBean isRegistBean = new IsRegistBean();
                isRegistBean.setCode(-98);
                if (noteListActivity != null) {
                    noteListActivity.onResult(isRegistBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts a note update, passing header and params in that order. The result is a GlobalBean.
     */
    public void updateNote(Map<String, Object> header, Map<String, Object> params) {
        dataModel.postDatas("https://service.example/stu-center/note/update", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    JSONObject object = JSON.parseObject(result);
                    if (object.containsKey("code")) {
                        int code = (int) object.get("code");
                        String msg = object.getString("msg");
                        if (code == -5) {
                            if (noteListActivity != null) {
                                noteListActivity.startLogin(msg);
                            }
                            return;
                        }
                    }
                    GlobalBean globalBean = new Gson().fromJson(result, GlobalBean.class);
                    if (noteListActivity != null) {
                        noteListActivity.onResult(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other two requests, updateNote does not call onRequestFailed. The
                // error text travels inside the GlobalBean instead: code -98 and msg set to the
                // exception message, passed to onResult.
                GlobalBean globalBean = new GlobalBean();
                globalBean.setCode(-98);
                globalBean.setMsg(e.getMessage());
                if (noteListActivity != null) {
                    noteListActivity.onResult(globalBean);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
