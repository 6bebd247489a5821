/*
 * Models a response whose data block holds a list of DataItemBean rows and an int limit_count.
 * Each row mixes String fields (tq_id, total, remain) with int fields (id, n_type, skill).
 * SubjectListWrongBean reuses DataItemBean for its own list.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class SubjectListNewBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Shared row type: SubjectListWrongBean.DataBean also lists these, so changing a field here
     * changes both responses.
     */
    public static class DataItemBean {

        private String tq_id;
        private String name;
        private int id;
        private int n_type;
        /**
         * total and remain are Strings, so comparing or subtracting them needs parsing first.
         */
        private String total;
        private String remain;
        private int skill;

        public String getTq_id() {
            return tq_id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getN_type() {
            return n_type;
        }

        public String getTotal() {
            return total;
        }

        public String getRemain() {
            return remain;
        }

        public int getSkill() {
            return skill;
        }
    }

    public static class DataBean {

        private List<DataItemBean> list;
        /**
         * limit_count sits beside the list and is not derived from it.
         */
        private int limit_count;

        public List<DataItemBean> getList() {
            return list;
        }

        public int getLimit_count() {
            return limit_count;
        }
    }
}
