/*
 * Read-only code, msg and a list of DataBean entries, each with content and type strings, an int
 * at and a list of url strings.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class FeedListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        /**
         * at is an int, so a missing value reads 0.
         */
        private int at;
        private String type;
        /**
         * urls may be null or empty even when the entry itself is present.
         */
        private List<String> urls;

        public String getContent() {
            return content;
        }

        public int getAt() {
            return at;
        }

        public String getType() {
            return type;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
