/*
 * Read-only code, msg and a boolean data read through isData; data is false when unassigned.
 */
package com.teltemex.zhixin.bean.course;

public class ForbiddenBean {

    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
