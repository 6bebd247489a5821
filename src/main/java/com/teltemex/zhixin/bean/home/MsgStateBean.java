/*
 * Holds a code and a single boolean flag under data, which is false by default.
 */
package com.teltemex.zhixin.bean.home;

public class MsgStateBean {

    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
