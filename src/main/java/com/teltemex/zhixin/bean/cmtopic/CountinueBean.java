/*
 * Read-only err code plus a DataBean that pairs a content String with an int type.
 */
package com.teltemex.zhixin.bean.cmtopic;

public class CountinueBean {

    private int err;
    /**
     * data stays null when never assigned, so check it before reading content or type.
     */
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private int type;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
