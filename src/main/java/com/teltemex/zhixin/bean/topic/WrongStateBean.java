/*
 * Models a reply of a code plus a single int data value.
 */
package com.teltemex.zhixin.bean.topic;

public class WrongStateBean {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
