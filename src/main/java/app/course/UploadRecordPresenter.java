/*
 * Uploads one watch record on behalf of UploadErrorRecordsService, using the same endpoint as the
 * player screen but reporting to the service. A parsed reply, tagged with the record, goes to
 * handleUploadResult. A read, parse or network failure passes the record to updateRecordState, and
 * both calls are skipped when service is null.
 */
package app.course;

import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.bean.course.CourseRecord;
import com.teltemex.zhixin.bean.course.VideoRecordingBean;
import com.teltemex.zhixin.model.RxJavaDataImp;
import com.teltemex.zhixin.service.UploadErrorRecordsService;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class UploadRecordPresenter {
    public UploadErrorRecordsService service;
    public RxJavaDataImp dataModel;

    public UploadRecordPresenter(UploadErrorRecordsService service) {
        this.service = service;
        dataModel = new RxJavaDataImp();
    }

    /**
     * Header and body maps are passed separately here; the CourseRecord itself is not sent, only
     * attached to the reply or reported on failure.
     */
    public void uploadVideoRecord(Map<String, Object> header, Map<String, Object> maps, CourseRecord courseRecordLog) {
        dataModel.postDatas("https://api.example/stu-center/record/video_add_v2", header, maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String response = value.string();
                    Gson gson = new Gson();
                    VideoRecordingBean videoRecordingBean = gson.fromJson(response, VideoRecordingBean.class);
                    videoRecordingBean.setCourseRecord(courseRecordLog);
                    if (service != null) {
                        service.handleUploadResult(videoRecordingBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (service != null) {
                        service.updateRecordState(courseRecordLog);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (service != null) {
                    service.updateRecordState(courseRecordLog);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
