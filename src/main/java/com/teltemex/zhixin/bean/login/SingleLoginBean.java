/*
 * Holds a code, a message and a UserDataBean under data, each read only through a getter.
 */
package com.teltemex.zhixin.bean.login;

public class SingleLoginBean {

    private int code;
    private String msg;
    private UserDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserDataBean getData() {
        return data;
    }
}
