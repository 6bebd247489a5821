/*
 * Holds only a read-only msg String, which is null when never assigned.
 */
package com.teltemex.zhixin.bean.cmcourse;

public class HasRegistBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
