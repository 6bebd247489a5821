/*
 * Models a response with a code and a list of rows, each an int subject_id, a subject_name and an
 * int count.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class WrongZhangJieMenuBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int subject_id;
        private String subject_name;
        private int count;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getCount() {
            return count;
        }
    }
}
