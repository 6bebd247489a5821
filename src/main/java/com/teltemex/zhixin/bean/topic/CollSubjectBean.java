/*
 * Two-level read-only tree: a code and a list of DataBean groups. Each group has a name, a count
 * string and a list of ListBean items carrying name, count and id.
 */
package com.teltemex.zhixin.bean.topic;

import java.util.List;

public class CollSubjectBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private String name;
        /**
         * count is a String at both levels, so it must be parsed before comparing or summing. A
         * group's count is stored separately from the size of its list, and the two can differ.
         */
        private String count;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public static class ListBean {

            private String name;
            private String count;
            private int id;

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }

            public int getId() {
                return id;
            }
        }
    }
}
