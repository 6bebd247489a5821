/*
 * Two-level read-only tree: a code, msg and a list of DataBean groups, each with a name and its
 * own list of CollClassListBean items holding url, year, name and id.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class CollProBean {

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

    public static class DataBean {

        private String name;
        /**
         * Either list level may be null, so code that walks the groups and then the items must
         * check both levels.
         */
        private List<CollClassListBean> coll_class_list;

        public String getName() {
            return name;
        }

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        public static class CollClassListBean {

            private String s_class_url;
            /**
             * year is an int, so a missing year reads as 0.
             */
            private int year;
            private String name;
            private int id;

            public String getS_class_url() {
                return s_class_url;
            }

            public int getYear() {
                return year;
            }

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
