// Stand-in for the CC VOD SDK's subtitle mode setting.
package com.bokecc.sdk.mobile.play;

public enum SubtitleModel {
    FIXED(0);

    private final int value;

    SubtitleModel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
