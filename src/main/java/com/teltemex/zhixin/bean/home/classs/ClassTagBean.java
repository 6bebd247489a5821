/*
 * Holds a list of tag entries, each carrying only a description string read through its getter.
 */
package com.teltemex.zhixin.bean.home.classs;

import java.util.List;

public class ClassTagBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
