/*
 * Holds a code and a two-level list: named categories (DataBean), each holding a list of entries
 * (ListBean) with a title and a url.
 */
package com.teltemex.zhixin.bean.home;

import java.util.List;

public class LiteratureBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when a category came with no entries; nothing here replaces it with an empty list.
         */
        private List<ListBean> list;
        private String name;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public static class ListBean {

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
