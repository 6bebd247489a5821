/*
 * Read-only tree holding an err code, a DataBean whose list holds ListBean entries (s_typ, s_id,
 * s_name, s_year, s_class_url), and a data1 list of Data1Bean elements. There are no setters, so
 * each field keeps Java's default of 0 or null unless set reflectively. Check data, data.list and
 * data1 for null before reading them.
 */
package com.teltemex.zhixin.bean.cmcourse;

import java.util.List;

public class CmClassBean {

    private int err;
    private DataBean data;
    private List<Data1Bean> data1;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    /**
     * Declares no members, so each data1 element carries no values; only the list's size tells
     * anything.
     */
    public static class Data1Bean {
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int s_typ;
            private int s_id;
            private String s_name;
            private int s_year;
            private String s_class_url;

            public int getS_typ() {
                return s_typ;
            }

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_year() {
                return s_year;
            }

            public String getS_class_url() {
                return s_class_url;
            }
        }
    }
}
