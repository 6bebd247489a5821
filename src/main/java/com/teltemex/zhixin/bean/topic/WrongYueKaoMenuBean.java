/*
 * Models a response with a code and a list of rows, each an int type_id, a type_name and an int
 * count, the same shape as WrongShiJuanMenuBean.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class WrongYueKaoMenuBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type_id;
        private String type_name;
        private int count;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public int getCount() {
            return count;
        }
    }
}
