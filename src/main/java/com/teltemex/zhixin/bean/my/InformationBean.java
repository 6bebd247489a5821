/*
 * Read-only msg, code and a list of DataBean entries, each an int id with a name; id reads 0 when
 * unset.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class InformationBean {

    private String msg;
    private int code;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
