package com.teltemex.zhixin.bean.topic;

/**
 * Models a response with a code and a data block of total and err_count. Both are Strings and need
 * parsing before arithmetic.
 */
public class SubjectTopBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total;
        private String err_count;

        public String getTotal() {
            return total;
        }

        public String getErr_count() {
            return err_count;
        }
    }
}
