/*
 * Read-only name and int type; no method in the class writes them.
 */
package com.teltemex.zhixin.bean;

public class Bridge {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
