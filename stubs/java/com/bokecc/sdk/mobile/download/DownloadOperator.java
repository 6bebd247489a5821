// Stand-in for the CC VOD SDK's download task: its state and byte counts.
package com.bokecc.sdk.mobile.download;

public class DownloadOperator {

    /** 100 waiting, 200 downloading, 300 paused (or failed), 400 finished. */
    volatile int status = 100;
    volatile long downloaded;
    volatile long total;
    private final DownloadConfig config;

    DownloadOperator(DownloadConfig config) {
        this.config = config;
    }

    public int getStatus() {
        return status;
    }

    public DownloadConfig getVodDownloadBean() {
        return config;
    }

    public String getTitle() {
        return config.getFileName();
    }

    public String getFormat() {
        return VodDownloadManager.FORMAT;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** Bytes of the whole file, or -1 while the server has not said. */
    public long getTotal() {
        return total;
    }
}
