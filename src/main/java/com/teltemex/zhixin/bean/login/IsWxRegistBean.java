/*
 * Holds a single integer code, which is 0 until something fills it.
 */
package com.teltemex.zhixin.bean.login;

public class IsWxRegistBean {

    private int code;

    public int getCode() {
        return code;
    }
}
