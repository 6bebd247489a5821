/*
 * Holds only a list of TypesBean entries, each with a name, an int id and an order kept as a
 * String, so sorting by order needs parsing first.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class RedStatusBean {

    private List<TypesBean> data;

    public List<TypesBean> getData() {
        return data;
    }

    public static class TypesBean {

        private String name;
        private int id;
        private String order;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getOrder() {
            return order;
        }
    }
}
