/*
 * Same shape as ChangePhoneBean: a read-only code and msg.
 */
package com.teltemex.zhixin.bean.my;

public class ChangePhoneNewBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
