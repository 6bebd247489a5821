/*
 * Read-only err code and a DataBean that nests a total and a list of ListBean entries, each
 * holding one int cord_at.
 */
package com.teltemex.zhixin.bean.cmcourse;

import java.util.List;

public class CmCourseTrackBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total is a separate field, so nothing keeps it equal to list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int cord_at;

            public int getCord_at() {
                return cord_at;
            }
        }
    }
}
