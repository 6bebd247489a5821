/*
 * Holds a code and a message with setters only, so values can be written but not read back through
 * this class.
 */
package com.teltemex.zhixin.bean.login;

public class IsRegistBean {

    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
