/*
 * Read-only code and a data list of ListBean entries, each pairing a url String with a name.
 */
package com.teltemex.zhixin.bean.course;

import java.util.List;

public class HandOutBean {

    private int code;
    /**
     * The field is named data but typed List<ListBean>, so getData returns the list directly, with
     * no wrapper object.
     */
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {

        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
