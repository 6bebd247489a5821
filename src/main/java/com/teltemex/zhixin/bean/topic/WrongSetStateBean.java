/*
 * Models a reply that carries only a result code.
 */
package com.teltemex.zhixin.bean.topic;

public class WrongSetStateBean {

    private int code;

    public int getCode() {
        return code;
    }
}
