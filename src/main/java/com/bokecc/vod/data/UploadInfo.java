package com.bokecc.vod.data;

/**
 * An upload task (the UploadInfo entity in MyObjectBox). The app uploads no videos, so only its id is kept.
 */
public class UploadInfo {

    public long id;
}
