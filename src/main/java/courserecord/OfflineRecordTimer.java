/*
 * Saves the play record currently set on it into the offline store: once on start, every 5 seconds
 * on a single background thread, once on stop, and around each rate change. setCurrentRecord must
 * come before startRecording, which dereferences the record. Saves run under the object lock, so a
 * scheduled save and a save from the caller's thread never overlap. Before each save the listener
 * callback runs, and then the current record goes to OfflineRecordDao.saveRecord. release() stops
 * recording, shuts the thread down and closes the store; after that the executor rejects new
 * tasks, so recording can't restart.
 */
package courserecord;

import android.content.Context;

import app.util.AppLog;

import com.teltemex.zhixin.bean.course.CourseRecord;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 离线数据处理器
 * 负责定时保存视频播放数据到SQLite
 */
public class OfflineRecordTimer {
    
    public Callback2 listener;
    /**
     * Shared between the caller's thread and the save thread. Saves read this object directly, so
     * changes made to it appear in the next save.
     */
    public CourseRecord currentRecord;
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> scheduledTask;
    public OfflineRecordDao store;

    public static OfflineRecordTimer instance;


    /**
     * Entry point for SaveTask; runs the synchronized save on the scheduler thread.
     */
    public static void saveFromTask(final OfflineRecordTimer manager) {
        manager.saveCurrentRecord();
    }

    /**
     * Set only after the task is scheduled and cleared after the final save; startRecording and
     * release check it to decide whether to stop first.
     */
    public boolean recording = false;

    
    /**
     * Opens the database at once, so saves work as soon as the timer exists.
     */
    public OfflineRecordTimer(Context context,Callback2 listener) {
        this.listener = listener;
        this.store = new OfflineRecordDao(context);
        store.open();
        // A single thread, so scheduled saves never overlap one another. Saves called from the
        // caller's thread wait for a running save, since saveCurrentRecord is synchronized.
        this.executor = Executors.newScheduledThreadPool(1);
    }


    public void release() {
        AppLog.info("5a8z3x21OfflineRecord时长统计","开始清理OfflineRecordManager资源");
        
        // 1. 停止定时保存
        if (recording) {
            stopRecording();
        }
        
        // 2. 关闭线程池
        if (executor != null && !executor.isShutdown()) {
            // Waits up to 3 seconds for a running save before forcing shutdown, and the store is
            // closed only after this step. If interrupted, it forces shutdown and restores the
            // thread's interrupt flag.
            executor.shutdown();
            try {
                // 等待一段时间让任务完成
                if (!executor.awaitTermination(3, java.util.concurrent.TimeUnit.SECONDS)) {
                    // 强制关闭
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
        
        // 3. 关闭数据库连接
        if (store != null) {
            store.close();
        }
        
        // 4. 清空引用
        instance = null;
        
        AppLog.info("5a8z3x21OfflineRecord时长统计","OfflineRecordManager资源清理完成");
    }
    
    /**
     * 停止定时记录播放数据
     */
    public void stopRecording() {
        if ( !recording) {
            AppLog.warn("5a8z3x21OfflineRecord时长统计","当前没有在录制");
            return;
        }
        
        AppLog.info("5a8z3x21OfflineRecord时长统计","停止定时记录");
        
        if (scheduledTask != null) {
            // A save already running finishes, and the final save below waits for it on the object
            // lock.
            scheduledTask.cancel(false); // false表示不中断正在执行的任务
            scheduledTask = null;
        }
        
        // 保存最后一次数据
        if (currentRecord != null) {
            saveCurrentRecord();
            AppLog.info("5a8z3x21OfflineRecord时长统计","已记录最后一次数据");
        }
        
        recording = false;
        AppLog.debug("5a8z3x21OfflineRecord时长统计","定时记录已停止");
    }
    

    
    /**
     * 保存当前播放数据到数据库
     */
    public final synchronized void saveCurrentRecord() {
        try {
            // The listener runs before currentRecord is read, so it can update the record for this
            // save. Any exception, including one from the listener or from a null record, is
            // logged and swallowed.
            listener.onEvent();

            long result = store.saveRecord(currentRecord);
            // Only -1 counts as failure; -66 from a refused record and a row count from the update
            // path both log as recorded.
            if (result != -1) {
                AppLog.info("5a8z3x21OfflineRecord时长统计","记录离线视频数据: " + currentRecord.record_id);
            } else {
                AppLog.error("5a8z3x21OfflineRecord时长统计","记录离线视频数据失败: " + currentRecord.record_id);
            }
        } catch (Exception e) {
            AppLog.error("5a8z3x21OfflineRecord时长统计","记录离线视频数据异常"+e.toString());
        }
    }
    
    /**
     * 设置当前播放记录
     * @param record 当前播放记录
     */
    public void setCurrentRecord(CourseRecord record) {
        this.currentRecord = record;
    }
    
    /**
     * 开始定时记录播放数据
     */
    public void startRecording() {
        if (recording) {
            AppLog.warn("5a8z3x21OfflineRecord时长统计","已经在录制中，先停止之前的录制");
            stopRecording();
        }
        
        // currentRecord must already be set; a null record throws here, before anything is
        // scheduled.
        AppLog.info("5a8z3x21OfflineRecord时长统计","开始定时记录，record_id: " + currentRecord.record_id);
        
        // 设置数据来源为离线
        currentRecord.status = "offline";
        
        // 立即保存一次
        saveCurrentRecord();
        
        // 启动定时任务
        long intervalMs = 5 * 1000;
        // The first scheduled save comes 5 seconds after the immediate one, then every 5 seconds
        // after that. With one thread, an overrunning save delays the next run rather than
        // overlapping it.
        scheduledTask = executor.scheduleAtFixedRate(new SaveTask(), intervalMs, intervalMs, TimeUnit.MILLISECONDS);
        recording = true;
        
        AppLog.debug("5a8z3x21OfflineRecord时长统计","定时记录已启动，每5秒记录一次");
    }

    /**
     * 保存任务
     */
    public class SaveTask implements Runnable {
        public SaveTask() {}

        @Override
        public void run() {
            // Exceptions are caught so one failed run doesn't cancel the later runs of the
            // periodic task.
            try {
                OfflineRecordTimer.saveFromTask(OfflineRecordTimer.this);
            } catch (Exception e) {
                AppLog.error("5a8z3x21OfflineRecord时长统计","定时记录任务异常" + e.toString());
            }
        }
    }

    public interface Callback2{
        void onEvent();
    }
    public void onRateChanged(float newRate) {
        // Saves first so the time played at the old rate is booked against the current version.
        // Once the rate changes, the next save in saveRecord sees a different rate and starts a
        // new version. startRecording then reschedules the 5-second task and saves again.
        saveCurrentRecord();
        AppLog.info("5a8z3x21OfflineRecord时长统计", "播放速率改变: " + currentRecord.rate + " -> " + newRate);

        // 更新当前播放记录的速率
        currentRecord.rate = newRate;

        // 以新速率重新开始记录状态
        startRecording();
    }
}
