/*
 * Holds a single integer code, read through its getter and 0 when unset.
 */
package com.teltemex.zhixin.bean.home;

public class IndexClockInSignBean {

    private int code;

    public int getCode() {
        return code;
    }
}
