/*
 * Holds a code plus a list of named groups (DatasBean), each holding DataBean entries with an id,
 * a description, names and an integer time point. Apart from code and rootName, the fields have no
 * setters, so they can be filled only by reflection, such as a JSON mapper.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class NoteListBean {

    private int code;
    private List<DatasBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DatasBean> getData() {
        return data;
    }

    /**
     * A single entry in a group. rootName is the only field here that normal calls can change
     * after the entry is created.
     */
    public static class DataBean {

        private int id;
        private String desc;
        private String rootName;
        private String pyaclass_name;
        /**
         * Plain int with no unit defined here; it stays 0 when never set.
         */
        private int time_point;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        public String getRootName() {
            return rootName;
        }

        public void setRootName(String rootName) {
            this.rootName = rootName;
        }

        public String getPyaclass_name() {
            return pyaclass_name;
        }

        public int getTime_point() {
            return time_point;
        }
    }

    /**
     * A named group; getList returns null when nothing filled the list.
     */
    public static class DatasBean {

        private List<DataBean> list;
        private String name;

        public List<DataBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }
    }
}
