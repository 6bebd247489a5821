/*
 * Holds an int err beside an InfoBean. InfoBean groups four lists of detail beans, SchBean,
 * ClaBean, CerBean and SigBean, plus a list of the two-String orderBean. Every member only stores
 * or returns its value; there are no checks, copies or links between the lists. Each detail bean
 * carries its own int *_order_id that nothing here ties to any other field. NoPayOrderBean rows
 * hold lists of OrderInfo, so these objects also sit inside that tree.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class OrderInfo {

    /**
     * err is the only value at this level besides info and reads 0 until set.
     */
    private int err;
    private InfoBean info;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be built and filled apart from any OrderInfo and attached through
     * setInfo, which stores the reference.
     */
    public static class InfoBean {
        private List<SchBean> sch;
        private List<ClaBean> cla;
        private List<CerBean> cer;
        private List<SigBean> sig;
        /**
         * The field and its element type share the name orderBean; Java resolves type and variable
         * names separately, so the declaration compiles and the list holds OrderInfo.orderBean
         * objects.
         */
        private List<orderBean> orderBean;

        /**
         * OrderInfo.orderBean names the same static nested class as the bare orderBean in the
         * field's type; the getter and setter pass the list reference through unchanged.
         */
        public List<OrderInfo.orderBean> getOrderBean() {
            return orderBean;
        }

        public void setOrderBean(List<OrderInfo.orderBean> orderBean) {
            this.orderBean = orderBean;
        }

        public List<SchBean> getSch() {
            return sch;
        }

        public void setSch(List<SchBean> sch) {
            this.sch = sch;
        }

        public List<ClaBean> getCla() {
            return cla;
        }

        public void setCla(List<ClaBean> cla) {
            this.cla = cla;
        }

        public List<CerBean> getCer() {
            return cer;
        }

        public void setCer(List<CerBean> cer) {
            this.cer = cer;
        }

        public List<SigBean> getSig() {
            return sig;
        }

        public void setSig(List<SigBean> sig) {
            this.sig = sig;
        }

        /**
         * All seven fields are independent and stored as given; nothing here keeps cer_id unique
         * across the cer list or ties cer_order_id to any other value.
         */
        public static class CerBean {

            private int cer_order_id;
            private int cer_id;
            private String cer_uname;
            private String cer_domicile;
            private String cer_name;
            private String cer_number_id;
            /**
             * The price here is named cla_price rather than with the cer_ prefix, so code reading
             * a CerBean price must call getCla_price; it is its own field, separate from any
             * ClaBean value.
             */
            private int cla_price;

            public int getCer_order_id() {
                return cer_order_id;
            }

            public void setCer_order_id(int cer_order_id) {
                this.cer_order_id = cer_order_id;
            }

            public int getCer_id() {
                return cer_id;
            }

            public void setCer_id(int cer_id) {
                this.cer_id = cer_id;
            }

            public String getCer_uname() {
                return cer_uname;
            }

            public void setCer_uname(String cer_uname) {
                this.cer_uname = cer_uname;
            }

            public String getCer_domicile() {
                return cer_domicile;
            }

            public void setCer_domicile(String cer_domicile) {
                this.cer_domicile = cer_domicile;
            }

            public String getCer_name() {
                return cer_name;
            }

            public void setCer_name(String cer_name) {
                this.cer_name = cer_name;
            }

            public String getCer_number_id() {
                return cer_number_id;
            }

            public void setCer_number_id(String cer_number_id) {
                this.cer_number_id = cer_number_id;
            }

            public int getCla_price() {
                return cla_price;
            }

            public void setCla_price(int cla_price) {
                this.cla_price = cla_price;
            }
        }

        public static class ClaBean {

            private int cla_id;
            private int cla_order_id;
            private int cla_cid;
            private String cla_cname;
            private int cla_pid;
            private String cla_pname;
            /**
             * The price in ClaBean is named sig_price and read through getSig_price; it is a
             * different field from SigBean's own sig_price even though both share the name.
             */
            private int sig_price;

            public int getCla_id() {
                return cla_id;
            }

            public void setCla_id(int cla_id) {
                this.cla_id = cla_id;
            }

            public int getCla_order_id() {
                return cla_order_id;
            }

            public void setCla_order_id(int cla_order_id) {
                this.cla_order_id = cla_order_id;
            }

            public int getCla_cid() {
                return cla_cid;
            }

            public void setCla_cid(int cla_cid) {
                this.cla_cid = cla_cid;
            }

            public String getCla_cname() {
                return cla_cname;
            }

            public void setCla_cname(String cla_cname) {
                this.cla_cname = cla_cname;
            }

            public int getCla_pid() {
                return cla_pid;
            }

            public void setCla_pid(int cla_pid) {
                this.cla_pid = cla_pid;
            }

            public String getCla_pname() {
                return cla_pname;
            }

            public void setCla_pname(String cla_pname) {
                this.cla_pname = cla_pname;
            }

            public int getSig_price() {
                return sig_price;
            }

            public void setSig_price(int sig_price) {
                this.sig_price = sig_price;
            }
        }

        /**
         * Has the most fields of the four detail beans; sch_number_id and sch_domicile are
         * Strings, so they keep leading zeros and non-digit characters exactly as set.
         */
        public static class SchBean {

            private int sch_id;
            /**
             * sch_order_id, like the other *_order_id ints, is set on its own; nothing here links
             * it to a NoPayOrderBean ord_id.
             */
            private int sch_order_id;
            private String sch_domicile;
            private String sch_number_id;
            /**
             * sch_ssion_id and sch_ssion_name are kept separately; setting the id does not look up
             * or change the name.
             */
            private int sch_ssion_id;
            private String sch_uname;
            private int sch_sid;
            private String sch_sname;
            private int sch_test_type;
            private int sch_sc_number;
            /**
             * A plain int like the other price fields; nothing here sums it with prices from the
             * other lists.
             */
            private int sch_price;
            private String sch_ssion_name;

            public int getSch_id() {
                return sch_id;
            }

            public void setSch_id(int sch_id) {
                this.sch_id = sch_id;
            }

            public int getSch_order_id() {
                return sch_order_id;
            }

            public void setSch_order_id(int sch_order_id) {
                this.sch_order_id = sch_order_id;
            }

            public String getSch_domicile() {
                return sch_domicile;
            }

            public void setSch_domicile(String sch_domicile) {
                this.sch_domicile = sch_domicile;
            }

            public String getSch_number_id() {
                return sch_number_id;
            }

            public void setSch_number_id(String sch_number_id) {
                this.sch_number_id = sch_number_id;
            }

            public int getSch_ssion_id() {
                return sch_ssion_id;
            }

            public void setSch_ssion_id(int sch_ssion_id) {
                this.sch_ssion_id = sch_ssion_id;
            }

            public String getSch_uname() {
                return sch_uname;
            }

            public void setSch_uname(String sch_uname) {
                this.sch_uname = sch_uname;
            }

            public int getSch_sid() {
                return sch_sid;
            }

            public void setSch_sid(int sch_sid) {
                this.sch_sid = sch_sid;
            }

            public String getSch_sname() {
                return sch_sname;
            }

            public void setSch_sname(String sch_sname) {
                this.sch_sname = sch_sname;
            }

            public int getSch_test_type() {
                return sch_test_type;
            }

            public void setSch_test_type(int sch_test_type) {
                this.sch_test_type = sch_test_type;
            }

            public int getSch_sc_number() {
                return sch_sc_number;
            }

            public void setSch_sc_number(int sch_sc_number) {
                this.sch_sc_number = sch_sc_number;
            }

            public int getSch_price() {
                return sch_price;
            }

            public void setSch_price(int sch_price) {
                this.sch_price = sch_price;
            }

            public String getSch_ssion_name() {
                return sch_ssion_name;
            }

            public void setSch_ssion_name(String sch_ssion_name) {
                this.sch_ssion_name = sch_ssion_name;
            }
        }

        /**
         * Same shape as the other detail beans: an int sig_order_id, ids, text fields and one int
         * price, all stored as given.
         */
        public static class SigBean {

            private int sig_order_id;
            private int sig_pid;
            private String sig_domicile;
            /**
             * Spelled sig_unmber_id, unlike cer_number_id and sch_number_id; its accessors follow
             * that spelling, so calls must use getSig_unmber_id and setSig_unmber_id.
             */
            private String sig_unmber_id;
            private String sig_pname;
            private String sig_uname;
            private int sig_id;
            private int sig_price;
            private String sig_test_add;
            private String sig_name;

            public int getSig_order_id() {
                return sig_order_id;
            }

            public void setSig_order_id(int sig_order_id) {
                this.sig_order_id = sig_order_id;
            }

            public int getSig_pid() {
                return sig_pid;
            }

            public void setSig_pid(int sig_pid) {
                this.sig_pid = sig_pid;
            }

            public String getSig_domicile() {
                return sig_domicile;
            }

            public void setSig_domicile(String sig_domicile) {
                this.sig_domicile = sig_domicile;
            }

            public String getSig_unmber_id() {
                return sig_unmber_id;
            }

            public void setSig_unmber_id(String sig_unmber_id) {
                this.sig_unmber_id = sig_unmber_id;
            }

            public String getSig_pname() {
                return sig_pname;
            }

            public void setSig_pname(String sig_pname) {
                this.sig_pname = sig_pname;
            }

            public String getSig_uname() {
                return sig_uname;
            }

            public void setSig_uname(String sig_uname) {
                this.sig_uname = sig_uname;
            }

            public int getSig_id() {
                return sig_id;
            }

            public void setSig_id(int sig_id) {
                this.sig_id = sig_id;
            }

            public int getSig_price() {
                return sig_price;
            }

            public void setSig_price(int sig_price) {
                this.sig_price = sig_price;
            }

            public String getSig_test_add() {
                return sig_test_add;
            }

            public void setSig_test_add(String sig_test_add) {
                this.sig_test_add = sig_test_add;
            }

            public String getSig_name() {
                return sig_name;
            }

            public void setSig_name(String sig_name) {
                this.sig_name = sig_name;
            }
        }
    }

    /**
     * Declared directly in OrderInfo, not in InfoBean, though InfoBean is where it is listed; its
     * two Strings share names with ClaBean's cla_cname and cla_pname, but the types are separate,
     * so values are never shared or copied between them.
     */
    public static class orderBean {
        private String cla_cname;
        private String cla_pname;

        public String getCla_cname() {
            return cla_cname;
        }

        public void setCla_cname(String cla_cname) {
            this.cla_cname = cla_cname;
        }

        public String getCla_pname() {
            return cla_pname;
        }

        public void setCla_pname(String cla_pname) {
            this.cla_pname = cla_pname;
        }
    }
}
