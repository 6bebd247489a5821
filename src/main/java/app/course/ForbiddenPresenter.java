/*
 * One presenter type serves seven owners: each public constructor takes one owner type and stores
 * it as a plain Object. Five entry methods go through checkThenLoad, which asks for the play limit
 * before loading lessons; loadForbiddenStatus and checkForbidden go straight to loadLessons. Every
 * reply passes through ReplyObserver, which drops empty bodies, sends invalid-token replies to
 * login for screens, and routes exceptions to fail. deliver and fail then dispatch to the owner's
 * own callback by instanceof, and an owner matching no branch receives nothing.
 */
package app.course;

import android.text.TextUtils;

import app.util.JsonUtil;

import com.teltemex.zhixin.activity.course.CollectCourseListActivity;
import com.teltemex.zhixin.activity.course.CourseListActivity;
import com.teltemex.zhixin.adapter.course.course.CourseHistoryTwoAdapter;
import com.teltemex.zhixin.adapter.live.OpenBackTwoAdapter;
import com.teltemex.zhixin.adapter.live.PlaybackTimeTwoAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.bean.course.ForbiddenBean;
import com.teltemex.zhixin.fragment.course.CourseFragment;
import com.teltemex.zhixin.fragment.course.LiveLessonFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 课程课次列表（播放列表），先经过播放限制 course_disables：code 0 且 data 为 true 才可加载，
 * 否则把限制的 code 与 msg 作为 CourseTabBean 交给调用方。loadForbiddenStatus / checkForbidden 的调用方已自行查过限制，直接加载。
 */
public class ForbiddenPresenter {
    /**
     * The screen or adapter the results go to; each constructor sets it.
     */
    public Object view;
    /**
     * Created once per presenter; both the limit check and the lesson request go through it.
     */
    public RxJavaDataImp dataModel;

    /**
     * Public constructors limit which owners are accepted; all funnel into the private one.
     */
    public ForbiddenPresenter(CourseListActivity activity) {
        this((Object) activity);
    }

    public ForbiddenPresenter(CollectCourseListActivity activity) {
        this((Object) activity);
    }

    public ForbiddenPresenter(CourseFragment fragment) {
        this((Object) fragment);
    }

    public ForbiddenPresenter(LiveLessonFragment fragment) {
        this((Object) fragment);
    }

    public ForbiddenPresenter(CourseHistoryTwoAdapter adapter) {
        this((Object) adapter);
    }

    public ForbiddenPresenter(PlaybackTimeTwoAdapter adapter) {
        this((Object) adapter);
    }

    public ForbiddenPresenter(OpenBackTwoAdapter adapter) {
        this((Object) adapter);
    }

    /**
     * Stores the owner and makes the data model; nothing is requested until an entry method is
     * called.
     */
    private ForbiddenPresenter(Object view) {
        this.view = view;
        this.dataModel = new RxJavaDataImp();
    }

    /**
     * These five entry methods behave identically: limit check first, then the lesson list.
     */
    public void requestList(Map<String, Object> header, Map<String, Object> params) {
        checkThenLoad(header, params);
    }

    public void loadCourseVideos(Map<String, Object> header, Map<String, Object> params) {
        checkThenLoad(header, params);
    }

    public void loadCourseLessons(Map<String, Object> header, Map<String, Object> params) {
        checkThenLoad(header, params);
    }

    public void loadCourseList(Map<String, Object> header, Map<String, Object> params) {
        checkThenLoad(header, params);
    }

    public void submit(Map<String, Object> header, Map<String, Object> params) {
        checkThenLoad(header, params);
    }

    /**
     * Skips the limit check and requests the lesson list directly.
     */
    public void loadForbiddenStatus(Map<String, Object> header, Map<String, Object> params) {
        loadLessons(header, params);
    }

    public void checkForbidden(Map<String, Object> header, Map<String, Object> params) {
        loadLessons(header, params);
    }

    /**
     * 播放限制
     */
    public void checkThenLoad(final Map<String, Object> header, final Map<String, Object> params) {
        // header and params are final because the same maps are sent again for the lesson request
        // when the limit allows it.
        dataModel.postDatas("https://stuapi.edu.example/stu-center/public/course_disables", header, params, new ReplyObserver() {
            @Override
            public void onReply(String jsonStr) {
                ForbiddenBean bean = new Gson().fromJson(jsonStr, ForbiddenBean.class);
                // Lessons load only when code is 0 and data is true; any other code, or a false
                // flag, stops here.
                if (bean.getCode() == 0 && bean.isData()) {
                    loadLessons(header, params);
                } else {
                    // The reply is re-read as a JSON tree and its data member removed, so only the
                    // remaining fields, such as code and msg, are mapped into the tab bean.
                    JsonObject reply = JsonParser.parseString(jsonStr).getAsJsonObject();
                    reply.remove("data");
                    deliver(new Gson().fromJson(reply, CourseTabBean.class));
                }
            }
        });
    }

