/*
 * Read-only int code and a boolean data that reads false when unset.
 */
package com.teltemex.zhixin.bean.my;

public class GetInvoicePopBean {

    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
