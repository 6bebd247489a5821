package com.bokecc.vod.view;

/**
 * State shared with a ProgressView.
 */
public class ProgressObject {
}
