package com.bokecc.vod.data;

/**
 * Last play position of a video (the VideoPosition entity in MyObjectBox). No store holds it.
 */
public class VideoPosition {

    public long id;
    public String videoId;
    public int position;
}
