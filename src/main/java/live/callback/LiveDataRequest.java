/*
 * Sends live-stream list requests through RxJavaDataImp and hands each parsed result, or an error
 * message, to the screen this instance was built for. Each constructor sets one screen field. Each
 * request's Observer checks those fields in a fixed order and calls only the one that is non-null.
 * All four request methods share one CompositeDisposable, which is created the first time a
 * request subscribes. The group and time requests first read "code" with fastjson: -5 calls
 * startLogin and skips parsing, and other bodies go to Gson. Exceptions thrown in onNext are
 * printed and then sent down the same onError path as network failures.
 */
package live.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltemex.zhixin.bean.live.LiveListBean;
import com.teltemex.zhixin.bean.live.LiveOpenBean;
import com.teltemex.zhixin.bean.live.LiveTimeListBean;
import com.teltemex.zhixin.bean.live.PlaybackCourseBean;
import com.teltemex.zhixin.fragment.course.LiveStreamingFragment;
import com.teltemex.zhixin.fragment.live.open.LookBackFragment;
import com.teltemex.zhixin.fragment.live.open.OpenClassFragment;
import com.teltemex.zhixin.fragment.live.streaming.LiveFragment;
import com.teltemex.zhixin.fragment.live.streaming.PlaybackCourseFragment;
import com.teltemex.zhixin.fragment.live.streaming.PlaybackTimeFragment;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveDataRequest {
    /**
     * Every constructor makes a new one, so each instance sends its requests through its own data
     * source. getPublicLive uses postDatas and the other three methods use getData.
     */
    public RxJavaDataImp dataSource;
    /**
     * Null until the first request subscribes, then shared by all four request methods. Disposing
     * it cancels every request still held in it, and the next onSubscribe replaces it with a new
     * container.
     */
    public CompositeDisposable disposables;
    /**
     * Whichever constructor ran sets exactly one of these six fields and leaves the rest null.
     * Every callback below checks for null before calling, so results meant for other screens are
     * dropped. The fields are public, so they can also be set after construction.
     */
    public PlaybackCourseFragment playbackCourseFragment;
    public PlaybackTimeFragment playbackTimeFragment;
    public LookBackFragment lookBackFragment;
    public OpenClassFragment openClassFragment;
    public LiveFragment liveFragment;
    public LiveStreamingFragment liveStreamingFragment;

    /**
     * For example, when built with a LiveFragment, getLiveList reports to it through onDataLoaded
     * or onLoadFailed. getLiveGroupList still sends its request, but it finds
     * playbackCourseFragment null and shows nothing.
     */
    public LiveDataRequest(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
        dataSource = new RxJavaDataImp();
    }
    public LiveDataRequest(LiveStreamingFragment liveStreamingFragment) {
        this.liveStreamingFragment = liveStreamingFragment;
        dataSource = new RxJavaDataImp();
    }

    public LiveDataRequest(OpenClassFragment openClassFragment) {
        this.openClassFragment = openClassFragment;
        dataSource = new RxJavaDataImp();
    }

    public LiveDataRequest(LookBackFragment lookBackFragment) {
        this.lookBackFragment = lookBackFragment;
        dataSource = new RxJavaDataImp();
    }

    public LiveDataRequest(PlaybackTimeFragment playbackTimeFragment) {
        this.playbackTimeFragment = playbackTimeFragment;
        dataSource = new RxJavaDataImp();
    }

    public LiveDataRequest(PlaybackCourseFragment playbackCourseFragment) {
        this.playbackCourseFragment = playbackCourseFragment;
        dataSource = new RxJavaDataImp();
    }

    /**
     * Reports only to playbackCourseFragment. The outcomes, in the order they are checked: code -5
     * calls startLogin with msg; code 1 shows the fixed load-error text; any other code is parsed
     * by Gson into PlaybackCourseBean and passed to onDataLoaded. Network and parsing failures
     * call showLoadError with the exception's message.
     */
    public void getLiveGroupList(Map<String, Object> headers, Map<String, Object> params) {
        dataSource.getData("https://api.example/stu-center/live_stream/with_group", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created when missing or disposed, so every request's Disposable is kept.
                if (disposables == null || disposables.isDisposed()) {
                    disposables = new CompositeDisposable();
                }
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    // string() reads the whole body once. The text is kept in json so that the
                    // fastjson check and the Gson parse both work from it, and the body is never
                    // read twice.
                    String json = s.string();
                    // Only the fastjson pass is trimmed; Gson below gets the untrimmed string.
                    JSONObject jsonObject = JSON.parseObject(json.trim());
                    if (jsonObject.containsKey("code")) {
                        // The cast assumes fastjson returned an Integer. A number outside int
                        // range or with a fraction comes back as another type, the cast throws,
                        // and the fragment is shown the load error.
                        int code = (int) jsonObject.get("code");
                        // getString returns null when msg is absent, and that null is passed on to
                        // startLogin unchanged.
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            if (playbackCourseFragment != null) {
                                playbackCourseFragment.startLogin(msg);
                            }
                            // Returning here means a -5 response never reaches the code-1 test or
                            // the Gson parse.
                            return;
                        }
                    }
                    // If there is no "code" key, get returns null and unboxing throws, which is
                    // caught and shown as a load error. Code 1 shows a fixed message. Every other code,
                    // including 0, is parsed as course data.
                    if ((int) jsonObject.get("code") == 1) {
                        if (playbackCourseFragment != null) {
                            playbackCourseFragment.showLoadError("加载失败");
                        }
                    } else {
                        PlaybackCourseBean courseBean = new Gson().fromJson(json, PlaybackCourseBean.class);
                        if (playbackCourseFragment != null) {
                            playbackCourseFragment.onDataLoaded(courseBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling onError directly sends parse failures, and exceptions thrown by the
                    // fragment, to the same showLoadError path as network failures.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (playbackCourseFragment != null) {
                    // getMessage can be null for an exception created without a message, so the
                    // fragment may receive null.
                    playbackCourseFragment.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only -5 gets special handling. There is no code-1 branch and no trim, so a body such as
     * {"code":1,"msg":"x"} is parsed into LiveTimeListBean and handed to onPlaybackListResult in
     * the same way as a success.
     */
    public void getLiveTimeList(Map<String, Object> headers, Map<String, Object> params) {
        dataSource.getData("https://api.example/stu-center/live_stream/with_time", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null || disposables.isDisposed()) {
                    disposables = new CompositeDisposable();
                }
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String json = s.string();
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.containsKey("code")) {
                        int code = (int) jsonObject.get("code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            if (playbackTimeFragment != null) {
                                playbackTimeFragment.startLogin(msg);
                            }
                            return;
                        }
                    }
                    LiveTimeListBean liveTimeListBean = new Gson().fromJson(json, LiveTimeListBean.class);
                    if (playbackTimeFragment != null) {
                        playbackTimeFragment.onPlaybackListResult(liveTimeListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (playbackTimeFragment != null) {
                    playbackTimeFragment.onRequestFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * No code field is checked here, so any body Gson can parse becomes a LiveListBean, including
     * a -5 response. liveFragment is checked before liveStreamingFragment in both onNext and
     * onError. If both public fields were set, only liveFragment would be told.
     */
    public void getLiveList(Map<String, Object> headers, Map<String, Object> params) {
        dataSource.getData("https://api.example/stu-center/live_stream/list", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null || disposables.isDisposed()) {
                    disposables = new CompositeDisposable();
                }
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String json = s.string();
                    LiveListBean liveListBean = new Gson().fromJson(json, LiveListBean.class);
                    if (liveFragment != null) {
                        liveFragment.onDataLoaded(liveListBean);
                    } else if (liveStreamingFragment != null) {
                        liveStreamingFragment.onLiveListLoaded(liveListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (liveFragment != null) {
                    liveFragment.onLoadFailed(e.getMessage());
                } else if (liveStreamingFragment != null) {
                    liveStreamingFragment.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sent with postDatas rather than getData, and parsed without a code check, as in getLiveList.
     * openClassFragment is checked before lookBackFragment, for results and for errors alike.
     */
    public void getPublicLive(Map<String, Object> headers, Map<String, Object> params) {
        dataSource.postDatas("https://api.example/stu-center/live_stream/public_live", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null || disposables.isDisposed()) {
                    disposables = new CompositeDisposable();
                }
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String json = s.string();
                    LiveOpenBean liveOpenBean = new Gson().fromJson(json, LiveOpenBean.class);
                    if (openClassFragment != null) {
                        openClassFragment.onOpenListLoaded(liveOpenBean);
                    } else if (lookBackFragment != null) {
                        lookBackFragment.handleResponse(liveOpenBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (openClassFragment != null) {
                    openClassFragment.showNetError(e.getMessage());
                } else if (lookBackFragment != null) {
                    lookBackFragment.showNetworkError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
