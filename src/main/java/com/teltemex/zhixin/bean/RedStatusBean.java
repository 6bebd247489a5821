/*
 * Read-only reply of an err code and two int counters, no_read_msg and news; data is null until
 * filled, so check it before reading either counter.
 */
package com.teltemex.zhixin.bean;

public class RedStatusBean {

    private DataBean data;
    private int err;

    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public static class DataBean {

        private int no_read_msg;
        private int news;

        public int getNo_read_msg() {
            return no_read_msg;
        }

        public int getNews() {
            return news;
        }
    }
}
