/*
 * Holds code, msg and a String data; code and msg have setters, while data can only be read.
 */
package com.teltemex.zhixin.bean.my;

public class LookContractBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }
}
