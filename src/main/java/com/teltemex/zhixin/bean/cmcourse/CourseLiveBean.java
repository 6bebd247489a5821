/*
 * Read-only err int and data String, defaulting to 0 and null.
 */
package com.teltemex.zhixin.bean.cmcourse;

public class CourseLiveBean {

    private int err;
    private String data;

    public int getErr() {
        return err;
    }

    public String getData() {
        return data;
    }
}
