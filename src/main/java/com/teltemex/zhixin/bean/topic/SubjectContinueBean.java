/*
 * Models a response with a code and a data block of a name, three int fields and an int array
 * s_type. The block is read-only and filled reflectively.
 */
package com.teltemex.zhixin.bean.topic;

public class SubjectContinueBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int type;
        private int tq_id;
        private int t_dotype;
        /**
         * This array field stays null, not empty, when never set, so length checks need a null
         * check first.
         */
        private int[] s_type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getTq_id() {
            return tq_id;
        }

        public int getT_dotype() {
            return t_dotype;
        }

        public int[] getS_type() {
            return s_type;
        }
    }
}
