/*
 * Models a response with a code and a list of rows, each an int type_id with a rate kept as a
 * String.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class SubjectStatisticsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type_id;
        /**
         * Because rate is text, it needs parsing before numeric use.
         */
        private String rate;

        public int getType_id() {
            return type_id;
        }

        public String getRate() {
            return rate;
        }
    }
}
