/*
 * Read-only reply of an err code and three counts; the nested err is a separate field from the
 * outer one.
 */
package com.teltemex.zhixin.bean;

import com.google.gson.annotations.SerializedName;

public class StatisticsBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int all;
        /**
         * do is a Java keyword, so Gson maps that JSON key onto doX.
         */
        @SerializedName("do")
        private int doX;
        private int err;

        public int getAll() {
            return all;
        }

        public int getDoX() {
            return doX;
        }

        public int getErr() {
            return err;
        }
    }
}
