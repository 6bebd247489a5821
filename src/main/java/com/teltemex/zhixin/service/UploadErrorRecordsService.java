/*
 * Runs as a started Android service that re-uploads course records stored in the local database,
 * one group at a time. onStartCommand, resumeUpload and every finished result enter
 * uploadNextRecord. It takes the next unseen group from nextPendingRecords, records its id in
 * exists and currentRecordId, and hands it to the presenter. handleUploadResult deletes or
 * re-marks the record, clears currentRecordId and loops back to uploadNextRecord. currentRecordId
 * is the busy flag shared by all these methods, paused links the chain to the network callbacks,
 * and the service stops itself once no group is left.
 */
package com.teltemex.zhixin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.util.AppLog;
import app.util.SpHelper;

import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.NetworkStateManager;
import com.teltemex.zhixin.bean.course.CourseRecord;
import com.teltemex.zhixin.bean.course.CourseRecordChild;
import com.teltemex.zhixin.bean.course.VideoRecordingBean;

import courserecord.CourseRecordDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.course.UploadRecordPresenter;

public class UploadErrorRecordsService extends Service {
    public UploadRecordPresenter uploader;
    /**
     * Built once in onCreate with the stored token under Authorization and passed unchanged to
     * every upload.
     */
    public Map<String, Object> headers;
    public boolean paused = false;
    /**
     * Id of the upload in flight; empty means idle. uploadNextRecord refuses to start while it is
     * non-empty, so every path that ends an upload must reset it before continuing the chain.
     */
    public String currentRecordId = "";
    public CourseRecordDao dbHelper;
    public NetworkStateManager networkStateManager;
    /**
     * Loaded on the first nextPendingRecords call and never reloaded afterwards, so rows written
     * to the database later are not seen by this service instance.
     */
    public Map<String, List<CourseRecord>> groupedRecords;
    /**
     * Cursor over groupedRecords; each call to nextPendingRecords consumes at most one entry from
     * it.
     */
    public Iterator<Map.Entry<String, List<CourseRecord>>> groupIterator;
    /**
     * Record ids already handed to the uploader; it only grows while the service lives, and
     * nextPendingRecords skips any group key found in it.
     */
    public List<String>exists = new ArrayList<>();

    /**
     * 将上传失败的记录更新为异常状态，然后继续上传下一组
     *
     * @param record 上传失败的记录
     */
    public void updateRecordState(CourseRecord record) {
        // Cleared before uploadNextRecord runs at the end, otherwise its busy check would return
        // at once and the chain would halt.
        currentRecordId = "";
        if (record != null) {
            int size;
            // "offline" becomes "abnormal-offline", "online" becomes "abnormal", and any other
            // status goes through markAbnormal. getStatus must be non-null here because equals is
            // called on it.
            if(record.getStatus().equals("offline")){
                size = dbHelper.updateStatus(record.getRecord_id(), record.getVersion(), "abnormal-offline");
            }else if(record.getStatus().equals("online")){
                size = dbHelper.updateStatus(record.getRecord_id(), record.getVersion(), "abnormal");
            }else{
                size = dbHelper.markAbnormal(record.getRecord_id(), record.getVersion());
            }
            AppLog.error("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u4e0a\u4f20\u5931\u8d25\u7684\u6570\u636e\u66f4\u65b0\u72b6\u6001" + size);
        }
        // Reached even when record is null, so one failed group does not stop the rest of the
        // queue.
        uploadNextRecord();
    }

