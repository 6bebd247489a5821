/*
 * Read-only holder for msg, code and data; with no setters, unassigned fields stay null, 0 and
 * null.
 */
package com.teltemex.zhixin.bean;

public class UploadFileBean {

    private String msg;
    private int code;
    private String data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
