/*
 * Holds a code and a DataBean that wraps a list of OrderCertiListBean id and name pairs. The list
 * is reached by getData().getList(), and either step can return null.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class CustomerServiceBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderCertiListBean> list;

        public List<OrderCertiListBean> getList() {
            return list;
        }

        public static class OrderCertiListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