    // 从数据库分组中取出下一组尚未上传过的记录，没有则返回 null
    public List<CourseRecord> nextPendingRecords() {
        // The first call loads every group and creates the iterator; later calls keep advancing
        // that same iterator.
        if(groupedRecords == null){
            groupedRecords =dbHelper.getGroupedRecords();
            groupIterator = groupedRecords.entrySet().iterator();
            AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u521d\u59cb\u5316\u6570\u636e\u5e93\u53c2\u6570");
        }
        if (groupedRecords.size() > 0) {
            AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u6570\u636e\u5e93\u6709\u6570\u636e\u603b\u6570\u91cf" + groupedRecords.size());
            // Once the iterator is exhausted the method falls through to null, which
            // uploadNextRecord reads as an empty queue and answers with stopSelf.
            if (groupIterator.hasNext()) {
                AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u6570\u636e\u5e93\u8fd8\u6709\u6570\u636e");
                Map.Entry<String, List<CourseRecord>> entry = groupIterator.next();
                if (entry != null) {
                    String key = entry.getKey();
                    AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u6570\u636e\u5e93\u83b7\u53d6\u5230\u6570\u636e\uff1a" + key);
                    if(!exists.contains(key)){
                        AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u8fd4\u56de\u6570\u636e");
                        return entry.getValue();
                    }else{
                        AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u5f53\u524d\u6570\u636e\u5df2\u5b58\u5728\u91cd\u65b0\u67e5\u627e");
                        nextPendingRecords();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Code 0 deletes the record carried in the bean, code -1 deletes the id from the failure data,
     * and any other code goes to updateRecordState. A result that is not a VideoRecordingBean only
     * clears currentRecordId and does not continue the chain.
     */
    public void handleUploadResult(Object result) {
        currentRecordId = "";
        if (result instanceof VideoRecordingBean) {
            VideoRecordingBean bean = (VideoRecordingBean) result;
            AppLog.verbose("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "onScuess: " + bean.getMsg());
            currentRecordId = "";
            if (bean.getCode() == 0) {
                //上传完成
                CourseRecord courseRecord = bean.getCourseRecord();
                int size = dbHelper.deleteRecord(courseRecord.getRecord_id());
                AppLog.error("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u5220\u9664\u4e0a\u4f20\u5b8c\u6210\u7684id:" + courseRecord.getRecord_id() + ",\u72b6\u6001\uff1a" + size);
                uploadNextRecord();
            } else if (bean.getCode() == -1) {
                //上传完成
                VideoRecordingBean.FailData data = bean.getData();
                int size = dbHelper.deleteRecord(data.getRecord_id());
                AppLog.error("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u5220\u9664\u5df2\u5b58\u5728\u4e0a\u4f20\u5b8c\u6210\u7684id:" + data.getRecord_id() + ",\u72b6\u6001\uff1a" + size);
                uploadNextRecord();
            } else {
                updateRecordState(bean.getCourseRecord());
            }
        }
    }

    /**
     * Only sets the flag and logs the running id; an upload already sent is not cancelled.
     */
    public final void pauseUpload() {
        paused = true;
        AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u6682\u505c\u4e0a\u4f20\u4efb\u52a1\uff0c\u5f53\u524d\u8fd0\u884c\u7684\u662f: " + currentRecordId);
    }

    public final void resumeUpload() {
        // Returns early unless paused, so only a chain that stopped on a pause or for lack of
        // network is restarted here.
        if (!paused) {
            return;
        }
        paused = false;
        AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u6062\u590d\u4e0a\u4f20\u4efb\u52a1");
        uploadNextRecord();
    }

    /**
     * The network check follows the running-upload check. Without a network it only sets paused, and onNetworkAvailable
     * then calls resumeUpload to restart the chain.
     */
    public final void uploadNextRecord() {
        if (!TextUtils.isEmpty(currentRecordId)) {
            // An upload is still running; its result callback continues the chain.
            return;
        }
        if(networkStateManager.isNetworkAvailable()){
            List<CourseRecord> dataList = nextPendingRecords();
            // A null or empty group means nothing is left to send, so the service stops itself.
            if (dataList != null && dataList.size() > 0) {
                // The first record of the group supplies the record id and the request body, and
                // every record of the group goes into the children list passed to toMap.
                CourseRecord courseRecord = dataList.get(0);
                List<CourseRecordChild> children = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    CourseRecord record = dataList.get(i);
                    CourseRecordChild child = new CourseRecordChild();
                    child.setVersion(record.getVersion());
                    child.setStudy_at(record.getStudy_at());
                    child.setLecture_at(record.getLecture_at());
                    child.setRate(record.getRate());
                    child.setRate_dur(record.getRate_dur());
                    child.setStatus(record.getStatus());
                    // Records without a status are sent as "abnormal".
                    if(record.getStatus() == null){
                        record.setStatus("abnormal");
                    }
                    children.add(record);
                }
                Map<String, Object> params = courseRecord.toMap(children);
                String record_id = courseRecord.getRecord_id();
                // currentRecordId was checked empty on entry, so on the calling thread this wait
                // returns at once.
                waitForCurrentTask();
                // Both fields are set before uploadVideoRecord runs: a result delivered during
                // that call clears currentRecordId, and setting it afterwards would leave the
                // service looking busy.
                exists.add(record_id);
                currentRecordId = record_id;
                uploader.uploadVideoRecord(headers, params, courseRecord);
            } else {
                AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u5f53\u524d\u5217\u8868\u65e0\u6570\u636e");
                stopSelf();
            }
        }else{
            AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u7b49\u5f85\u7f51\u7edc\u6062\u590d\u540e\u4e0a\u4f20");
            paused = true;
        }

    }

    /**
     * Polls every 100 ms until currentRecordId is empty. It returns true when idle, false after 30
     * s, and false on interrupt with the interrupt flag restored. It blocks the calling thread for
     * the whole wait.
     */
    public boolean waitForCurrentTask() {
        long startTime = System.currentTimeMillis();
        long timeout = TimeUnit.SECONDS.toMillis(30);
        while (!TextUtils.isEmpty(currentRecordId)) {
            if (System.currentTimeMillis() - startTime > timeout) {
                AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u7b49\u5f85\u4efb\u52a1\u5b8c\u6210\u8d85\u65f6\uff0c\u5f53\u524d\u4efb\u52a1: " + currentRecordId);
                return false;
            }
            try {
                AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u7b49\u5f85\u4efb\u52a1\u5b8c\u6210\uff0c\u5f53\u524d\u8fd0\u884c\u4efb\u52a1: " + currentRecordId + ", \u5df2\u7b49\u5f85: " + (System.currentTimeMillis() - startTime) + "ms");
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt status so code further up the stack can still see it.
                Thread.currentThread().interrupt();
                AppLog.warn("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u7b49\u5f85\u88ab\u4e2d\u65ad");
                return false;
            }
        }
        AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u6240\u6709\u4efb\u52a1\u5df2\u5b8c\u6210\uff0c\u603b\u7b49\u5f85\u65f6\u95f4: " + (System.currentTimeMillis() - startTime) + "ms");
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = new UploadRecordPresenter(this);
        // The token is read once, so a token changed later is not used by this instance.
        String token = SpHelper.getInstance(this).getString(Constants.token);
        headers = new HashMap<>();
        headers.put("Authorization", token);
        // The database is opened before the network callback is registered, because that callback
        // can reach uploadNextRecord, which queries it.
        dbHelper = new CourseRecordDao(this);
        dbHelper.open();
        networkStateManager = new NetworkStateManager(this);
        networkStateManager.registerNetworkCallback(new NetworkStateManager.NetworkStateListener() {
            @Override
            public void onNetworkAvailable() {
                AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u7f51\u7edc\u6062\u590d\uff0c\u6062\u590d\u4e0a\u4f20\u4efb\u52a1");
                if (paused) {
                    resumeUpload();
                }
            }

            @Override
            public void onNetworkLost() {
                AppLog.debug("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "\u7f51\u7edc\u65ad\u5f00\uff0c\u6682\u505c\u4e0a\u4f20\u4efb\u52a1");
                pauseUpload();
            }
        });
        AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "Service onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "Service onDestroy");
        if (dbHelper != null) {
            dbHelper.close();
        }
        if(networkStateManager != null){
            networkStateManager.unregisterNetworkCallback();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.info("ErrorRecordsService\u65f6\u957f\u7edf\u8ba1", "Service onStartCommand");
        // Every start command tries to continue the queue; while an upload is running, the busy
        // check makes repeated starts return early.
        uploadNextRecord();
        // START_REDELIVER_INTENT asks the system to recreate the service and redeliver the last
        // intent if the process is killed, which restarts the queue.
        return START_REDELIVER_INTENT;
    }
}
