/*
 * Holds code, msg and a DataBean with an int learn_time and a String topic_done.
 */
package com.teltemex.zhixin.bean.my;

public class MyTopBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private int learn_time;
        /**
         * topic_done is a String while learn_time is an int, so only learn_time defaults to 0.
         */
        private String topic_done;

        public int getLearn_time() {
            return learn_time;
        }

        public String getTopic_done() {
            return topic_done;
        }
    }
}
