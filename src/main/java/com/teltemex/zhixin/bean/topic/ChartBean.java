/*
 * The outer class has no fields; only the nested DataBean, with update_at text and an int num,
 * carries data.
 */
package com.teltemex.zhixin.bean.topic;

public class ChartBean {

    public static class DataBean {

        private String update_at;
        private int num;

        public String getUpdate_at() {
            return update_at;
        }

        public int getNum() {
            return num;
        }
    }
}
