/*
 * Holds an int err and a list of DateBean entries, each with an int p_id, a String p_name and an
 * int p_start, all stored and returned as given with no checks.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class ProjectBean {

    private int err;
    /**
     * Unlike NoPayOrderBean's single DateBean, date here is a list; it is null until set and is
     * stored and returned by reference.
     */
    private List<DateBean> date;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public static class DateBean {

        private int p_id;
        private String p_name;
        private int p_start;

        public int getP_id() {
            return p_id;
        }

        public void setP_id(int p_id) {
            this.p_id = p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public int getP_start() {
            return p_start;
        }

        public void setP_start(int p_start) {
            this.p_start = p_start;
        }
    }
}
