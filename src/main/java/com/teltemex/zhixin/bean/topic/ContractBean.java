/*
 * Holds code, msg and a DataBean that wraps a list of DataList entries. Each entry has user_name,
 * user_phone, sign_url, sign_state, flow_id, filled_file_id, class_name and bill_number.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class ContractBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * DataList is the element type and DataBean the wrapper, so entries are reached by
     * getData().getList(), with a null check at each step.
     */
    public static class DataList {

        private String user_name;
        private String user_phone;
        private String sign_url;
        /**
         * sign_state is the only int among these fields, and it reads 0 when unset, the same value
         * as an explicit 0.
         */
        private int sign_state;
        private String flow_id;
        private String filled_file_id;
        private String class_name;
        private String bill_number;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getSign_url() {
            return sign_url;
        }

        public int getSign_state() {
            return sign_state;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getFilled_file_id() {
            return filled_file_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getBill_number() {
            return bill_number;
        }
    }

    public static class DataBean {

        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }
    }
}
