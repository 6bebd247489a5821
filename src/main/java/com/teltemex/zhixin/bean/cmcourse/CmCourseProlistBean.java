/*
 * Read-only err code and a list of DataBean items that expose only an int id; if unassigned, the
 * list is null, not empty.
 */
package com.teltemex.zhixin.bean.cmcourse;

import java.util.List;

public class CmCourseProlistBean {

    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
