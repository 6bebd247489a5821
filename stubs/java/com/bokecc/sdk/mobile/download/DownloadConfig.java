// Stand-in for the CC VOD SDK's download request: one video id and the file name it is saved under.
package com.bokecc.sdk.mobile.download;

public class DownloadConfig {

    private final String videoId;
    private final String fileName;

    /** Account, key, mode, definition, cover, subtitle and the last two values do not change how the stand-in fetches. */
    public DownloadConfig(String userId, String apiKey, String videoId, String verificationCode, String fileName,
                          int downloadMode, int definition, String videoCover, int subtitleModel, String extra, boolean flag) {
        this.videoId = videoId;
        this.fileName = fileName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getFileName() {
        return fileName;
    }
}
