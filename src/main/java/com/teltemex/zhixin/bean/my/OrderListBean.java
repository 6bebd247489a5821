/*
 * Holds code, msg, an err int and a list of DataBean orders. Each order has its own list of
 * OrderClassListBean sub-items with class and project names, a price and a real_class_id.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class OrderListBean {

    private int code;
    private String msg;
    private List<DataBean> data;
    /**
     * err sits beside code, so the object carries two separate int status values, and both read 0
     * when absent.
     */
    private int err;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    /**
     * DataBean has both an order_id and an id int, plus order_num and bill_no strings. They are
     * separate fields, and nothing here links them.
     */
    public static class DataBean {

        private int order_id;
        private String order_num;
        private int id;
        /**
         * real_price is a String while OrderClassListBean.price is an int, so summing sub-item
         * prices and comparing the total with real_price needs a parse first.
         */
        private String real_price;
        private int company_id;
        private String bill_no;
        private List<OrderClassListBean> sub_order_list;
        /**
         * state is an int that reads 0 when unset.
         */
        private int state;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public int getId() {
            return id;
        }

        public String getReal_price() {
            return real_price;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public List<OrderClassListBean> getSub_order_list() {
            return sub_order_list;
        }

        public int getState() {
            return state;
        }

        public static class OrderClassListBean {

            private String class_name;
            private String project_name;
            /**
             * price is an int, so it holds whole numbers only and cannot represent a fractional
             * value.
             */
            private int price;
            private int real_class_id;

            public String getClass_name() {
                return class_name;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getPrice() {
                return price;
            }

            public int getReal_class_id() {
                return real_class_id;
            }
        }
    }
}
