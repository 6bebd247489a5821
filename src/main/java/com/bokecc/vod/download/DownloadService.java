/*
 * On creation it loads DataSet, registers with the download manager and replays every current
 * operator through onDownloadChanged, so records catch up with the queue. For each change it
 * copies status, downloaded bytes, total and format onto the matching record. Only a status change
 * saves the record, and a new status of 400 is passed to the registered OnUpdateDownloadedView.
 * onDestroy unregisters the listener.
 */
package com.bokecc.vod.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;

/**
 * Keeps the DataSet records in step with the SDK's download queue (catching up, when it starts, on
 * what changed before) and tells the downloaded list when a video finishes.
 */
public class DownloadService extends Service implements VodDownloadManager.DownloadListener {

    public interface OnUpdateDownloadedView {
        void updateDownloadedView(DownloadInfo downloadInfo);
    }

    /**
     * There is one static listener: setting another replaces it, and setting null stops the calls.
     */
    private static OnUpdateDownloadedView onUpdateDownloadedView;

    public static void setOnUpdateDownloadedView(OnUpdateDownloadedView view) {
        onUpdateDownloadedView = view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // DataSet.init must run before records are read, so the records match what is saved.
        DataSet.init(this);
        VodDownloadManager.getInstance().addDownloadListener(this);
        for (DownloadOperator operator : VodDownloadManager.getInstance().getDownloadOperators()) {
            onDownloadChanged(operator);
        }
    }

    @Override
    public void onDestroy() {
        VodDownloadManager.getInstance().removeDownloadListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDownloadChanged(DownloadOperator operator) {
        DownloadInfo info = DataSet.getDownloadInfo(operator.getVodDownloadBean().getVideoId());
        // Downloads without a DataSet record are ignored.
        if (info == null) {
            return;
        }
        int oldStatus = info.getStatus();
        info.setStatus(operator.getStatus());
        info.setStart(operator.getDownloaded());
        info.setEnd(operator.getTotal());
        info.setFormat(operator.getFormat());
        if (oldStatus != operator.getStatus()) {
            DataSet.addDownloadInfo(info);
            if (operator.getStatus() == 400 && onUpdateDownloadedView != null) {
                onUpdateDownloadedView.updateDownloadedView(info);
            }
        }
    }
}
