/*
 * Holds a code and a message with getters only, and 0 or null when unset.
 */
package com.teltemex.zhixin.bean.home;

public class IndexClockInSetBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
