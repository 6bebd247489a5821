/*
 * Read-only response holding both error_code and err ints, plus a DataBean with a total and a
 * tp_list of TpListBean entries that pair n_name with n_id.
 */
package com.teltemex.zhixin.bean.cmtopic;

import java.util.List;

public class CmTopicBean {

    /**
     * error_code and err are independent fields, each 0 when unassigned, so checking one tells
     * nothing about the other.
     */
    private int error_code;
    private int err;
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public static class TpListBean {

            private String n_name;
            private int n_id;

            public String getN_name() {
                return n_name;
            }

            public int getN_id() {
                return n_id;
            }
        }
    }
}
