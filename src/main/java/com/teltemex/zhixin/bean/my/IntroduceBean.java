/*
 * Holds a code and a DataBean with an int do_at and a list of TqTypeListBean entries, each a name
 * with an int num.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class IntroduceBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int do_at;
        /**
         * The field is tq_Type_list, with a capital T unlike the other snake_case names, and its
         * getter mirrors that spelling.
         */
        private List<TqTypeListBean> tq_Type_list;

        public int getDo_at() {
            return do_at;
        }

        public List<TqTypeListBean> getTq_Type_list() {
            return tq_Type_list;
        }

        public static class TqTypeListBean {

            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
