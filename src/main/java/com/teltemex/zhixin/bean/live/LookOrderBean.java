/*
 * Holds an err code, a message and a list of order entries, each with a url, an agr_id int, a
 * bill_no string and a type int, all read only through getters.
 */
package com.teltemex.zhixin.bean.live;

import java.util.List;

public class LookOrderBean {

    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        private int agr_id;
        /**
         * A string, so leading zeros or letters in the bill number are kept unchanged.
         */
        private String bill_no;
        private int type;

        public String getUrl() {
            return url;
        }

        public int getAgr_id() {
            return agr_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public int getType() {
            return type;
        }
    }
}
