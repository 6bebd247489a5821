/*
 * Read-only error code and boolean result, which stay 0 and false until filled.
 */
package com.teltemex.zhixin.bean;

public class FrameBean {

    private int err;
    private boolean data;

    public int getErr() {
        return err;
    }

    public boolean isData() {
        return data;
    }
}
