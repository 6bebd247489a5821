/*
 * Plain holder for an int err, a String msg and a String data, each stored and returned unchanged
 * with no checks; unset fields read 0 or null.
 */
package com.teltemex.zhixin.bean.login;

public class RegistBean {

    private String data;
    private String msg;
    private int err;

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getErr() {
        return err;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErr(int err) {
        this.err = err;
    }
}
