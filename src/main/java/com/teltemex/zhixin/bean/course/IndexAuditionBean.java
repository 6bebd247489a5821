/*
 * Read-only code and a data list of DataBean entries, each pairing an int sid with a name; an
 * absent list stays null rather than empty.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class IndexAuditionBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int sid;
        private String name;

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }
    }
}
