/*
 * Holds only a DataBean of six strings: name, phone, province, city, area and detail. There is no
 * code or msg.
 */
package com.teltemex.zhixin.bean.my;

public class RecognizeAddressListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String phone;
        /**
         * Unlike AddressListBean.DataBean, this type names the region parts province, city and
         * area and has no id or default flag, so the two types are not interchangeable.
         */
        private String province;
        private String city;
        private String area;
        private String detail;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getDetail() {
            return detail;
        }
    }
}
