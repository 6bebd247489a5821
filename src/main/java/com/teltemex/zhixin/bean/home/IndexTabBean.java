/*
 * Holds a list of tab entries, each wrapping a FunBean that carries an integer types value, a name
 * and an icon string.
 */
package com.teltemex.zhixin.bean.home;

import java.util.List;

public class IndexTabBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private FunBean fun;

        public FunBean getFun() {
            return fun;
        }

        public static class FunBean {

            /**
             * A plain int; this class defines no named values for it.
             */
            private int types;
            private String name;
            private String icon;

            public int getTypes() {
                return types;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
