/*
 * Holds a list of entries, each a type_name paired with an int remain_day. There are no setters,
 * so fields stay null or 0 unless filled reflectively.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class ProjectCountDownBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type_name;
        private int remain_day;

        public String getType_name() {
            return type_name;
        }

        public int getRemain_day() {
            return remain_day;
        }
    }
}
