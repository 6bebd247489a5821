/*
 * Models a response with a code and a data block of total and day, both Strings, so callers must
 * parse them.
 */
package com.teltemex.zhixin.bean.topic;

public class WrongNumBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String total;
        private String day;

        public String getTotal() {
            return total;
        }

        public String getDay() {
            return day;
        }
    }
}
