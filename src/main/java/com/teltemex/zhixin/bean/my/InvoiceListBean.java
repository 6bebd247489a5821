/*
 * Read-only code, msg and a list of DataBean entries whose rise, real_price, email and created_at
 * fields are all Strings.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class InvoiceListBean {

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

    public static class DataBean {

        private String rise;
        /**
         * real_price is kept as a String, so any arithmetic needs parsing first, and a malformed
         * value fails at that point.
         */
        private String real_price;
        private String email;
        private String created_at;

        public String getRise() {
            return rise;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getEmail() {
            return email;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
