/*
 * Models a response with a code and a list of Data rows, each a name, an int id and a count. The
 * count is kept as a String and needs parsing before arithmetic.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class WrongMenuChildBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String name;
        private String count;
        private int id;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public int getId() {
            return id;
        }
    }
}
