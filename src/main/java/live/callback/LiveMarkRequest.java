/*
 * Sends a mark request for a live stream and passes the Gson-parsed GlobalBean, or an error
 * message, to one list adapter. Each constructor stores one adapter and makes a new RxJavaDataImp.
 * markLive's callbacks then try liveTwoAdapter, liveStreamAdapter and liveOpenAdapter in that
 * order, and call only the first one that is non-null. No constructor takes a LiveOpenTwoAdapter,
 * so liveOpenAdapter is reached only if a caller sets that public field while the other two are
 * null.
 */
package live.callback;

import com.teltemex.zhixin.adapter.course.course.LiveStreamAdapter;
import com.teltemex.zhixin.adapter.live.LiveOpenTwoAdapter;
import com.teltemex.zhixin.adapter.live.LiveTwoAdapter;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveMarkRequest {
    public RxJavaDataImp dataSource;
    /**
     * Null until markLive first subscribes, then shared by every markLive call on this instance.
     */
    public CompositeDisposable disposables;
    public LiveTwoAdapter liveTwoAdapter;
    public LiveStreamAdapter liveStreamAdapter;
    public LiveOpenTwoAdapter liveOpenAdapter;

    /**
     * Leaves the other two adapter fields null, so this adapter is the only one that hears about
     * results.
     */
    public LiveMarkRequest(LiveTwoAdapter liveTwoAdapter) {
        this.liveTwoAdapter = liveTwoAdapter;
        dataSource = new RxJavaDataImp();
    }

    public LiveMarkRequest(LiveStreamAdapter liveStreamAdapter) {
        this.liveStreamAdapter = liveStreamAdapter;
        dataSource = new RxJavaDataImp();
    }

    /**
     * The response's code is not checked here. Any body Gson can parse goes to the adapter, so
     * only the adapter decides from the GlobalBean whether the request succeeded.
     */
    public void markLive(Map<String, Object> headers, Map<String, Object> params) {
        dataSource.postDatas("https://api.example/stu-center/live_stream/mark_live", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // One container is kept across requests and is only replaced once it has been
                // disposed, so every pending request's Disposable stays reachable.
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
                    // A parse failure or an exception thrown by an adapter lands in the catch
                    // below, where it is printed and passed on to onError.
                    GlobalBean globalBean = new Gson().fromJson(json, GlobalBean.class);
                    if (liveTwoAdapter != null) {
                        liveTwoAdapter.handleReserveResult(globalBean);
                    } else if (liveStreamAdapter != null) {
                        liveStreamAdapter.onBookResult(globalBean);
                    } else if (liveOpenAdapter != null) {
                        liveOpenAdapter.onBookingResult(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Each adapter has its own error method; for liveStreamAdapter, the message goes
                // to clearSelection.
                if (liveTwoAdapter != null) {
                    liveTwoAdapter.showError(e.getMessage());
                } else if (liveStreamAdapter != null) {
                    liveStreamAdapter.clearSelection(e.getMessage());
                } else if (liveOpenAdapter != null) {
                    liveOpenAdapter.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
