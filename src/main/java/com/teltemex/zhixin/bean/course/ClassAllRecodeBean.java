/*
 * Read-only code and a Data block holding two lists, live and record, that share the DataChild
 * type of name, done_rate and seconds.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class ClassAllRecodeBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<DataChild> live;
        /**
         * Because record uses the same DataChild type as live, code that reads one list can read
         * the other.
         */
        private List<DataChild> record;

        public List<DataChild> getLive() {
            return live;
        }

        public List<DataChild> getRecord() {
            return record;
        }

        public static class DataChild {

            private String name;
            /**
             * done_rate is a String, not a number, so parse it before doing arithmetic.
             */
            private String done_rate;
            private int seconds;

            public String getName() {
                return name;
            }

            public String getDone_rate() {
                return done_rate;
            }

            public int getSeconds() {
                return seconds;
            }
        }
    }
}
