/*
 * Wraps a code and a list of DataBean elements. DataBean declares no fields, so each element
 * carries no values.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class WrongSubjectBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
