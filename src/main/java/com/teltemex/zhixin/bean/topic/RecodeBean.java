/*
 * Models a response with a code and a data block that holds a total and a t_tnlog_list of log
 * entries. Each entry has several int fields and an sname string. All fields are read-only, so
 * values arrive only reflectively.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class RecodeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total is a separate field: nothing in this class ties it to the size of t_tnlog_list, so
         * it may cover more entries than one response lists.
         */
        private int total;
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        public static class TTnlogListBean {

            private int type_id;
            private int id;
            private int is_repair;
            private int at;
            private String sname;

            public int getType_id() {
                return type_id;
            }

            public int getId() {
                return id;
            }

            public int getIs_repair() {
                return is_repair;
            }

            public int getAt() {
                return at;
            }

            public String getSname() {
                return sname;
            }
        }
    }
}
