/*
 * Holds a code and a list of notices, each a title and a url string. All values are read only
 * through getters and are null or 0 when unset.
 */
package com.teltemex.zhixin.bean.home;

import java.util.List;

public class IndexNoticeBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
