/*
 * Holds a code, msg and a list of DataBean address entries. getData returns the stored list
 * itself, so changes a caller makes to it show up in this object.
 */
package com.teltemex.zhixin.bean.my;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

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

    /**
     * DataBean implements Serializable so one entry can be passed whole through Java
     * serialization. Its fields are all ints or Strings, which keeps it serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * is_default is an int flag that reads 0 when unset.
         */
        private int is_default;
        private String name;
        private String pro_name;
        private String city_name;
        private String area_name;
        private String detail;
        private String phone;
        private int id;

        public int getIs_default() {
            return is_default;
        }

        public String getName() {
            return name;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetail() {
            return detail;
        }

        public String getPhone() {
            return phone;
        }

        public int getId() {
            return id;
        }
    }
}
