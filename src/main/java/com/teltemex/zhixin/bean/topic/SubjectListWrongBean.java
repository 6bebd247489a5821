/*
 * Models a response with a code and a data block that reuses SubjectListNewBean.DataItemBean rows,
 * plus int dead and total counters.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class SubjectListWrongBean {

    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {

        private List<SubjectListNewBean.DataItemBean> list;
        private int dead;
        private int total;

        public List<SubjectListNewBean.DataItemBean> getList() {
            return list;
        }

        public int getDead() {
            return dead;
        }

        /**
         * total is stored apart from list, so it need not match the list size.
         */
        public int getTotal() {
            return total;
        }
    }
}
