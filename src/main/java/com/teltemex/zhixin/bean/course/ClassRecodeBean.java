/*
 * Read-only code plus a list of DataBean entries, each pairing a date String with an int seconds.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class ClassRecodeBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * date is kept as raw text and is never parsed in this class.
         */
        private String date;
        private int seconds;

        public String getDate() {
            return date;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
