/*
 * Holds a code, a string data value and a message, all read only through getters.
 */
package com.teltemex.zhixin.bean.login;

public class SingleGetCodeBean {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
