/*
 * Read-only int code, with data kept as a single String.
 */
package com.teltemex.zhixin.bean.my;

public class NewPayBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
