/*
 * Holds an int err and one DateBean. That DateBean carries five ints next to a list of ListBean
 * rows. Each row carries int ids, String text fields, int prices and other int values, a teacher
 * String and its own list of OrderInfo objects. Every member only stores or returns its value,
 * with no checks or conversions. Unset ints read 0 and unset references read null, so reading a
 * row means null-checking getDate, then getList, then each row's orders.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class NoPayOrderBean {

    private int err;
    /**
     * The field is named date but holds a DateBean object, not a time value; it is null until
     * setDate is called.
     */
    private DateBean date;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    /**
     * total, count, page, rules and collation are independent ints; nothing keeps any of them in
     * step with list.size(), so a loop over the rows should use the list itself rather than total
     * or count.
     */
    public static class DateBean {

        private int total;
        private int count;
        private int page;
        private int rules;
        private int collation;
        /**
         * Stored by reference with no copy; null on a fresh DateBean, and setting an empty list
         * gives zero rows without changing total or count.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list; its fields are independent, so for example ord_uid and ord_uname,
         * or ord_tea_id and teacher, are never checked against each other.
         */
        public static class ListBean {

            private int ord_id;
            private int ord_rid;
            private int ord_tid;
            private int ord_uid;
            private String ord_uname;
            private String ord_phone;
            private String ord_bill_no;
            private int ord_bill_type;
            private int ord_state;
            private int ord_pay_type;
            /**
             * The three price fields are plain ints set separately; none is derived from another
             * here, so a sell price of 100 with a real price of 80 stays exactly as set, and any
             * difference must be computed by the caller.
             */
            private int ord_sell_price;
            private int ord_real_price;
            private int ord_show_price;
            private int ord_at;
            private int ord_admin_id;
            private String ord_admin_name;
            private String ord_real_bill;
            private String ord_note;
            /**
             * ord_at and ord_pay_at are ints stored as given; nothing here converts them to a date
             * type or compares them.
             */
            private int ord_pay_at;
            private int ord_tea_id;
            /**
             * teacher is a String kept apart from the int ord_tea_id; setting one leaves the other
             * as it was.
             */
            private String teacher;

            /**
             * Public, so code can read or replace it directly as well as through getOrders and
             * setOrders; both paths touch the same field. Each element is a full OrderInfo with
             * its own err and info.
             */
            public List<OrderInfo> orders;

            public int getOrd_show_price() {
                return ord_show_price;
            }

            public void setOrd_show_price(int ord_show_price) {
                this.ord_show_price = ord_show_price;
            }

            public int getOrd_id() {
                return ord_id;
            }

            public void setOrd_id(int ord_id) {
                this.ord_id = ord_id;
            }

            public int getOrd_rid() {
                return ord_rid;
            }

            public void setOrd_rid(int ord_rid) {
                this.ord_rid = ord_rid;
            }

            public int getOrd_tid() {
                return ord_tid;
            }

            public void setOrd_tid(int ord_tid) {
                this.ord_tid = ord_tid;
            }

            public int getOrd_uid() {
                return ord_uid;
            }

            public void setOrd_uid(int ord_uid) {
                this.ord_uid = ord_uid;
            }

            public String getOrd_uname() {
                return ord_uname;
            }

            public void setOrd_uname(String ord_uname) {
                this.ord_uname = ord_uname;
            }

            public String getOrd_phone() {
                return ord_phone;
            }

            public void setOrd_phone(String ord_phone) {
                this.ord_phone = ord_phone;
            }

            public String getOrd_bill_no() {
                return ord_bill_no;
            }

            public void setOrd_bill_no(String ord_bill_no) {
                this.ord_bill_no = ord_bill_no;
            }

            public int getOrd_bill_type() {
                return ord_bill_type;
            }

            public void setOrd_bill_type(int ord_bill_type) {
                this.ord_bill_type = ord_bill_type;
            }

            public int getOrd_state() {
                return ord_state;
            }

            public void setOrd_state(int ord_state) {
                this.ord_state = ord_state;
            }

            public int getOrd_pay_type() {
                return ord_pay_type;
            }

            public void setOrd_pay_type(int ord_pay_type) {
                this.ord_pay_type = ord_pay_type;
            }

            public int getOrd_sell_price() {
                return ord_sell_price;
            }

            public void setOrd_sell_price(int ord_sell_price) {
                this.ord_sell_price = ord_sell_price;
            }

            public int getOrd_real_price() {
                return ord_real_price;
            }

            public void setOrd_real_price(int ord_real_price) {
                this.ord_real_price = ord_real_price;
            }

            public int getOrd_at() {
                return ord_at;
            }

            public void setOrd_at(int ord_at) {
                this.ord_at = ord_at;
            }

            public int getOrd_admin_id() {
                return ord_admin_id;
            }

            public void setOrd_admin_id(int ord_admin_id) {
                this.ord_admin_id = ord_admin_id;
            }

            public String getOrd_admin_name() {
                return ord_admin_name;
            }

            public void setOrd_admin_name(String ord_admin_name) {
                this.ord_admin_name = ord_admin_name;
            }

            public String getOrd_real_bill() {
                return ord_real_bill;
            }

            public void setOrd_real_bill(String ord_real_bill) {
                this.ord_real_bill = ord_real_bill;
            }

            public String getOrd_note() {
                return ord_note;
            }

            public void setOrd_note(String ord_note) {
                this.ord_note = ord_note;
            }

            public int getOrd_pay_at() {
                return ord_pay_at;
            }

            public void setOrd_pay_at(int ord_pay_at) {
                this.ord_pay_at = ord_pay_at;
            }

            public int getOrd_tea_id() {
                return ord_tea_id;
            }

            public void setOrd_tea_id(int ord_tea_id) {
                this.ord_tea_id = ord_tea_id;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            /**
             * Returns the list reference itself, null until set.
             */
            public List<OrderInfo> getOrders() {
                return orders;
            }

            public void setOrders(List<OrderInfo> orders) {
                this.orders = orders;
            }
        }
    }
}
