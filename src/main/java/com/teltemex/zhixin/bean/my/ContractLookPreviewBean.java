/*
 * Read-only code and msg, with data kept as a plain String rather than a nested object.
 */
package com.teltemex.zhixin.bean.my;

public class ContractLookPreviewBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
