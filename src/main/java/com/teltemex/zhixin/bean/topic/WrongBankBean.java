/*
 * Models an err counter and a data block, plus title and type assigned through setters. The data
 * block holds o_total, th_total and an sq_list of name/total String pairs. Unlike the other
 * response beans, data can also be replaced through setData.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class WrongBankBean {

    private int err;
    private DataBean data;
    private String title;
    private int type;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data block by reference; whatever was parsed before is no longer
     * reachable from this object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {

        private int o_total;
        private int th_total;
        /**
         * Each SqListBean's total is a String, so summing the list needs parsing, while o_total
         * and th_total are already ints.
         */
        private List<SqListBean> sq_list;

        public int getO_total() {
            return o_total;
        }

        public int getTh_total() {
            return th_total;
        }

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        public static class SqListBean {

            private String name;
            private String total;

            public String getName() {
                return name;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