    /**
     * 课次列表
     */
    public void loadLessons(Map<String, Object> header, Map<String, Object> params) {
        // The lesson-list request uses the caller's header and params unchanged.
        dataModel.postDatas("https://stuapi.edu.example/stu-center/course/lesson_list", header, params, new ReplyObserver() {
            @Override
            public void onReply(String jsonStr) {
                // Any reply that passes ReplyObserver is delivered as is; the code is not checked
                // here.
                deliver(new Gson().fromJson(jsonStr, CourseTabBean.class));
            }
        });
    }

    /**
     * Exactly one owner callback runs, chosen by the owner's type; each owner type has its own
     * method name.
     */
    public void deliver(Object bean) {
        if (view instanceof CourseListActivity) {
            ((CourseListActivity) view).onCourseLoaded(bean);
        } else if (view instanceof CollectCourseListActivity) {
            ((CollectCourseListActivity) view).onDataLoaded(bean);
        } else if (view instanceof CourseFragment) {
            ((CourseFragment) view).onDataLoaded(bean);
        } else if (view instanceof LiveLessonFragment) {
            ((LiveLessonFragment) view).onLessonsLoaded(bean);
        } else if (view instanceof CourseHistoryTwoAdapter) {
            ((CourseHistoryTwoAdapter) view).handleResponse(bean);
        } else if (view instanceof PlaybackTimeTwoAdapter) {
            ((PlaybackTimeTwoAdapter) view).handleCourseResponse(bean);
        } else if (view instanceof OpenBackTwoAdapter) {
            ((OpenBackTwoAdapter) view).onVideoListLoaded(bean);
        }
    }

    /**
     * Same dispatch as deliver, carrying error text instead of a bean.
     */
    public void fail(String msg) {
        if (view instanceof CourseListActivity) {
            ((CourseListActivity) view).showNetError(msg);
        } else if (view instanceof CollectCourseListActivity) {
            ((CollectCourseListActivity) view).onRequestFailed(msg);
        } else if (view instanceof CourseFragment) {
            ((CourseFragment) view).onCourseLoadFailed(msg);
        } else if (view instanceof LiveLessonFragment) {
            ((LiveLessonFragment) view).onLoadFailed(msg);
        } else if (view instanceof CourseHistoryTwoAdapter) {
            ((CourseHistoryTwoAdapter) view).onDescribeLoaded(msg);
        } else if (view instanceof PlaybackTimeTwoAdapter) {
            ((PlaybackTimeTwoAdapter) view).showError(msg);
        } else if (view instanceof OpenBackTwoAdapter) {
            ((OpenBackTwoAdapter) view).showError(msg);
        }
    }

    /**
     * Reads the body, sends a -5 reply to login (screens only; the adapters have no login path) and
     * hands anything else to onReply.
     */
    public abstract class ReplyObserver implements Observer<ResponseBody> {
        /**
         * Receives the body text only after the empty and invalid-token checks have passed.
         */
        public abstract void onReply(String jsonStr);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body, and OkHttp allows that only once.
                String jsonStr = responseBody.string();
                // An empty body ends silently, with neither deliver nor fail reaching the owner.
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                // Owners that are neither a BaseActivity nor a BaseFragment fall through both
                // branches, so for them such a reply ends silently.
                if (JsonUtil.isTokenInvalid(jsonStr)) {
                    String msg = JsonUtil.getMsg(jsonStr);
                    if (view instanceof BaseActivity) {
                        ((BaseActivity) view).startLogin(msg);
                    } else if (view instanceof BaseFragment) {
                        ((BaseFragment) view).startLogin(msg);
                    }
                    return;
                }
                // onReply runs inside the try, so a Gson error while mapping the reply also goes
                // to fail.
                onReply(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to toString when the exception has no message, so fail always gets
                // non-null text.
                fail(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        }

        @Override
        public void onError(Throwable e) {
            // Request failures use the same message fallback as errors raised while handling a
            // reply.
            fail(e.getMessage() != null ? e.getMessage() : e.toString());
        }

        @Override
        public void onComplete() {
        }
    }
}
