/*
 * Holds code, msg and a list of DataBean entries, each a name with an int s_type_re.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class ChapterBean {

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

    /**
     * DataBean has setters for both of its fields, so callers can create or edit entries in place.
     */
    public static class DataBean {

        private String name;
        private int s_type_re;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
