/*
 * Holds code, data and msg. code and msg have setters, but data has only a getter, so it can't be
 * changed through this class.
 */
package com.teltemex.zhixin.bean.course;

public class ContractSignUrlBean {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
