/*
 * Models a statistics response with a code and three int counters: all, do and err. The JSON key
 * do is mapped through Gson.
 */
package com.teltemex.zhixin.bean.topic;

import com.google.gson.annotations.SerializedName;

public class StatisticsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int all;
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
